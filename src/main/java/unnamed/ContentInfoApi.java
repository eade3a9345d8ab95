/*
 * Builds a platform ContentInfo (API 31) for a kind 18 TypedHolder.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Static wrappers around the platform ContentInfo.Builder; each setter changes the builder it is
 * given and returns nothing, and building stays with the caller.
 */
public final class ContentInfoApi {
    private ContentInfoApi() {
    }

    /**
     * The clip and source go straight to the platform constructor.
     */
    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
