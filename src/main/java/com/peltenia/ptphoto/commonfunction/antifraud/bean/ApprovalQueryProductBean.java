/*
 * Holds a response whose QueryProductModeBean payload arrives as a compressed, encrypted string
 * and is turned into an object on first read. The setter stores the raw string. getResp_data
 * decompresses it with GzipUtils, applies two string replacements, decrypts it through NativeLib
 * with the application context, logs the plaintext and parses it with Gson. The raw string is
 * cleared after that attempt, whether it worked or not, so each stored payload is decoded at most
 * once. A nested holder carries a system time, a source and an area type.
 */
package com.peltenia.ptphoto.commonfunction.antifraud.bean;

import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.utils.GzipUtils;
import com.peltenia.ptphoto.utils.sf.QueryProductModeBean;

import java.io.Serializable;

public class ApprovalQueryProductBean extends BaseBean implements Serializable {

    /**
     * Raw payload as received. It becomes null once getResp_data has tried to decode it, so this
     * field's getter returns null after that call.
     */
    private String encrypt_compress_resp_data = null;

    /**
     * Parsed result. It stays null if decoding failed or the payload was empty, and a value set
     * directly here stops getResp_data from decoding at all.
     */
    private QueryProductModeBean data;

    public String getEncrypt_compress_resp_data() {
        return encrypt_compress_resp_data;
    }

    /**
     * Returns the cached object when one is present. Otherwise it decodes the payload, and it
     * returns null when the payload is null or empty or any step throws, because exceptions are
     * logged and swallowed.
     */
    public QueryProductModeBean getResp_data() {
        // Lazily decompress and decrypt the payload once, then parse it
        if (data == null && !TextUtils.isEmpty(encrypt_compress_resp_data)) {
            try {
                // Decompression comes first. A null result skips decryption and only writes a log
                // line.
                String result = GzipUtils.decompressString(encrypt_compress_resp_data);
                if (result != null) {
                    // Both replacements run before decryption, so the native call sees the
                    // adjusted text. replaceAll treats its first argument as a regular expression.
                    result = result.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    result = result.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    // Mode argument 2 is passed to the native decrypt. A null application instance
                    // would throw here and land in the catch, leaving the result null.
                    String resp_data = NativeLib.decrypt(YoYoApplication.instance.getApplicationContext(), result, 2);
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resp_data);
                    // Malformed JSON throws inside this call and is caught below, leaving data
                    // unchanged.
                    data = GsonUtils.fromJson(resp_data, QueryProductModeBean.class);
                } else {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Exception e) {
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
            // Cleared even after a failure, so later calls return null without retrying until the
            // setter supplies a new payload.
            encrypt_compress_resp_data = null;
        }
        return data;
    }

    public void setEncrypt_compress_resp_data(String encrypt_compress_resp_data) {
        this.encrypt_compress_resp_data = encrypt_compress_resp_data;
    }

    /**
     * Stores the parsed object directly, bypassing the decode path.
     */
    public void setAttributionSourceBean(QueryProductModeBean data) {
        this.data = data;
    }

    /**
     * Plain holder whose source starts at -1 and areaType at 0 until set. As a non-static inner
     * class, creating it with new needs an enclosing instance.
     */
    public class AttributionSourceBean implements Serializable {
        private long systemTime;
        private int source = -1;
        private int areaType = 0;

        public int getAreaType() {
            return areaType;
        }

        public int getSource() {
            return source;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        @Override
        public String toString() {
            // Joins decoded label strings with the three fields and closes with a brace.
            return StringDecoder.decode("", "") + systemTime +
                    StringDecoder.decode("", "") + source +
                    StringDecoder.decode("", "") + areaType + "}";
        }
    }
}
