// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served with the names the app
// calls: a small player over android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/** Names a raw resource as rawresource:///id; the player opens it. */
public class RawResourceDataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }
    }

    private Uri uri;

    public RawResourceDataSource(Context context) {
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        String id = dataSpec.uri.getLastPathSegment();
        if (!RAW_RESOURCE_SCHEME.equals(dataSpec.uri.getScheme()) || id == null || !id.matches("\\d+")) {
            throw new RawResourceDataSourceException("Not a raw resource URI: " + dataSpec.uri);
        }
        uri = dataSpec.uri;
        return -1;
    }

    public Uri getUri() {
        return uri;
    }
}
