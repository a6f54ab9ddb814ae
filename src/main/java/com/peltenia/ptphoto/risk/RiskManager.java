/*
 * Starts the TDRisk SDK once per process. The first call to init sets a static flag, builds
 * options (partner code, app name, app key, CN country) and passes them to TDRisk.initWithOptions.
 * It uses the application context from YoYoApplication.instance rather than the context argument.
 */
package com.peltenia.ptphoto.risk;

import android.content.Context;

import cn.tongdun.mobrisk.TDRisk;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;

public class RiskManager {

    private static boolean initialized;

    public static void init(Context context) {
        // The current flag value is appended to the message before the check, so the first call
        // and any repeat call can be told apart.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + initialized);

        if ( !initialized ) {
            // The flag is set before the context check, so later calls skip this block even if the
            // SDK call below did not run.
            initialized = true;
            TDRisk.Builder builder = new TDRisk.Builder().partnerCode(StringDecoder.decode("", "")).appName(StringDecoder.decode("", "")).appKey(StringDecoder.decode("", "")).country(TDRisk.COUNTRY_CN);
            if (YoYoApplication.instance.getApplicationContext() != null) {
                TDRisk.initWithOptions(YoYoApplication.instance.getApplicationContext(), builder);
            }
        }

    }

}
