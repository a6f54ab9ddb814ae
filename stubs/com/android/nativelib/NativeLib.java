// Stand-in for the app's native request/response codec (com.android.nativelib), whose .so
// cannot load on the JVM. Encoding is URL-safe Base64 of the UTF-8 bytes and decoding is its
// inverse, so the app's interceptors and the stand-in server round-trip. The key flag is not used.
package com.android.nativelib;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class NativeLib {
    /** Encodes. */
    public static String oΟΟΟΟ(Context context, String plain, int flag) {
        if (plain == null) return null;
        return Base64.getUrlEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes what {@link #oΟΟΟΟ} encoded. */
    public static String ΟΟoΟ0(Context context, String encoded, int flag) {
        if (encoded == null) return null;
        return new String(Base64.getUrlDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }

    public static String decrypt(Context context, String encoded, int flag) {
        return ΟΟoΟ0(context, encoded, flag);
    }
}
