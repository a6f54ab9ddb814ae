package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.MainThread;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        MainThread.dress(this);
        setOnClickListener(v -> listener.onADClicked(this));
        MainThread.onAttached(this, () -> listener.onADExposure(this));
    }

    /** Rendering is immediate: the placeholder is ready. */
    public void render() {
        MainThread.post(() -> listener.onRenderSuccess(this));
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void destroy() {
    }
}
