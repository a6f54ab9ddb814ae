package com.elvetor.ad.xiaomi;

public class AdInteractionHandle {
}
