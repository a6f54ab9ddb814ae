/*
 * Carries the attribution source result, either directly in resp_data or as a compressed, encoded
 * string that getAttributionSourceBean decodes once on demand. The decode uses the same GzipUtils,
 * substitution and NativeLib.ΟΟoΟ0 chain and writes its result into resp_data, so the direct field
 * and the decoded value share one slot. The nested bean holds a server time, a source code and an
 * area type.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BaseBean;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.GzipUtils;

import java.io.Serializable;

public class AttributionSourceResp extends BaseBean implements Serializable {
    private AttributionSourceBean resp_data;
    private String encrypt_compress_resp_data = null;


    public AttributionSourceBean getAttributionSourceBean() {
        if (resp_data == null) {
            // Decode the compressed, encrypted payload once, then drop it
            if (!TextUtils.isEmpty(encrypt_compress_resp_data)) {
                try {
                    String unzippedString = GzipUtils.decompressString(encrypt_compress_resp_data);
                    if (unzippedString != null) {
                        String unzippedString_encode = unzippedString.replaceAll(StringDecoder.decode("",""), StringDecoder.decode("","")).replaceAll(StringDecoder.decode("",""), StringDecoder.decode("",""));
                        String originalString = NativeLib.ΟΟoΟ0(YoYoApplication.instance.getApplicationContext(), unzippedString_encode, 3);
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + originalString);
                        // A successful decode fills resp_data, so later calls return it straight
                        // away without touching the cleared string.
                        resp_data = com.blankj.utilcode.util.oou3bfu3bfo.oΟοOΟ(originalString, AttributionSourceBean.class);
                    } else {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") );
                    }
                } catch (Exception e) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""), StringDecoder.decode("","") + e);
                }
                encrypt_compress_resp_data = null;
            }
        }
        return resp_data;
    }

    public String getEncrypt_compress_resp_data() {
        return encrypt_compress_resp_data;
    }

    public void setAttributionSourceBean(AttributionSourceBean resp_data) {
        this.resp_data = resp_data;
    }

    public void setEncrypt_compress_resp_data(String encrypt_compress_resp_data) {
        this.encrypt_compress_resp_data = encrypt_compress_resp_data;
    }

    /**
     * This is an inner class, not a static nested class, so code that constructs it directly needs
     * an enclosing AttributionSourceResp instance.
     */
    public class AttributionSourceBean implements Serializable{
        private long systemTime;
        /**
         * Starting values are source -1, areaType 0 and systemTime 0 until a setter or the parser
         * assigns them.
         */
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
            // Joins the three fields, each after a decoded label, and ends with a closing brace.
            return StringDecoder.decode("","")+ systemTime +
                    StringDecoder.decode("","") + source +
                    StringDecoder.decode("","") + areaType +
                    '}';
        }
    }
}
