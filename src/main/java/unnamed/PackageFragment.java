/*
 * The part of a package that one source provides.
 */
package unnamed;

public class PackageFragment {
    public final PackageName packageName;

    public PackageFragment(PackageName packageName) {
        this.packageName = packageName;
    }
}
