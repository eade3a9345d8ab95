/*
 * A package fragment read from serialized data, which finds its classes through classDataFinder.
 */
package unnamed;

public class DeserializedFragment extends PackageFragment {
    public final ClassDataSource classDataFinder;

    public DeserializedFragment(PackageName packageName, ClassDataSource classDataFinder) {
        super(packageName);
        this.classDataFinder = classDataFinder;
    }
}
