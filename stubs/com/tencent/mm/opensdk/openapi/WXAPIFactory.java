// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory: WeChat is not installed
// unless a test's own call says so; a request sent after a successful registerApp is recorded.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {

    private static volatile boolean appInstalled;
    private static final List<PayReq> sentRequests = new CopyOnWriteArrayList<>();

    public static void setWXAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    /** The requests sent so far (a test may clear it). */
    public static List<PayReq> getSentRequests() {
        return sentRequests;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean isWXAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean registerApp(String id) {
                if (!appInstalled || id == null || id.isEmpty()) {
                    return false;
                }
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (!appInstalled || registeredAppId == null) {
                    return false;
                }
                sentRequests.add(req);
                return true;
            }
        };
    }
}
