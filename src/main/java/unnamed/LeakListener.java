/*
 * Hears of shared references that were finalized without being closed.
 */
package unnamed;

public interface LeakListener {
    void reportLeak(SharedRef reference, Throwable error);

    void checkTracker();
}
