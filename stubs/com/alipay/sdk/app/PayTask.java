// Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask): no payment service here, so every
// payment comes back unpaid (resultStatus "6001", cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by a test through setTestResult; the app never sets it. */
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments; Alipay's sends the order to pay.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (testResult != null) {
            result.putAll(testResult);
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }

    /** For tests only: the answer payV2 gives from now on; null goes back to unpaid. */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }
}
