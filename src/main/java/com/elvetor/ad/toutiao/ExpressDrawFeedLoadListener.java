package com.elvetor.ad.toutiao;

public interface ExpressDrawFeedLoadListener {
}
