/*
 * The frame cache, decoded image, bounds and animated-bitmaps flag of one animated image;
 * TypedHolder.createBackend creates it, and getItemWidth and getItemHeight read its image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class AnimatedBackend {
    public final TypedHelper frameCache;
    public final Bitmap image;
    public final Rect bounds;
    public final boolean animatedBitmapsEnabled;

    public AnimatedBackend(TypedHelper frameCache, AnimatedResult result, Rect bounds, boolean animatedBitmapsEnabled) {
        this.frameCache = frameCache;
        this.image = result.image;
        this.bounds = bounds;
        this.animatedBitmapsEnabled = animatedBitmapsEnabled;
    }
}
