package com.elvetor.ad.activity;

import android.content.Context;

/**
 * The host activity the source factories borrow when no real activity is on screen: the name
 * they use for ComponentAdActivity.
 */
public class AdActivity extends ComponentAdActivity {
    public AdActivity(Context context) {
        super(context);
    }
}
