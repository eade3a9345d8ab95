/*
 * Posted when the pointer rests on an item: it closes the menu shown after the hovered one, so
 * that only the hovered item's sub-menu may follow, and marks the item as hovered in its menu.
 */
package unnamed;

public class HoverRunnable implements Runnable {
    public final TypedHolder holder;
    public final ShownMenu next;
    public final MenuEntry item;
    public final MenuModel menu;

    public HoverRunnable(TypedHolder holder, ShownMenu next, MenuEntry item, MenuModel menu) {
        this.holder = holder;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
        menu.hoveredItem = item;
    }
}
