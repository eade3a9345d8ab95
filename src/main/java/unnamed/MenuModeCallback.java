/*
 * Hears item selection and mode changes of a menu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuModeCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
