package com.elvetor.ad.oppo;

import com.elvetor.ad.main.YyAd;

/**
 * Holds no state. release is the only method it overrides.
 */
public class OppoAd implements YyAd {

    @Override
    public void release() {
        // always fails with a NullPointerException
        throw null;
    }
}
