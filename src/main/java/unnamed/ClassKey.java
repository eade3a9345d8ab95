/*
 * Names a class by its package and its name within it.
 */
package unnamed;

public final class ClassKey {
    public final PackageName packageName;
    public final String className;

    public ClassKey(PackageName packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
