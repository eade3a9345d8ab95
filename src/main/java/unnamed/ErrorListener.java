/*
 * Hears errors and warnings by their type code.
 */
package unnamed;

public interface ErrorListener {
    void onError(int errorType);

    void onWarning(int errorType);
}
