/*
 * A reflection reference to a read-only property with both a dispatch and an extension receiver.
 */
package unnamed;

public class Property2Ref {
    public final ReflectContainer container;
    public final PropertyDecl property;

    public Property2Ref(ReflectContainer container, PropertyDecl property) {
        this.container = container;
        this.property = property;
    }
}
