/*
 * Throws the errors that exhaustive branches and unsupported inputs end in.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Failures {
    private Failures() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void illegalState(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
