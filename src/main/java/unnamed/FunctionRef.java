/*
 * A reflection reference to a function of a container.
 */
package unnamed;

public class FunctionRef {
    public final ReflectContainer container;
    public final FunctionDecl function;

    public FunctionRef(ReflectContainer container, FunctionDecl function) {
        this.container = container;
        this.function = function;
    }
}
