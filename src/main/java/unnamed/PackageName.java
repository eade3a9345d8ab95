/*
 * The dotted name of a package, compared by value.
 */
package unnamed;

public final class PackageName {
    public final String name;

    public PackageName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackageName && name.equals(((PackageName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
