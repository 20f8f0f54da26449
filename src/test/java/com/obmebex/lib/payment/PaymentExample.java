package com.obmebex.lib.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.result.PaymentResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import engine.core.app.service.Services;
import stub.payment.server.PaymentServerStub;

/**
 * README's payment example: sign in, point the library at the payment-server stand-in on 127.0.0.1
 * and pay with Alipay. Run it by name:
 * mvn -q test -Dtest=PaymentExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentExample {

    @Test
    public void payWithAlipay() throws Exception {
        PaymentServerStub server = PaymentServerStub.start();
        // The order clients read SERVER_URL once, when they load: set it before the first payment.
        PaymentConfig.SERVER_URL = server.getUrl();
        System.out.println("payment server: " + PaymentConfig.SERVER_URL);

        // The host activity records the application context the library reads its texts from.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Services.userService.register("13800138000", "demo-password");
        PaymentUserManager.getInstance().login("13800138000", "demo-password", null,
                new PaymentManager.PaymentResultListener() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        System.out.println("signed in: " + result.getMessage() + " (user id "
                                + PaymentUserManager.getInstance().getUserId() + ")");
                    }

                    @Override
                    public void onFailure(LoginResult result) {
                        System.out.println("sign-in failed: " + result.getMessage());
                    }
                });

        final AtomicReference<PaymentResult> answer = new AtomicReference<>();
        PaymentManager payment = PaymentManager.getInstance();
        payment.setOrderId("ccdraw");
        payment.setProductId("ccdraw.all");
        payment.setToken("alipay");
        payment.setCallback(new PaymentManager.PaymentCallback() {
            @Override
            public void onFailure(PaymentResult result) {
                answer.set(result);
            }

            @Override
            public void onSuccess(Activity activity, PaymentResult result) {
                answer.set(result);
            }
        });

        payment.payWithAlipay(activity);
        // The order reply arrives on the main looper; Alipay answers on its own thread.
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("server saw: " + server.getRequests());
        System.out.println("order string: " + server.getLastReply());
        PaymentResult result = answer.get();
        System.out.println(result == null ? "no PaymentResult within 10 s"
                : "PaymentResult code " + result.getCode() + ": " + result.getMessage());
    }
}
