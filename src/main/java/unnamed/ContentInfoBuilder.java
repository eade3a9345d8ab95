/*
 * Builds a ContentInfo holder from a clip, its source and the optional extras, link and flags.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilder {
    ContentInfoHolder build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
