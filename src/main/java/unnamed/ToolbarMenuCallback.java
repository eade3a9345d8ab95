/*
 * The toolbar's callback for its action menu: item clicks go to the menu host's providers, and a
 * mode change lets each provider prepare the menu again.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class ToolbarMenuCallback implements MenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void onMenuModeChange(MenuModel menu) {
        for (MenuProviderEntry entry : toolbar.menuHost.providers) {
            entry.provider.onPrepareMenu(menu);
        }
    }

    /** The toolbar, which keeps its menu providers in its menu host. */
    public static class Toolbar {
        public final MenuHost menuHost = new MenuHost();
    }

    /** Keeps the menu providers in the order they were added. */
    public static class MenuHost {
        public final CopyOnWriteArrayList<MenuProviderEntry> providers = new CopyOnWriteArrayList<>();
    }
}
