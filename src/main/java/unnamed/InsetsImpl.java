/*
 * The system window insets of a window, in pixels, and whether they were consumed.
 */
package unnamed;

import java.util.Objects;

public class InsetsImpl {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean consumed;

    public InsetsImpl(int left, int top, int right, int bottom, boolean consumed) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }

    /**
     * Insets are equal only when all four edges and the consumed flag match; a null or
     * non-InsetsImpl argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InsetsImpl)) {
            return false;
        }
        InsetsImpl other = (InsetsImpl) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
                && consumed == other.consumed;
    }

    /**
     * Hashes the same five fields that equals compares, so equal insets always hash alike, as
     * hash-based collections require.
     */
    @Override
    public int hashCode() {
        return Objects.hash(left, top, right, bottom, consumed);
    }
}
