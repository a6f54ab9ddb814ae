package com.elvetor.ad.xiaomi;

public interface VideoListener {
}
