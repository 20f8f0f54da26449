// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: payV2 answers user-cancelled ("6001")
// unless a test's own call sets another answer; an empty order answers invalid parameters ("4001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String answerStatus = "6001";
    private static String answerMemo = "用户中途取消";

    /** Sets the status (null: none) and memo that the next payments answer. */
    public static synchronized void setAnswer(String resultStatus, String memo) {
        answerStatus = resultStatus;
        answerMemo = memo;
    }

    public static void reset() {
        setAnswer("6001", "用户中途取消");
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        String memo;
        synchronized (PayTask.class) {
            status = answerStatus;
            memo = answerMemo;
        }
        if (orderInfo == null || orderInfo.isEmpty()) {
            status = "4001";
            memo = "订单参数错误";
        }
        Map<String, String> result = new HashMap<>();
        if (status != null) {
            result.put("resultStatus", status);
        }
        result.put("memo", memo == null ? "" : memo);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
