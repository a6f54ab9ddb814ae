package com.elvetor.ad.main;

public class YyMediaView {
    public void removeAllViews() { }
}
