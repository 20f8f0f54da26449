/*
 * Base for the payment handlers. start or pay stores the host activity and calls the subclass's
 * startPayment, which fetches an order and launches a payment channel. After a channel reports
 * success, startVerification keeps syncing the purchase service until PaymentManager's order and
 * product show as purchased, then reports the outcome to PaymentManager's callback. Progress
 * dialogs go to the host when one is set, else to DialogManager when a libGDX app is running.
 * retryCount is per-handler state that each verification resets.
 */
package com.obmebex.lib.payment.handler.base;

import android.app.Activity;

import engine.core.app.purchase.PurchaseSyncCallback;
import engine.core.app.service.DialogManager;
import engine.core.app.service.Services;

import com.badlogic.gdx.Gdx;
import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.IAPHandler;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.result.PaymentResult;

import app.core.context.AppContext;
import common.android.net.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class PaymentHandler implements IAPHandler {

    /**
     * Caps sync attempts per verification. retryCount starts at 0, and the tenth failed or
     * unconfirmed sync raises it to 10 and stops polling, so sync runs at most 10 times.
     */
    static final int MAX_RETRY_COUNT = 10;
    protected BaseActivity host;

    private int retryCount;

    public abstract void startPayment();

    @Override
    public void start(Activity activity) {
        // The cast throws ClassCastException when the activity is not a BaseActivity.
        host = (BaseActivity) activity;
        startPayment();
    }

    @Override
    public void pay(Activity activity) {
        start(activity);
    }

    /**
     * A null userService counts as not logged in, so the subclasses' startPayment returns without
     * doing anything.
     */
    protected boolean isLoggedIn() {
        if (Services.userService == null || !Services.userService.isLoggedIn()) {
            return false;
        }
        return true;
    }

    public void startVerification(final Activity activity) {
        showVerifyingProgress();
        // Reset before the first poll so that a later verification on the same handler gets all
        // ten attempts again.
        retryCount = 0;
        pollPurchaseState(activity);
    }

    /**
     * With no host and no Gdx.app, no dialog is shown. The same fallback order holds for the
     * verifying and dismiss methods.
     */
    public void showPurchaseProgress() {
        if (host != null) {
            host.showProgressDialog(AppContext.getContext().getResources().getString(R.string.starting_purchase));
        } else if (Gdx.app != null) {
            DialogManager.getInstance().showProgressDialog(AppContext.getContext().getResources().getString(R.string.starting_purchase));
        }
    }

    public void showVerifyingProgress() {
        if (host != null) {
            host.showProgressDialog(AppContext.getContext().getResources().getString(R.string.verifying_purchase));
        } else if (Gdx.app != null) {
            DialogManager.getInstance().showProgressDialog(AppContext.getContext().getResources().getString(R.string.verifying_purchase));
        }
    }

    public void dismissProgress() {
        if (host != null) {
            host.dismissProgressDialog();
        } else if (Gdx.app != null) {
            DialogManager.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Retries run straight from the callback with no delay. Running out of attempts on a failed
     * sync reports code 1, while syncs that succeed but never show the purchase report code 2.
     * Both paths dismiss the progress dialog first.
     */
    private void pollPurchaseState(final Activity activity) {
        Services.purchaseService.sync(new PurchaseSyncCallback() {
            @Override
            public void onFailure(Throwable e) {
                retryCount++;
                if (retryCount < MAX_RETRY_COUNT) {
                    pollPurchaseState(activity);
                } else {
                    dismissProgress();
                    if (PaymentManager.getInstance().getCallback() != null) {
                        PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 1));
                    }
                }
            }

            @Override
            public void onSuccess() {
                // The purchase is judged by PaymentManager's current order id and product id, so
                // these values must stay unchanged while polling goes on.
                if (Services.purchaseService.isPurchased(PaymentManager.getInstance().getOrderId(), PaymentManager.getInstance().getProductId())) {
                    dismissProgress();
                    if (PaymentManager.getInstance().getCallback() != null) {
                        PaymentManager.getInstance().getCallback().onSuccess(activity, new PaymentResult(0));
                    }
                } else {
                    retryCount++;
                    if (retryCount < MAX_RETRY_COUNT) {
                        pollPurchaseState(activity);
                    } else {
                        dismissProgress();
                        if (PaymentManager.getInstance().getCallback() != null) {
                            PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 2));
                        }
                    }
                }
            }
        });
    }

    /**
     * Values are read from PaymentManager on each call, so the order request reflects its state at
     * the moment the order is requested. use_coin carries isPaying as the string "true" or
     * "false".
     */
    public Map<String, String> buildPaymentParams() {
        Map<String, String> paymentParams = new HashMap<>();
        paymentParams.put("app_id", PaymentManager.getInstance().getUserId());
        paymentParams.put("module_id", PaymentManager.getInstance().getOrderId());
        paymentParams.put("product_id", PaymentManager.getInstance().getProductId());
        paymentParams.put("channel", PaymentManager.getInstance().getToken());
        paymentParams.put("use_coin", String.valueOf(PaymentManager.getInstance().isPaying()));
        paymentParams.put("device_ip", NetworkUtil.getIpAddress());
        return paymentParams;
    }
}
