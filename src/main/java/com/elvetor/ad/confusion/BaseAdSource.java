package com.elvetor.ad.confusion;

import android.content.Context;

/**
 * Base of every ad source: the listeners, ids and countdown live in BaseAdFactory; a format a
 * source does not override is answered by EmptyAdSource with a failure.
 */
public abstract class BaseAdSource extends BaseAdFactory {
    public BaseAdSource(Context context) {
        super(context);
    }
}
