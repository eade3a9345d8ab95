/*
 * Runs DeferredCallback tasks directly through run() against a hand-built ResultRegistry, an
 * ItemUpdateHost and a ToastModule. Each case checks where a result lands: in the registered
 * callback, in one of the registry's pending maps, or nowhere.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation.ActivityResult;
import android.content.IntentSender;
import android.widget.Toast;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.toast.ToastModule;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeferredCallbackTest {
    /**
     * Everything the callbacks receive, in order of arrival.
     */
    private final List<Object> delivered = new ArrayList<>();

    /**
     * Maps request code 7 to key "pick" and marks that key as launched; withCallback decides
     * whether a callback is registered or results must wait as pending.
     */
    private ResultRegistry registry(boolean withCallback) {
        ResultRegistry registry = new ResultRegistry();
        registry.requestCodeToKey.put(7, "pick");
        if (withCallback) {
            registry.keyToCallback.put("pick", new CallbackEntry(delivered::add));
        }
        registry.launchedKeys.add("pick");
        return registry;
    }

    @Test
    public void synchronousResultIsDeliveredOnceOrKeptPendingOrDropped() {
        ResultRegistry registry = registry(true);
        // Only "a" reaches the callback: the second result for code 7 is not delivered, and code 8
        // has no key, so "c" is dropped.
        new DeferredCallback(registry, 7, new SynchronousResult("a"), 1).run();
        new DeferredCallback(registry, 7, new SynchronousResult("b"), 1).run();
        new DeferredCallback(registry, 8, new SynchronousResult("c"), 1).run();
        assertEquals(List.of("a"), delivered);

        ResultRegistry pending = registry(false);
        // With no callback registered, the parsed value is stored under "pick" for later delivery.
        new DeferredCallback(pending, 7, new SynchronousResult("d"), 1).run();
        assertEquals("d", pending.parsedPendingResults.get("pick"));
    }

    @Test
    public void sendIntentFailureReachesTheCallbackOrStaysPending() {
        IntentSender.SendIntentException error = new IntentSender.SendIntentException("x");
        new DeferredCallback(registry(true), 7, error, 2).run();
        // The failed send reaches the callback as an ActivityResult with result code 0, the value
        // of RESULT_CANCELED.
        assertEquals(0, ((ActivityResult) delivered.get(0)).getResultCode());

        ResultRegistry pending = registry(false);
        // Without a callback the failure is kept in pendingResults rather than in
        // parsedPendingResults.
        new DeferredCallback(pending, 7, error, 0).run();
        assertTrue(pending.pendingResults.containsKey("pick"));
    }

    @Test
    public void itemChangeReachesItsCallbackAndToastIsShown() {
        // Position 3 and payload "p" reach the listener, which records them as "3:p".
        new DeferredCallback(new ItemUpdateHost((position, payload) -> delivered.add(position + ":" + payload)),
                3, "p", 3).run();
        assertEquals(List.of("3:p"), delivered);

        ToastModule toast = new ToastModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        new DeferredCallback(toast, "Saved", Toast.LENGTH_SHORT).run();
        // ShadowToast records the latest toast, so its text proves the toast was shown.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
