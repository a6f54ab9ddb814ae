/*
 * Holds a phrase configuration reply that can arrive either as a ready resp_data object or as a
 * compressed, encoded string. getPhrasesRespBean turns the string into a PhrasesRespBean only on
 * first use. It gzip-decompresses the string, applies two replaceAll substitutions, passes the
 * result with the application context and 1 to NativeLib.ΟΟoΟ0, logs that output, and gives it
 * with PhrasesRespBean.class to oou3bfu3bfo.oΟοOΟ. The object that comes back is cached in
 * phrasesRespBean.
 */
package com.peltenia.ptphoto.data.model.bean;

import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.oou3bfu3bfo;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.annotations.SerializedName;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BaseBean;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.GzipUtils;

import java.io.Serializable;

public class PhraseConfigResp extends BaseBean implements Serializable {
    /**
     * The payload string. It is used only while phrasesRespBean is still null and is cleared after
     * the first attempt.
     */
    private String encrypt_compress_resp_data = null;
    @SerializedName("resp_data")
    private PhrasesRespBean phrasesRespBean;

    public PhrasesRespBean getPhrasesRespBean() {
        // A bean that is already present, whether from resp_data or from an earlier call, always
        // wins, and an empty payload skips decoding and returns the current value, which may be
        // null.
        if (this.phrasesRespBean == null && !TextUtils.isEmpty(this.encrypt_compress_resp_data)) {
            try {
                String decompressString = GzipUtils.decompressString(this.encrypt_compress_resp_data);
                if (decompressString != null) {
                    // Needs YoYoApplication.instance to be set; otherwise this throws, and the
                    // catch below logs the error.
                    String decrypted = NativeLib.ΟΟoΟ0(YoYoApplication.instance.getApplicationContext(), decompressString.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")), 1);
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + decrypted);
                    this.phrasesRespBean = oou3bfu3bfo.oΟοOΟ(decrypted, PhrasesRespBean.class);
                } else {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
            // Cleared even after a failure or a null decompression, so a failed decode is not
            // retried and later calls return null.
            this.encrypt_compress_resp_data = null;
        }
        return this.phrasesRespBean;
    }

    public void setPhrasesRespBean(PhrasesRespBean phrasesRespBean) {
        this.phrasesRespBean = phrasesRespBean;
    }
}
