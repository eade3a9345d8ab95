/*
 * Holds the StoreDefaults it is made with; TypedHolder(17) creates one as its obj.
 */
package unnamed;

public class ExpiringStore {
    public final StoreDefaults defaults;

    public ExpiringStore(StoreDefaults defaults) {
        this.defaults = defaults;
    }
}
