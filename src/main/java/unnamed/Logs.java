/*
 * Writes formatted lines to the Android log.
 */
package unnamed;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(null, format, args));
    }
}
