package com.elvetor.ad.sigmob.mediation;

import com.elvetor.ad.main.YyAd;

/**
 * Holds no resources, so release does nothing and may be called any number of times.
 */
public class TouTiaoAdFactory implements YyAd {
    @Override
    public void release() {

    }
}
