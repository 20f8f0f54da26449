package com.obmebex.lib.payment.handler.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2, read from its map: resultStatus, result and memo. A missing map or
 * key leaves the value null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
