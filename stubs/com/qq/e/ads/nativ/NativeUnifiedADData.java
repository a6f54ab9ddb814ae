package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.MainThread;

import java.util.List;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getImgUrl() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** The container counts as seen once it is on screen; each click view reports its clicks. */
    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        Runnable exposed = () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            MainThread.post(exposed);
        } else {
            MainThread.onAttached(container, exposed);
        }
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
