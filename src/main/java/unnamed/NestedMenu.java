/*
 * A sub-menu, opened from an item of its parent menu; its root is the root of its parent.
 */
package unnamed;

public class NestedMenu extends MenuModel {
    public final MenuEntry item;
    public final MenuModel parentMenu;

    public NestedMenu(MenuModel parentMenu, MenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
