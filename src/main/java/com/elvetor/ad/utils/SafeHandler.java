package com.elvetor.ad.utils;

public class SafeHandler {
    public SafeHandler() {}
    public SafeHandler(Callback p0) {}
    public void removeMessages(int p0) { }
    public void sendEmptyMessageDelayed(int p0, long p1) { }
    public interface Callback {
    }
}
