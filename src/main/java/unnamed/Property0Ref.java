/*
 * A reflection reference to a read-only property with no receiver.
 */
package unnamed;

public class Property0Ref {
    public final ReflectContainer container;
    public final PropertyDecl property;

    public Property0Ref(ReflectContainer container, PropertyDecl property) {
        this.container = container;
        this.property = property;
    }
}
