package com.elvetor.ad.xiaomi;

/** The image loader an app may hand a Xiaomi ad for its icon or image. */
public class ImageLoad {
}
