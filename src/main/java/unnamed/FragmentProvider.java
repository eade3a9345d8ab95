/*
 * Holds package fragments and collects those of a given package.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FragmentProvider {
    public final List<PackageFragment> fragments;

    public FragmentProvider(List<PackageFragment> fragments) {
        this.fragments = fragments;
    }

    /**
     * Appends to out, in list order, each held fragment whose package name equals packageName by
     * value; out is never cleared, so several providers can fill one list.
     */
    public void collectFragments(PackageName packageName, ArrayList<PackageFragment> out) {
        for (PackageFragment fragment : fragments) {
            if (fragment.packageName.equals(packageName)) {
                out.add(fragment);
            }
        }
    }
}
