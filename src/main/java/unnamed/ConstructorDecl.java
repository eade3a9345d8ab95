/*
 * A primary or secondary constructor of a class.
 */
package unnamed;

public class ConstructorDecl extends FunctionDecl {
    public final boolean primary;

    /**
     * Every constructor is named "<init>", which formatName returns without backticks because it
     * starts with "<".
     */
    public ConstructorDecl(ClassDecl containingClass, boolean primary) {
        super("<init>");
        // The containing declaration is set to the class, so getConstructedClass and
        // getContainingClass return the same object.
        this.containingDeclaration = containingClass;
        this.primary = primary;
    }

    public ClassDecl getConstructedClass() {
        return (ClassDecl) containingDeclaration;
    }

    public ClassDecl getContainingClass() {
        return (ClassDecl) containingDeclaration;
    }
}
