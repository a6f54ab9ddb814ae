// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served with the names the app
// calls: a small player over android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayer implements Player {
    public static class Builder {
        private final Context context;

        /**
         * The renderers factory here and the track selector below are ignored, unlike ExoPlayer,
         * which builds its renderers and track choice from them.
         */
        public Builder(Context context, DefaultRenderersFactory renderersFactory) {
            this.context = context;
        }

        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayer(context);
        }
    }

    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Uri uri;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    private ExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(ProgressiveMediaSource mediaSource) {
        uri = mediaSource.uri;
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    public void prepare() {
        releasePlayer();
        if (uri == null) return;
        MediaPlayer mp = new MediaPlayer();
        try {
            if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
                int id = Integer.parseInt(uri.getLastPathSegment());
                try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(id)) {
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                mp.setDataSource(context, uri);
            }
            if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
            mp.setOnPreparedListener(p -> {
                setState(STATE_READY);
                if (playWhenReady) p.start();
            });
            mp.setOnCompletionListener(p -> setState(STATE_ENDED));
            mediaPlayer = mp;
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("ExoPlayer", "Cannot open " + uri, e);
            mp.release();
            mediaPlayer = null;
            setState(STATE_IDLE);
        }
    }

    /**
     * Unlike ExoPlayer, changing playWhenReady in play and pause does not call
     * onPlayerStateChanged.
     */
    public void play() {
        playWhenReady = true;
        if (mediaPlayer != null && state == STATE_READY) mediaPlayer.start();
    }

    public void pause() {
        playWhenReady = false;
        if (mediaPlayer != null && state == STATE_READY) mediaPlayer.pause();
    }

    /**
     * A seek made before the player is ready or ended is dropped here, whereas ExoPlayer keeps it
     * and applies it once prepared.
     */
    public void seekTo(long positionMs) {
        if (mediaPlayer == null || (state != STATE_READY && state != STATE_ENDED)) return;
        mediaPlayer.seekTo((int) positionMs);
        setState(STATE_READY);
    }

    /**
     * Only pauses and clears playWhenReady, whereas ExoPlayer's stop moves the player to
     * STATE_IDLE and frees its media.
     */
    public void stop() {
        playWhenReady = false;
        if (mediaPlayer != null && state == STATE_READY) mediaPlayer.pause();
    }

    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = STATE_IDLE;
    }

    private void setState(int newState) {
        state = newState;
        for (Listener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, newState);
    }
}
