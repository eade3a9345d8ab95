// Stand-in for androidx's CoordinatorLayout (androidx is not served here): a real ViewGroup with
// the two public fields that unnamed.TypedHolder reads and writes.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;
import unnamed.WindowInsetsState;

public class CoordinatorLayout extends FrameLayout {
    public WindowInsetsState mLastInsets;
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
