/*
 * Hands an activity result for a request code on to whoever waits for it.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultDispatcher {
    void dispatchResult(int requestCode, int resultCode, Intent data);
}
