/*
 * The settings an ExpiringStore starts with: how long an entry lives.
 */
package unnamed;

public final class StoreDefaults {
    public static final StoreDefaults DEFAULT = new StoreDefaults(60_000L);

    public final long entryLifetimeMillis;

    public StoreDefaults(long entryLifetimeMillis) {
        this.entryLifetimeMillis = entryLifetimeMillis;
    }
}
