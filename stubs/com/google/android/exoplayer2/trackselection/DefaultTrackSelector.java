// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served with the names the app
// calls: a small player over android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }
}
