/*
 * Prepares every payment test from scratch before it runs. It starts a local payment server and
 * puts its URL in PaymentConfig. It installs new user, purchase and service-factory instances,
 * drops the PaymentManager and PaymentUserManager singletons, and resets Alipay and WeChat state.
 * It then gives a new manager an order, product, trade number, token, user id and callback. The
 * callback stores each result and logs it as "failure" or "success" with its type/code in events,
 * which tests compare. await and settle pump the main looper while worker threads answer.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.PaymentResult;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.context.AppContext;
import engine.core.app.purchase.PurchaseService;
import engine.core.app.service.Services;
import engine.core.app.service.UserService;
import engine.core.web.api.client.rest.ServiceFactory;
import stub.payment.server.PaymentServerStub;

/** Fresh stand-ins, a payment server on 127.0.0.1 and a host activity for every payment test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PaymentTestBase {

    static final String ORDER = "ccdraw";
    static final String PRODUCT = "ccdraw.all";

    PaymentServerStub server;
    BaseActivity activity;
    /**
     * A CopyOnWriteArrayList and volatile fields, because callbacks can run on payment threads
     * while the test thread polls these values.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    volatile PaymentResult result;
    volatile Activity resultActivity;

    @Before
    public void setUpPayment() throws Exception {
        server = PaymentServerStub.start();
        // The URL is set before the managers are rebuilt, since order clients read it once when
        // they load; the request log is cleared so each test counts only its own.
        PaymentConfig.SERVER_URL = server.getUrl();
        server.getRequests().clear();
        Services.userService = new UserService();
        Services.purchaseService = new PurchaseService();
        Services.serviceFactory = new ServiceFactory();
        // Nulling the singletons makes getInstance build new managers, so state from an earlier
        // test cannot leak in.
        PaymentManager.instance = null;
        PaymentUserManager.instance = null;
        PayTask.reset();
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.getSentRequests().clear();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        PaymentManager manager = PaymentManager.getInstance();
        manager.setOrderId(ORDER);
        manager.setProductId(PRODUCT);
        manager.setTradeNo("wx_ccdraw");
        manager.setToken("alipay");
        manager.setUserId("ccdraw-app");
        manager.setCallback(new PaymentManager.PaymentCallback() {
            @Override
            public void onFailure(PaymentResult r) {
                result = r;
                events.add("failure " + r.getType() + "/" + r.getCode());
            }

            @Override
            public void onSuccess(Activity a, PaymentResult r) {
                result = r;
                resultActivity = a;
                events.add("success " + r.getType() + "/" + r.getCode());
            }
        });
        // The host activity is built last, once all shared state is in place.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    void signIn(String account) {
        // The password is "pw-" plus the account; login runs with no listener, and the check
        // confirms the service now reports a signed-in user.
        Services.userService.register(account, "pw-" + account);
        PaymentUserManager.getInstance().login(account, "pw-" + account, null, null);
        assertTrue(Services.userService.isLoggedIn());
    }

    /** Runs the main looper, with short sleeps for the HTTP and payment threads, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass fails the test once ten seconds are up, idles the main looper to run posted
        // callbacks, then sleeps 20 ms so other threads can post more. The final idle runs
        // anything posted after the condition turned true.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and worker threads run for a while, for paths that end without a callback. */
    static void settle() throws InterruptedException {
        // The condition turns true after half a second, well before await's ten-second limit.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }
}
