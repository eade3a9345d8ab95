// Stand-in for androidx's ActionMenuView (androidx is not served here): a real ViewGroup with the
// two public fields that unnamed.TypedHolder reads.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;
import unnamed.MenuItemClickListener;
import unnamed.ToolbarMenuCallback;

public class ActionMenuView extends LinearLayout {
    public MenuItemClickListener mOnMenuItemClickListener;
    public ToolbarMenuCallback mMenuBuilderCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
