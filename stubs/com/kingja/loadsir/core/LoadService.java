// Stand-in for LoadSir's LoadService: puts the target view in a frame where it or one state page shows.
// A state page is made from its Callback class (no-argument constructor) the first time it is shown.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final View target;
    private final FrameLayout frame;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        frame = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            frame.setId(target.getId());
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callback) {
        show(page(callback));
    }

    /** [transport] adjusts the state page of [callback], now if it exists, else when it is made. */
    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transports.put(callback, transport);
        View page = pages.get(callback);
        if (page != null) transport.order(page.getContext(), page);
        return this;
    }

    private View page(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page == null) {
            try {
                // Any Callback class can be shown here without being registered first, whereas
                // LoadSir shows only callbacks added to its builder and throws
                // IllegalArgumentException for any other.
                int layout = callback.getDeclaredConstructor().newInstance().layoutId();
                page = LayoutInflater.from(frame.getContext()).inflate(layout, frame, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (onReloadListener != null) page.setOnClickListener(onReloadListener::onReload);
            frame.addView(page);
            pages.put(callback, page);
            Transport transport = transports.get(callback);
            if (transport != null) transport.order(page.getContext(), page);
        }
        return page;
    }

    private void show(View shown) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
