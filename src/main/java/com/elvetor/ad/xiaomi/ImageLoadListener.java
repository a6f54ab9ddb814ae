package com.elvetor.ad.xiaomi;

/** Receives an image a Xiaomi ad loaded through an ImageLoad. */
public interface ImageLoadListener {
}
