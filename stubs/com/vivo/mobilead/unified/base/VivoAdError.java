package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
