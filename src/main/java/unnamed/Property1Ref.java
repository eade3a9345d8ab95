/*
 * A reflection reference to a read-only property with one receiver, dispatch or extension.
 */
package unnamed;

public class Property1Ref {
    public final ReflectContainer container;
    public final PropertyDecl property;

    public Property1Ref(ReflectContainer container, PropertyDecl property) {
        this.container = container;
        this.property = property;
    }
}
