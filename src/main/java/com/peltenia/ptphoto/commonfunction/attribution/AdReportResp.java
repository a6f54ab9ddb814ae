/*
 * Wraps an ad report response in the same two forms: a resp_data bean, or a compressed, encoded
 * string that getAdReportBean turns into an AdReportBean on first use. It uses GzipUtils, two
 * substitutions, NativeLib.ΟΟoΟ0 with mode 3 and oou3bfu3bfo.oΟοOΟ. A bean that is already
 * present, from JSON or setAdReportBean, wins over the string.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import android.text.TextUtils;

import com.android.nativelib.NativeLib;
import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.google.gson.annotations.SerializedName;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BaseBean;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.GzipUtils;

import java.io.Serializable;

public class AdReportResp extends BaseBean implements Serializable {
    @SerializedName("resp_data")
    private AdReportBean adReportBean;
    /**
     * After the getter has tried a decode this is always null, so a second call cannot retry it or
     * read the raw payload back.
     */
    private String encrypt_compress_resp_data = null;


    public AdReportBean getAdReportBean() {
        if (adReportBean == null) {
            // Decode the compressed, encrypted payload once, then drop it
            if (!TextUtils.isEmpty(encrypt_compress_resp_data)) {
                try {
                    String unzippedString = GzipUtils.decompressString(encrypt_compress_resp_data);
                    // A null decompression result and any thrown exception both end with a log
                    // entry and a null bean.
                    if (unzippedString != null) {
                        String unzippedString_encode = unzippedString.replaceAll(StringDecoder.decode("",""), StringDecoder.decode("","")).replaceAll(StringDecoder.decode("",""), StringDecoder.decode("",""));
                        String originalString = NativeLib.ΟΟoΟ0(YoYoApplication.instance.getApplicationContext(), unzippedString_encode, 3);
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") + originalString);
                        adReportBean = com.blankj.utilcode.util.oou3bfu3bfo.oΟοOΟ(originalString, AdReportBean.class);
                    } else {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("",""), StringDecoder.decode("","") );
                    }
                } catch (Exception e) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""), StringDecoder.decode("","") + e);
                }
                encrypt_compress_resp_data = null;
            }
        }
        return adReportBean;
    }

    /**
     * Returns null once getAdReportBean has attempted a decode.
     */
    public String getEncrypt_compress_resp_data() {
        return encrypt_compress_resp_data;
    }

    public void setAdReportBean(AdReportBean adReportBean) {
        this.adReportBean = adReportBean;
    }

    public void setEncrypt_compress_resp_data(String encrypt_compress_resp_data) {
        this.encrypt_compress_resp_data = encrypt_compress_resp_data;
    }
}
