/*
 * The result of decoding an animated image: the image that its frames are drawn from.
 */
package unnamed;

import android.graphics.Bitmap;

public class AnimatedResult {
    public final Bitmap image;

    public AnimatedResult(Bitmap image) {
        this.image = image;
    }
}
