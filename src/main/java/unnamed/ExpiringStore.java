/*
 * A store whose entries expire after the lifetime its defaults give.
 */
package unnamed;

public class ExpiringStore {
    public final StoreDefaults defaults;

    public ExpiringStore(StoreDefaults defaults) {
        this.defaults = defaults;
    }
}
