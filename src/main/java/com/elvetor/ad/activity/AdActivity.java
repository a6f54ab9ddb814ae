package com.elvetor.ad.activity;

public class AdActivity {
    public AdActivity() {}
    public AdActivity(int p0) {}
}
