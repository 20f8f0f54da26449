/*
 * Creates WeChat orders on the payment server: one call parses a JSON order, and the other returns
 * a QR-code payment link. Both methods check the network through BaseOrderClient and call onError
 * at once on the caller's thread when offline. Otherwise they POST the params map as form fields,
 * and the result arrives on the main looper. Each reply is checked before success is reported. The
 * JSON order must parse as a WechatOrder, and the QR reply must be a non-null body starting with
 * "weixin"; anything else becomes onError.
 */
package com.obmebex.lib.payment.client;

import android.os.Looper;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.obmebex.lib.net.http.HttpClientProvider;
import com.obmebex.lib.payment.PaymentConfig;
import com.obmebex.ws.auth.data.v2.WechatOrder;

import java.util.Map;

/**
 * API Client for WechatOrderClient, following RESTful API
 */
public class WechatOrderClient extends BaseOrderClient {

    public static final String TAG = "WechatOrderClient";

    public com.loopj.android.http.AsyncHttpClient httpClient = HttpClientProvider.getClient();

    public interface WechatOrderCallback {

        void onError();

        void onSuccess(WechatOrder order);

    }

    /**
     * For userId "42", the order URL is SERVER_URL + "/wechat/42/orders" and the QR URL adds
     * "/qr_code".
     */
    public static final String BASE_URL = PaymentConfig.SERVER_URL + "/wechat";

    public void createOrder(String userId, Map<String, String> params, final WechatOrderCallback callback) {
        if (!isAvailable()) {
            callback.onError();
            return;
        }

        String url = BASE_URL + "/" + userId + "/orders";
        Log.d(TAG,"createOrder:" + url);
        RequestParams requestParams = new RequestParams(params);
        httpClient.post(url, requestParams, new com.loopj.android.http.AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // A new Gson instance is built for each response.
                try {
                    // Only JsonSyntaxException is turned into onError. Gson parses an empty body
                    // to null, and that null is passed to onSuccess unchanged.
                    WechatOrder order = new GsonBuilder().create().fromJson(new String(response), WechatOrder.class);
                    callback.onSuccess(order);
                } catch (JsonSyntaxException e) {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable error) {
                // Failure details are dropped, so callers cannot tell a server error from a
                // transport error.
                callback.onError();
            }
        });
    }

    public interface QrCodeCallback {

        void onError();

        void onSuccess(String url);

    }

    /**
     * Success carries the response body itself as the payment link, not a parsed object.
     */
    public void createQrCodeOrder(String userId, Map<String, String> params, final QrCodeCallback callback) {
        if (!isAvailable()) {
            callback.onError();
            return;
        }

        String url = BASE_URL + "/" + userId + "/orders/qr_code";
        Log.d(TAG, "createQRCodeOrder:" + url);
        RequestParams requestParams = new RequestParams(params);
        httpClient.post(url, requestParams, new com.loopj.android.http.AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // A null body skips the link check and goes straight to onError.
                if (response != null) {
                    String urlRes = new String(response);
                    // A body beginning "weixin" is accepted; an empty body or one beginning "http"
                    // falls through to onError.
                    if (isWeixinUrl(urlRes)) {
                        callback.onSuccess(urlRes);
                        return;
                    }
                }
                callback.onError();
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable error) {
                callback.onError();
            }
        });
    }

    /**
     * check if response starts with a weixin url
     */
    private boolean isWeixinUrl(String url) {
        // The check is case-sensitive, so a body starting with "Weixin" is rejected.
        return url != null && url.startsWith("weixin");
    }

}
