// Stand-in for the Alipay SDK's payment and signing (com.alipay.sdk.app), a billing service not
// rebuilt here: every payment or signing answers unpaid (cancelled by the user). Only a test's own
// call to setResultForTest may give another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next payments give; null restores "cancelled". */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return testResult != null ? new HashMap<>(testResult) : cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
