/*
 * Wraps a response whose CallResultBean may come in two forms. It can arrive directly under the
 * resp_data key, or as a compressed, encrypted string that is decoded on the first
 * getCallResultBean call. Decoding runs the same sequence as the other response beans: gzip, two
 * replacements, native decrypt with mode 2, a log line, then a Gson parse.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.annotations.SerializedName;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.utils.GzipUtils;

import java.io.Serializable;

public class CallResultResp extends BaseBean implements Serializable {
    private String encrypt_compress_resp_data = null;

    /**
     * Gson fills this from the resp_data key. When it is present the encrypted field is never
     * decoded, because the getter returns the existing object first.
     */
    @SerializedName("resp_data")
    private CallResultBean callResultBean;

    /**
     * Returns null when neither form is present or any decoding step throws. Errors are logged,
     * not rethrown, so callers must handle a null result.
     */
    public CallResultBean getCallResultBean() {
        // Lazily decompress and decrypt the payload once, then parse it
        if (callResultBean == null && !TextUtils.isEmpty(encrypt_compress_resp_data)) {
            try {
                String result = GzipUtils.decompressString(encrypt_compress_resp_data);
                if (result != null) {
                    // The order matters: both replacements must finish before the text reaches
                    // NativeLib.decrypt.
                    result = result.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    result = result.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    String resp_data = NativeLib.decrypt(YoYoApplication.instance.getApplicationContext(), result, 2);
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resp_data);
                    callResultBean = GsonUtils.fromJson(resp_data, CallResultBean.class);
                } else {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
            // Cleared after one attempt whatever the outcome, so a bad payload is not reprocessed
            // on every call.
            encrypt_compress_resp_data = null;
        }
        return callResultBean;
    }

    public String getEncrypt_compress_resp_data() {
        return encrypt_compress_resp_data;
    }

    public void setCallResultBean(CallResultBean callResultBean) {
        this.callResultBean = callResultBean;
    }

    public void setEncrypt_compress_resp_data(String encrypt_compress_resp_data) {
        this.encrypt_compress_resp_data = encrypt_compress_resp_data;
    }
}
