/*
 * A menu that a cascading popup is showing.
 */
package unnamed;

public class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
