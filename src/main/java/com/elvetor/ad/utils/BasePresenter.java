package com.elvetor.ad.utils;

import android.content.Context;

/**
 * Holds the context and the view a presenter reports to.
 */
public class BasePresenter<V> {
    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }
}
