package com.obmebex.lib.payment;

/**
 * Settings of the payment library. The order clients read SERVER_URL once, when they load.
 */
public class PaymentConfig {

    public static String SERVER_URL = BuildConfig.SERVER_ROOT.replaceAll("/+$", "");
}
