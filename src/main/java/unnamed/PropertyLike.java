/*
 * A val or var: its type, its receivers and its type parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class PropertyLike extends Declaration {
    public final TypeRef type;
    public final boolean isVar;
    public final List<TypeParam> typeParameters = new ArrayList<>();
    public ReceiverParam dispatchReceiver;
    public ReceiverParam extensionReceiver;

    public PropertyLike(String name, TypeRef type, boolean isVar) {
        super(name);
        this.type = type;
        this.isVar = isVar;
    }
}
