/*
 * Holds the callback told about changed items.
 */
package unnamed;

public class ItemUpdateHost {
    public ItemUpdateCallback updateCallback;

    public ItemUpdateHost(ItemUpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }
}
