/*
 * Hears when a menu presenter opens a sub-menu or closes a menu.
 */
package unnamed;

public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
