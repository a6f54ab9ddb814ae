// Stand-in for Tongdun's device-risk SDK (cn.tongdun.mobrisk), a service not rebuilt here: it
// takes the options and collects nothing.
package cn.tongdun.mobrisk;

import android.content.Context;

public class TDRisk {
    public static final String COUNTRY_CN = "cn";

    public static class Builder {
        public Builder partnerCode(String partnerCode) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder country(String country) {
            return this;
        }
    }

    public static void initWithOptions(Context context, Builder builder) {
    }
}
