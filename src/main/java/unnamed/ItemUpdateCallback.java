/*
 * Told that the item at a position changed, with the change's payload.
 */
package unnamed;

public interface ItemUpdateCallback {
    void onItemChanged(int position, Object payload);
}
