/*
 * A reflection reference to a var property with both a dispatch and an extension receiver.
 */
package unnamed;

public class MutableProperty2Ref extends Property2Ref {
    public MutableProperty2Ref(ReflectContainer container, PropertyDecl property) {
        super(container, property);
    }
}
