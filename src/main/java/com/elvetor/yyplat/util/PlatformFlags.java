package com.elvetor.yyplat.util;

/** Switches of the own-ad platform's device checks; a skip is off, so each check stays in force. */
public class PlatformFlags {
    public static boolean isAdbCheckSkipped() {
        return false;
    }
}
