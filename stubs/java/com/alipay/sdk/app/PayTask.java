// Stand-in for the Alipay SDK's app.PayTask, written from this app's calls. A billing stand-in: it never takes a payment.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers as Alipay does when the user leaves the payment: resultStatus "6001" (cancelled).
 * Only a test's own setTestResultStatus call changes the status it answers (e.g. "9000", paid).
 */
public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test hook: the resultStatus later payV2 calls answer; null goes back to "6001". */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocking, like the real call: run it off the main thread. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored and no payment screen opens; the real payV2
        // runs Alipay's payment flow for the order before it returns.
        String status = testResultStatus == null ? "6001" : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }
}
