/*
 * A menu provider registered with a toolbar's menu host.
 */
package unnamed;

public class MenuProviderEntry {
    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    /** Adds items to a menu, prepares them, and handles their selection. */
    public interface Provider {
        boolean onMenuItemSelected();

        void onPrepareMenu(MenuModel menu);
    }
}
