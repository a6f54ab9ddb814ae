// Stand-in for the Alipay SDK's sign-in (com.alipay.sdk.app), a service not rebuilt here: there
// is no Alipay to sign in with, so every request answers as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
