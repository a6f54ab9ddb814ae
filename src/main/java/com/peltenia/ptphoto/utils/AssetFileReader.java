/*
 * Reads a text file from the app's assets into one string, using the platform default charset.
 */
package com.peltenia.ptphoto.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.peltenia.ptphoto.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetFileReader {

    public static String readAssetFile(Context context, String strFileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            AssetManager assetManager = context.getAssets();
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(strFileName)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator: a file
                // holding "a" and "b" on two lines yields "ab".
                builder.append(line);
            }
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the caller gets whatever was read before
            // the error, possibly an empty string, but never null.
            com.blankj.utilcode.util.u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        } finally {
            if (bufferedReader != null) {
                try {
                    // A failure on close is ignored so it cannot replace the result.
                    bufferedReader.close();
                } catch (IOException e) {

                }
            }
        }
        return builder.toString();
    }
}
