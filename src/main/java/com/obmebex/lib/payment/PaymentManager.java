/*
 * Keeps process-wide payment state in one lazily created instance and turns channel names into
 * IAPHandler objects loaded by class name. Callers put order, product, trade, user and token
 * values and a PaymentCallback on the shared instance, then call payWithAlipay or pay. Both of
 * those ask createHandler for an Alipay handler and pass the activity to it. The getters return
 * the same values, and the paying flag is only set and read through setPaying and isPaying.
 */
package com.obmebex.lib.payment;

import android.app.Activity;

import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.result.PaymentResult;

public class PaymentManager {

    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_HUAWEI = "huaweipay";
    public static final String CHANNEL_NAMIBOX = "namiboxpay";
    public static final String CHANNEL_OPPO = "oppopay";
    public static final String CHANNEL_VIVO = "vivopay";
    public static final String CHANNEL_TV = "tvpay";
    public static final String CHANNEL_MITV = "mitvpay";
    public static final String CHANNEL_HUANTV = "huantvpay";
    public static final String CHANNEL_DANGBEI_TV = "dangbeitvpay";
    public static final String CHANNEL_MIPAY = "mipay";
    public static final String CHANNEL_HUAWEI_TV = "huaweitvpay";
    public static final String CHANNEL_HISENSE_TV = "hisensetvpay";

    /**
     * Null until setCallback runs; getCallback hands back whatever was stored last.
     */
    private PaymentCallback callback;

    /**
     * False until setPaying changes it; nothing in this class sets it by itself.
     */
    private boolean paying;

    /**
     * Public, so code can read or replace it directly; getInstance fills it only when it is still
     * null.
     */
    public static PaymentManager instance;

    private String productId;
    private String orderId;
    private String tradeNo;

    private String userId;
    private String token;

    public interface PaymentResultListener {

        void onSuccess(LoginResult result);

        void onFailure(LoginResult result);
    }

    public interface PaymentCallback {
        void onFailure(PaymentResult result);

        void onSuccess(Activity activity, PaymentResult result);
    }


    private PaymentManager() {

    }

    /**
     * The first call builds the object and later calls return that same object.
     */
    public static PaymentManager getInstance() {

        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    public void setCallback (PaymentCallback callback) {
        this.callback = callback;
    }


    /**
     * If no handler can be built, nothing starts and no callback is invoked.
     */
    public void payWithAlipay(Activity activity) {
        IAPHandler handler = createHandler(activity, CHANNEL_ALIPAY);
        if(handler != null) {
            handler.start(activity);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public PaymentCallback getCallback() {
        return callback;
    }

    public String getProductId() {
        return productId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Each createHandler call builds a new instance, so pay runs on the second object created, not
     * on the one that passed the null check.
     */
    public void pay(Activity activity) {
        if(createHandler(activity, CHANNEL_ALIPAY) != null) {
            createHandler(activity, CHANNEL_ALIPAY).pay(activity);
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    /**
     * The channel is matched with equals against the constants, for example "mipay" selects
     * MipayIAPHandler. An unmatched channel returns null, and a null channel throws
     * NullPointerException from channel.equals.
     */
    public IAPHandler createHandler(Activity activity, String channel) {
        String handlerClassName = null;
        if(channel.equals(CHANNEL_ALIPAY)){
            handlerClassName = "com.obmebex.lib.payment.handler.alipay.AlipayPaymentHandler";
        } else if(channel.equals(CHANNEL_HUAWEI)){
            handlerClassName = "com.obmebex.lib.payment.handler.HuaweiIAPHandler";
        } else if(channel.equals(CHANNEL_NAMIBOX)){
            handlerClassName = "com.obmebex.lib.payment.handler.NamiboxIAPHandler";
        } else if(channel.equals(CHANNEL_OPPO)){
            handlerClassName = "com.obmebex.lib.payment.handler.OppopayIAPHandler";
        } else if(channel.equals(CHANNEL_VIVO)){
            handlerClassName = "com.obmebex.lib.payment.handler.VivopayIAPHandler";
        } else if(channel.equals(CHANNEL_TV)){
            handlerClassName = "com.obmebex.lib.payment.handler.TvIAPHandler";
        } else if(channel.equals(CHANNEL_MITV)){
            handlerClassName = "com.obmebex.lib.payment.handler.MitvIAPHandler";
        } else if(channel.equals(CHANNEL_HUANTV)){
            handlerClassName = "com.obmebex.lib.payment.handler.HuantvIAPHandler";
        } else if(channel.equals(CHANNEL_DANGBEI_TV)){
            handlerClassName = "com.obmebex.lib.payment.handler.DangbeitvIAPHandler";
        } else if(channel.equals(CHANNEL_MIPAY)){
            handlerClassName = "com.obmebex.lib.payment.handler.MipayIAPHandler";
        } else if(channel.equals(CHANNEL_HUAWEI_TV)){
            handlerClassName = "com.obmebex.lib.payment.handler.HuaweitvIAPHandler";
        } else if(channel.equals(CHANNEL_HISENSE_TV)){
            handlerClassName = "com.obmebex.lib.payment.handler.HisensetvIAPHandler";
        }

        // newInstance needs a public no-argument constructor. Any Throwable, such as a class
        // missing from the build or one that is not an IAPHandler, becomes a null return.
        if(handlerClassName != null){
            try {
                return (IAPHandler) Class.forName(handlerClassName).newInstance();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

}
