package com.elvetor.ad.sigmob.mediation;

public interface NativeAdLoadListener {
}
