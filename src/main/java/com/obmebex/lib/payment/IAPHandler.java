package com.obmebex.lib.payment;

import android.app.Activity;

/**
 * A payment channel as PaymentManager drives it: start or pay on the given activity.
 */
public interface IAPHandler {

    void start(Activity activity);

    void pay(Activity activity);
}
