/*
 * In this stub, loads make no request and ignore the size and placement id. Each load succeeds on
 * the main thread with max(1, count) placeholder views and never calls onNoAD, unlike the GDT SDK,
 * which fetches ads and can report onNoAD.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.MainThread;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT ad SDK (com.qq.e): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String placementId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD(int count) {
        MainThread.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
