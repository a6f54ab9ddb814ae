package com.elvetor.ad.confusion;

import android.content.Context;

/**
 * Base of the Sigmob loader: an EmptyAdSource, so formats it does not load fail at once.
 */
public class BaseAdLoader extends EmptyAdSource {
    public BaseAdLoader(Context context) {
        super(context);
    }
}
