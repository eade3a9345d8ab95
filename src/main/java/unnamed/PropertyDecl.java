/*
 * A property declared in source.
 */
package unnamed;

public class PropertyDecl extends PropertyLike {
    public PropertyDecl(String name, TypeRef type, boolean isVar) {
        super(name, type, isVar);
    }
}
