// Stand-in for the WeChat open SDK's com.tencent.mm.opensdk.openapi.IWXAPI (the calls the library makes).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
