/*
 * Keeps per-view state that the compat layer attaches to views without holding them alive.
 */
package unnamed;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();

    private ViewCompatHelper() {
    }
}
