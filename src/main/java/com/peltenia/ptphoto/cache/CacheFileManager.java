/*
 * Deletes a file inside the application's cache directory after logging the request, and can
 * dispose a held RxJava subscription.
 */
package com.peltenia.ptphoto.cache;

import android.content.Context;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheFileManager {
    private final String tag = StringDecoder.decode("", "");
    private Disposable disposable;

    private final NetSpeedTestListener listener;


    public CacheFileManager(NetSpeedTestListener listener) {
        List<String> needCleaningTags = new ArrayList<>();
        this.listener = listener;
    }


    public void deleteCacheFile(String file) {
        String filePath = StringDecoder.decode("", "");
        Context application = YoYoApplication.instance.getApplicationContext();
        // 获取缓存目录
        File cacheDir = application.getCacheDir();
        String absolutePath = cacheDir.getAbsolutePath();

        // Logs the file argument together with the absolute path of the cache directory before
        // anything is deleted.
        u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", "") + file + StringDecoder.decode("", "") + absolutePath);

        try {
            // The target path joins the cache directory's absolute path, a decoded string and the
            // decoded filePath. Any exception raised while building or deleting it is swallowed,
            // so this method never throws.
            File fileToDelete = new File(absolutePath + StringDecoder.decode("", "") + filePath);
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        } catch (Exception ex) {
        }
    }

    public void dispose() {
        // Disposes only when a subscription is held and is still active, so calling dispose more
        // than once does nothing further.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
