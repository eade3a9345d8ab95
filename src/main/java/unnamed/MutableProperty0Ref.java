/*
 * A reflection reference to a var property with no receiver.
 */
package unnamed;

public class MutableProperty0Ref extends Property0Ref {
    public MutableProperty0Ref(ReflectContainer container, PropertyDecl property) {
        super(container, property);
    }
}
