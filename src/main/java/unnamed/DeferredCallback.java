/*
 * Runs one of five deferred actions chosen by kind, using target as the receiver, code as an int
 * argument and payload as the data. Kinds 0 and 2 report a failed intent-sender request as result
 * code 0 with an Intent holding the exception; kind 1 delivers or stores a synchronous result;
 * kind 3 passes an item change to an update callback; any other kind calls the toast module.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.facebook.react.modules.toast.ToastModule;

public final class DeferredCallback implements Runnable {
    @Override
    public final void run() {
        // Each branch casts target and payload to the types its kind expects; a mismatch throws
        // ClassCastException when run.
        switch (this.kind) {
            case 0:
                ActivityResultDispatcher launcher = (ActivityResultDispatcher) this.target;
                IntentSender.SendIntentException ex = (IntentSender.SendIntentException) this.payload;
                launcher.dispatchResult(
                        this.code,
                        Activity.RESULT_CANCELED,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex)
                );
                return;
            case 1:
                ResultRegistry registry = (ResultRegistry) this.target;
                Object value = ((SynchronousResult) this.payload).value;
                // A request code with no registered key drops the value.
                String key = registry.requestCodeToKey.get(this.code);
                if (key == null) {
                    return;
                }
                CallbackEntry pending = registry.keyToCallback.get(key);
                // With a registered callback the value is delivered only if removing the key from
                // launchedKeys succeeds, so each launch gets at most one delivery; otherwise it is
                // dropped.
                if (pending != null) {
                    ResultCallback callback = pending.callback;
                    if (callback != null) {
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(value);
                        }
                        return;
                    }
                }
                // With no callback, the value replaces any pending entry and is kept under its key
                // in parsedPendingResults.
                registry.pendingResults.remove(key);
                registry.parsedPendingResults.put(key, value);
                return;
            case 2:
                ResultRegistry registry2 = (ResultRegistry) this.target;
                IntentSender.SendIntentException ex2 = (IntentSender.SendIntentException) this.payload;
                registry2.dispatchResult(
                        this.code,
                        Activity.RESULT_CANCELED,
                        new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex2)
                );
                return;
            case 3:
                ItemUpdateHost adapter = (ItemUpdateHost) this.target;
                adapter.updateCallback.onItemChanged(this.code, this.payload);
                return;
            // Any kind outside 0 to 3, including the 4 set by the toast constructor.
            default:
                ToastModule.showToast((ToastModule) this.target, (String) this.payload, this.code);
                return;
        }
    }

    /**
     * Sets kind to 4 so run takes the default branch.
     */
    public DeferredCallback(ToastModule module, String message, int duration) {
        this.kind = 4;
        this.target = module;
        this.payload = message;
        this.code = duration;
    }

    public DeferredCallback(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;
}
