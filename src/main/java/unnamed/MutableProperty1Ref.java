/*
 * A reflection reference to a var property with one receiver, dispatch or extension.
 */
package unnamed;

public class MutableProperty1Ref extends Property1Ref {
    public MutableProperty1Ref(ReflectContainer container, PropertyDecl property) {
        super(container, property);
    }
}
