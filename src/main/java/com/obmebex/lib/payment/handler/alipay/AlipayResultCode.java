/*
 * Holds the Alipay SDK resultStatus strings that AlipayPaymentHandler compares with equals.
 * RESULT_FAILED, RESULT_CODE_4004 and RESULT_CODE_4006 have no branch there, so they reach its
 * generic code 3 failure.
 */
package com.obmebex.lib.payment.handler.alipay;

public class AlipayResultCode {

    public static final String RESULT_SUCCESS = "9000";
    public static final String RESULT_PROCESSING = "8000";
    public static final String RESULT_FAILED = "4000";
    public static final String RESULT_CODE_4004 = "4004";
    public static final String RESULT_CODE_4006 = "4006";
    public static final String RESULT_INVALID_PARAMS = "4001";
    public static final String RESULT_USER_CANCELLED = "6001";
    public static final String RESULT_NETWORK_ERROR = "6002";
}
