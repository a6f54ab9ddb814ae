// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a sign-in service not rebuilt here:
// WeChat is never installed on this machine, so a request is not sent and nothing answers it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return req -> false;
    }
}
