/*
 * Static default for the getMediaExtraInfo of a YyAd, which always returns null.
 */
package com.elvetor.ad.main;

import java.util.Map;

public final class YyAdDefaults {

    public static Map $default$getMediaExtraInfo(YyAd yyMedia) {
        return null;
    }

}
