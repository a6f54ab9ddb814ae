package com.elvetor.ad.toutiao;

public interface FullScreenLoadListener {
    int adPlaceId = 0;
    int factory = 0;
    int position = 0;
    int info = 0;
    int adIndex = 0;
    int requestId = 0;
}
