/*
 * The receiver of an extension or a member: the type it is called on.
 */
package unnamed;

public class ReceiverParam extends Declaration {
    public final TypeRef type;

    public ReceiverParam(TypeRef type) {
        super("<this>");
        this.type = type;
    }

    public TypeRef getType() {
        return type;
    }
}
