// Stand-in for LoadSir's Callback: one state page (loading, error, empty...) drawn from a layout.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {
    /** Told when the user taps a state page to load again. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The state page's layout. */
    protected abstract int onCreateView();

    public final int layoutId() {
        return onCreateView();
    }
}
