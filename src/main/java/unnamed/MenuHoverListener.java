/*
 * Hears when the pointer enters or leaves an item of a shown menu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuEntry item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
