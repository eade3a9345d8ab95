/*
 * Receives a delivered result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
