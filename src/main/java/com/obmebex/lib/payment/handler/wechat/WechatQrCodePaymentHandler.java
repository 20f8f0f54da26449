/*
 * Runs WeChat payment by QR code. After a login check it shows progress and asks WechatOrderClient
 * for a QR-code order built from the shared payment params. On success it opens
 * PaymentWechatActivity with the returned code URL in the "code_url" extra. An order error
 * dismisses progress and reports CODE_NETWORK to PaymentManager's callback, while the success path
 * reports nothing here. Unlike WechatPaymentHandler, it does not check whether WeChat is
 * installed.
 */
package com.obmebex.lib.payment.handler.wechat;

import android.content.Intent;

import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.WechatOrderClient;
import com.obmebex.lib.payment.handler.base.PaymentHandler;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.view.wechat.PaymentWechatActivity;

public class WechatQrCodePaymentHandler extends PaymentHandler {

    public static final String TAG = "WechatQRCodePaymentHandler";

    private String appId;

    public WechatQrCodePaymentHandler(BaseActivity host) {
        this.host = host;
        appId = PaymentManager.getInstance().getTradeNo();
    }

    @Override
    public void startPayment() {
        // When no user is logged in, it returns with no dialog and no callback.
        if (!isLoggedIn()) {
            return;
        }
        showPurchaseProgress();
        requestQrCode();
    }

    private void requestQrCode() {
        WechatOrderClient client = new WechatOrderClient();
        client.createQrCodeOrder(
                PaymentUserManager.getInstance().getUserId(),
                buildPaymentParams(),
                new WechatOrderClient.QrCodeCallback() {

                    @Override
                    public void onSuccess(String codeUrl) {
                        showQrCode(codeUrl);
                    }

                    @Override
                    public void onError() {
                        dismissProgress();
                        if (PaymentManager.getInstance().getCallback() != null) {
                            PaymentManager.getInstance().getCallback().onFailure(new PaymentResult(1, PaymentResult.CODE_NETWORK));
                        }
                    }
                });
    }

    public static WechatQrCodePaymentHandler newInstance(BaseActivity host) {
        return new WechatQrCodePaymentHandler(host);
    }

    /**
     * dismissProgress and startActivity both run on the new thread, not the caller's. The QR-code
     * screen is the next step, and this handler sends no further callback.
     */
    private void showQrCode(final String codeUrl) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                Intent intent = new Intent(host, PaymentWechatActivity.class);
                intent.putExtra("code_url", codeUrl);
                host.startActivity(intent);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
