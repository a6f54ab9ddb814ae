package com.elvetor.yyplat.ad;

public class AdData {
    public void setRequestId(long p0) { }
}
