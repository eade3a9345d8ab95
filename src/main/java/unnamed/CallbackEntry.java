/*
 * The callback registered under one key of a ResultRegistry.
 */
package unnamed;

public final class CallbackEntry {
    public final ResultCallback callback;

    public CallbackEntry(ResultCallback callback) {
        this.callback = callback;
    }
}
