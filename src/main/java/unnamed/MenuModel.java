/*
 * A menu that can be closed; a top-level menu is its own root.
 */
package unnamed;

public class MenuModel {
    public boolean closed;
    public MenuEntry hoveredItem;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
