package com.elvetor.ad.main;

public interface IAdSource {
    default void fail(int p0, long p1, String p2, String p3) { }
    default void success(java.util.List<com.elvetor.ad.bean.AdConfigListBean> p0) { }
    default void fail(int p0, int p1, String p2, String p3) { }
}
