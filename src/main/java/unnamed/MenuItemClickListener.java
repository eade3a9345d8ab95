/*
 * Set on an ActionMenuView to hear clicks on its items.
 */
package unnamed;

public interface MenuItemClickListener {
}
