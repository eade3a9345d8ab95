/*
 * Keeps the callbacks registered for activity results by key, and the results that arrived while
 * no callback was registered.
 */
package unnamed;

import android.app.Instrumentation.ActivityResult;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ResultRegistry implements ActivityResultDispatcher {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final Set<String> launchedKeys = new HashSet<>();
    public final Map<String, ActivityResult> pendingResults = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();

    /**
     * Delivers the result once to the key's callback, or keeps it pending as DeferredCallback's
     * kind 1 does with a synchronous value.
     */
    @Override
    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        CallbackEntry entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null) {
            if (launchedKeys.remove(key)) {
                entry.callback.onResult(result);
            }
            return;
        }
        parsedPendingResults.remove(key);
        pendingResults.put(key, result);
    }
}
