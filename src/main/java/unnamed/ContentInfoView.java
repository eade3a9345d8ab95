/*
 * Reads a built ContentInfo back, and applies window insets to the view it is set on.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;
import android.view.View;

public interface ContentInfoView {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo unwrap();

    WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets);
}
