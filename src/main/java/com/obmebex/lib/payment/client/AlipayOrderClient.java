/*
 * Sends order requests to the payment server's Alipay endpoint and returns the raw response body
 * as a string. Each method first checks the network through BaseOrderClient and, when offline,
 * calls onError at once on the caller's thread. Otherwise the request is asynchronous and its
 * result arrives on the main looper.
 */
package com.obmebex.lib.payment.client;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.obmebex.lib.net.http.HttpClientProvider;
import com.obmebex.lib.payment.PaymentConfig;

import java.util.Map;

/**
 * API Client for Alipay orders
 */
public class AlipayOrderClient extends BaseOrderClient {

    public static final String TAG = "AlipayOrderClient";

    public com.loopj.android.http.AsyncHttpClient httpClient = HttpClientProvider.getClient();

    public interface OrderCallback {

        void onError();

        void onSuccess(String json);

    }

    /**
     * Fixed when the class loads, so for userId "42" createOrder posts to SERVER_URL +
     * "/ali/42/orders".
     */
    public static final String BASE_URL = PaymentConfig.SERVER_URL + "/ali";

    /**
     * The params map becomes the form fields of the POST.
     */
    public void createOrder(String userId, Map<String, String> params, final OrderCallback callback) {
        if (!isAvailable()) {
            callback.onError();
            return;
        }

        String url = BASE_URL + "/" + userId + "/orders";
        Log.d(TAG, "createOrder:" + url);
        RequestParams requestParams = new RequestParams(params);
        // Handing in the main looper makes both callbacks run on the UI thread.
        httpClient.post(url, requestParams, new com.loopj.android.http.AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                // The body is decoded with the platform default charset and passed on without any
                // check of its content.
                callback.onSuccess(new String(response));
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable error) {
                // The status code, error body and Throwable are dropped, so callers only learn
                // that the request failed.
                callback.onError();
            }
        });
    }

    @Deprecated
    public interface OrderListCallback {

        void onError();

        void onSuccess(String json);

    }

    @Deprecated
    public void retrieveOrders(String userId, final OrderListCallback callback) {
        if (!isAvailable()) {
            callback.onError();
            return;
        }

        // Unlike createOrder, this uses GET and the path ends with a slash.
        String url = BASE_URL + "/" + userId + "/orders/";
        Log.d(TAG, "retrieveOrders:" + url);
        httpClient.get(url, new com.loopj.android.http.AsyncHttpResponseHandler(Looper.getMainLooper()) {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] response) {
                callback.onSuccess(new String(response));
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] errorResponse, Throwable error) {
                callback.onError();
            }
        });
    }
}
