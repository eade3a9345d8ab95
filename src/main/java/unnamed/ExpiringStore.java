/*
 * The StoreDefaults a store is made with; TypedHolder(17) creates it and holds it.
 */
package unnamed;

public class ExpiringStore {
    public final StoreDefaults defaults;

    public ExpiringStore(StoreDefaults defaults) {
        this.defaults = defaults;
    }
}
