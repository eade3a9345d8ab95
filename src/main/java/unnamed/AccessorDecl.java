/*
 * A getter or setter of a property.
 */
package unnamed;

/**
 * A FunctionDecl for a property getter or setter that keeps a link to the property it reads or
 * writes.
 */
public class AccessorDecl extends FunctionDecl {
    /**
     * The property is set once in the constructor.
     */
    public final PropertyLike correspondingProperty;

    public AccessorDecl(String name, PropertyLike correspondingProperty) {
        super(name);
        this.correspondingProperty = correspondingProperty;
    }

    public PropertyLike getCorrespondingProperty() {
        return correspondingProperty;
    }
}
