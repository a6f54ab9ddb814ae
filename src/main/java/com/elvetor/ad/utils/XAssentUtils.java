/*
 * Copies the asset into memory in 4096-byte chunks and decodes it as UTF-8 once the stream ends.
 */
package com.elvetor.ad.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a text asset; an absent asset gives an empty string. */
public class XAssentUtils {
    public static String getJsonFromAssent(Context context, String fileName) {
        // try-with-resources closes the stream on success or failure. Any exception, such as a
        // missing file, is logged and gives an empty string.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            XLog.e("XAssentUtils", e);
            return "";
        }
    }
}
