/*
 * The layout parameters of a CoordinatorLayout child, with the behavior that handles it.
 */
package unnamed;

import android.widget.FrameLayout;

public class ChildParams extends FrameLayout.LayoutParams {
    public Object behavior;

    public ChildParams(int width, int height) {
        super(width, height);
    }
}
