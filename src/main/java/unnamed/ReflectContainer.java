/*
 * The class or file that reflection references are tied to.
 */
package unnamed;

public class ReflectContainer {
    public final Class<?> jClass;

    public ReflectContainer(Class<?> jClass) {
        this.jClass = jClass;
    }
}
