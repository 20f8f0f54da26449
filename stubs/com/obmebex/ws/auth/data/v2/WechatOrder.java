// Stand-in for the maker's web-service data class com.obmebex.ws.auth.data.v2.WechatOrder: a WeChat
// prepay order as the payment server sends it in JSON.
package com.obmebex.ws.auth.data.v2;

public class WechatOrder {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
