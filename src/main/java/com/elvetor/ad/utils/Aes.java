/*
 * Encrypts with AES/ECB/PKCS5 and returns the result as Base64 on one line. Any exception is
 * logged and gives an empty string.
 */
package com.elvetor.ad.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5 of a request string, key from the SHA-256 of the given key, Base64 out. */
public class Aes {
    public static String encode(String content, String key) {
        try {
            // The key is the first 16 bytes of the SHA-256 digest, so this is AES-128. A null key
            // is hashed as the text null.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, 0, 16, "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            XLog.e("Aes", e);
            return "";
        }
    }
}
