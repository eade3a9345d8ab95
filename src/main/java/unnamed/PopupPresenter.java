/*
 * Presents a menu in a popup and tells its callback when sub-menus open and menus close.
 */
package unnamed;

public class PopupPresenter {
    public final MenuModel menu;
    public MenuPresenterCallback callback;

    public PopupPresenter(MenuModel menu, MenuPresenterCallback callback) {
        this.menu = menu;
        this.callback = callback;
    }
}
