/*
 * Creates the backend that draws the frames of one decoded animated image.
 */
package unnamed;

import android.graphics.Rect;

public interface BackendProvider {
    AnimatedBackend createBackend(AnimatedResult creationResult, Rect bounds);
}
