/*
 * A value parameter: its type, whether it declares a default value, and the element type when it
 * is a vararg.
 */
package unnamed;

public class ValueParam extends Declaration {
    public final TypeRef type;
    public final boolean hasDefaultValue;
    public final TypeRef varargElementType;

    public ValueParam(String name, TypeRef type, boolean hasDefaultValue, TypeRef varargElementType) {
        super(name);
        this.type = type;
        this.hasDefaultValue = hasDefaultValue;
        this.varargElementType = varargElementType;
    }

    public boolean declaresDefaultValue() {
        return hasDefaultValue;
    }
}
