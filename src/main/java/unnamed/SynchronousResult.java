/*
 * A result that is known at launch time, without starting an activity.
 */
package unnamed;

public final class SynchronousResult {
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
