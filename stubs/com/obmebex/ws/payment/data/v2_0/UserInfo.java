// Stand-in for the maker's web-service data class com.obmebex.ws.payment.data.v2_0.UserInfo (passed on
// sign-in; the payment library reads none of it).
package com.obmebex.ws.payment.data.v2_0;

public class UserInfo {
}
