// Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui): a frame holding the
// surface that the stand-in player draws its video on; it has no controller of its own.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class PlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private ExoPlayer player;
    private int controllerShowTimeoutMs;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(ExoPlayer player) {
        if (this.player != null) this.player.setVideoSurfaceHolder(null);
        this.player = player;
        if (player != null) player.setVideoSurfaceHolder(surfaceView.getHolder());
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }
}
