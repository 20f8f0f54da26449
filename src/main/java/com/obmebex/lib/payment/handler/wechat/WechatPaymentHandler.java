/*
 * Runs a WeChat in-app payment. After a login check it confirms that the WeChat app is installed,
 * shows progress, gets an order from WechatOrderClient and builds a PayReq from it. It then sends
 * the request through the IWXAPI on a new thread. Without WeChat installed it only shows a notice
 * dialog on the UI thread and reports nothing to PaymentManager's callback. The IWXAPI is created
 * in the constructor from the host and an app id read from PaymentManager.getTradeNo().
 */
package com.obmebex.lib.payment.handler.wechat;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.client.WechatOrderClient;
import com.obmebex.lib.payment.handler.base.PaymentHandler;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.util.DialogUtil;
import com.obmebex.ws.auth.data.v2.WechatOrder;

public class WechatPaymentHandler extends PaymentHandler {

    public static final String TAG = "WechatPaymentHandler";

    /**
     * 微信开放平台申请到的app_id
     */
    private String appId;
    private IWXAPI api;

    /**
     * appId and api are fixed here; the app id is read from PaymentManager once, so later changes
     * there do not reach this handler.
     */
    public WechatPaymentHandler(BaseActivity host) {
        this.host = host;
        appId = PaymentManager.getInstance().getTradeNo();
        api = WXAPIFactory.createWXAPI(host, appId);
    }

    private void requestOrder() {
        WechatOrderClient client = new WechatOrderClient();
        client.createOrder(
                PaymentUserManager.getInstance().getUserId(),
                buildPaymentParams(),
                new WechatOrderClient.WechatOrderCallback() {

                    @Override
                    public void onSuccess(WechatOrder order) {
                        // On success the progress dialog stays up; sendPayRequest dismisses it
                        // after the request has been sent.
                        sendPayRequest(order);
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

    @Override
    public void startPayment() {
        if (!isLoggedIn()) {
            return;
        }
        if (isWechatInstalled()) {
            showPurchaseProgress();
            requestOrder();
        } else {
            // runOnUiThread posts the dialog to the main thread whatever thread startPayment runs
            // on. In this case PaymentManager's callback receives no failure.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showDialog(host, null,
                            "\u5f53\u524d\u8bbe\u5907\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef,\u65e0\u6cd5\u4f7f\u7528\u5fae\u4fe1\u652f\u4ed8,\u8bf7\u5b89\u88c5\u540e\u91cd\u8bd5",
                            null, "\u786e\u5b9a");
                }
            });
        }
    }

    public boolean isWechatInstalled() {
        return api.isWXAppInstalled();
    }

    public static WechatPaymentHandler newInstance(BaseActivity host) {
        return new WechatPaymentHandler(host);
    }

    /**
     * registerApp is called with the handler's appId just before sendReq, while the PayReq itself
     * carries the app id returned in the order. After sendReq this class reports neither success
     * nor failure; it only closes the progress dialog.
     */
    private void sendPayRequest(final WechatOrder order) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
              PayReq req = buildPayRequest(order);
              api.registerApp(appId);
            // 调用支付接口
            api.sendReq(req);

            dismissProgress();

            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the seven fields of the server's order into the PayReq unchanged, including its sign.
     */
    private PayReq buildPayRequest(WechatOrder order) {
        PayReq req = new PayReq();
          req.appId       = order.getAppid();
          req.partnerId   = order.getPartnerid();
          req.prepayId    = order.getPrepayid();
          req.packageValue   = order.getPackageValue();
          req.nonceStr    = order.getNoncestr();
          req.timeStamp   = order.getTimestamp();
          req.sign        = order.getSign();
        return req;
    }
}
