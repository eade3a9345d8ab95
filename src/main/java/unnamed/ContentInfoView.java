/*
 * Reads a built ContentInfo back, and applies window insets to the view it is set on.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;
import android.view.View;

public interface ContentInfoView {
    ClipData getClip2();

    int getSource2();

    int getFlags2();

    ContentInfo unwrap();

    WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets);
}
