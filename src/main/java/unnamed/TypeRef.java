/*
 * A type: the name of its constructor, its type arguments and whether it is nullable.
 */
package unnamed;

import java.util.List;

public final class TypeRef {
    public final String name;
    public final List<TypeRef> arguments;
    public final boolean nullable;

    public TypeRef(String name, List<TypeRef> arguments, boolean nullable) {
        this.name = name;
        this.arguments = arguments;
        this.nullable = nullable;
    }
}
