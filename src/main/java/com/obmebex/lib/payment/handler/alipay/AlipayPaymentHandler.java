/*
 * Runs an Alipay payment. After a login check it shows a progress dialog and asks
 * AlipayOrderClient for an order string built from the shared payment params. It then hands that
 * string to the Alipay SDK's PayTask on a new thread. The SDK's resultStatus either starts
 * purchase verification in PaymentHandler or becomes a failure reported through PaymentManager's
 * callback. Progress is dismissed before the SDK screen opens, so verification later shows its own
 * dialog.
 */
package com.obmebex.lib.payment.handler.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.AlipayOrderClient;
import com.obmebex.lib.payment.handler.base.PaymentHandler;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;

import java.util.Map;

public class AlipayPaymentHandler extends PaymentHandler {

    public static final String TAG = "AlipayPaymentHandler";

    public AlipayPaymentHandler() {
    }

    public AlipayPaymentHandler(BaseActivity host) {
        this.host = host;
    }

    @Override
    public void startPayment() {
        // When no user is logged in, the method returns silently: no dialog is shown and no
        // callback fires.
        if (!isLoggedIn()) {
            return;
        }
        showPurchaseProgress();
        requestOrder();
    }

    /**
     * The order request carries the user id from PaymentUserManager and the map from
     * buildPaymentParams. Only onSuccess moves on to the SDK; onError ends the attempt with
     * CODE_NETWORK.
     */
    protected void requestOrder() {
        AlipayOrderClient client = new AlipayOrderClient();
        client.createOrder(
                PaymentUserManager.getInstance().getUserId(),
                buildPaymentParams(),
                new AlipayOrderClient.OrderCallback() {
                    @Override
                    public void onError() {
                        dismissProgress();
                        if (PaymentManager.getInstance().getCallback() != null) {
                            PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, PaymentResult.CODE_NETWORK));
                        }
                    }

                    @Override
                    public void onSuccess(String orderString) {
                        payOrder(orderString);
                    }
                });
    }

    public static AlipayPaymentHandler newInstance(BaseActivity host) {
        return new AlipayPaymentHandler(host);
    }

    /**
     * The progress dialog is closed before the Alipay checkout screen takes over. payV2 returns
     * only when the payment flow ends, so it runs on its own thread.
     */
    private void payOrder(final String orderInfo) {
        dismissProgress();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(host);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult payResult = new PayResult(result);
                // handleResult runs on this worker thread, so the failure callbacks and
                // startVerification are invoked off the caller's thread.
                handleResult(payResult);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Maps resultStatus to an outcome. "9000" starts verification and "8000" reports nothing.
     * "6001" fails with code 5, "6002" with code 1 and "4001" with code 9. A null status fails
     * with code 3, and any other status, such as "4000", fails with code 3 plus the SDK memo.
     */
    private void handleResult(PayResult result) {
        String resultStatus = result.getResultStatus();
        if (null == resultStatus) {
            if (PaymentManager.getInstance().getCallback() != null) {
                PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 3));
            }
        } else {
            if (resultStatus.equals(AlipayResultCode.RESULT_SUCCESS)) {
                // A success status from the SDK is not final: startVerification polls the purchase
                // service until the order shows as purchased.
                startVerification((Activity) host);
            } else if (resultStatus.equals(AlipayResultCode.RESULT_PROCESSING)) {
           /*
            * 订单正在处理中，支付结果未知
            */
            } else if (resultStatus.equals(AlipayResultCode.RESULT_USER_CANCELLED)) {
            /*
            * 用户取消
            */
                if (PaymentManager.getInstance().getCallback() != null) {
                    PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 5));
                }
            } else if (resultStatus.equals(AlipayResultCode.RESULT_NETWORK_ERROR)) {
            /*
            * 网络连接出错
            */
                if (PaymentManager.getInstance().getCallback() != null) {
                    PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 1));
                }
            } else if (resultStatus.equals(AlipayResultCode.RESULT_INVALID_PARAMS)) {
                if (PaymentManager.getInstance().getCallback() != null) {
                    PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 9));
                }
            } else {
            /*
            * 其他错误
            */
                if (PaymentManager.getInstance().getCallback() != null) {
                    // Statuses without their own branch land here, and the SDK's memo text travels
                    // alongside code 3.
                    PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, 3, result.getMemo()));
                }
            }
        }
    }
}
