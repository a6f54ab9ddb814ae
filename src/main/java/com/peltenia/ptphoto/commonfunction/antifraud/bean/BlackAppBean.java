package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import java.io.Serializable;

/** One app of the server's blacklist: its package name. */
public class BlackAppBean implements Serializable {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
