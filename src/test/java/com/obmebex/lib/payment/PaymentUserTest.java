/*
 * Covers PaymentUserManager and the result types. It tests login and account switching against
 * UserService, requireLogin either asking its callback or going on to an Alipay order, and SMS
 * code requests reported as LoginFragment toasts. It also checks the static input checks and the
 * string each PaymentResult and LoginResult code resolves to. Login outcomes are logged in logins
 * in the same type/code form PaymentTestBase uses for payment events.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.view.login.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import engine.core.app.service.Services;
import engine.core.app.service.UserService;
import engine.core.web.api.client.rest.service.SmsService;

/** Issue 7, jobs 1-5: login, requireLogin, SMS code, input checks, result messages. */
public class PaymentUserTest extends PaymentTestBase {

    private final List<String> logins = new ArrayList<>();

    /**
     * Records each login result in call order, so a whole sequence is compared at once.
     */
    private final PaymentManager.PaymentResultListener listener = new PaymentManager.PaymentResultListener() {
        @Override
        public void onSuccess(LoginResult r) {
            logins.add("success " + r.getType() + "/" + r.getCode());
        }

        @Override
        public void onFailure(LoginResult r) {
            logins.add("failure " + r.getType() + "/" + r.getCode());
        }
    };

    private String text(int id) {
        return activity.getString(id);
    }

    @Test
    public void loginChecksTheAccountAndSwitchesUsers() {
        PaymentUserManager users = PaymentUserManager.getInstance();
        Services.userService.register("alice", "secret");
        Services.userService.register("bob", "hunter2");
        // A null account gives code 6 (the invalid-account text) and a wrong password code 1; the
        // right one succeeds. Logging in again as the signed-in account keeps its session token
        // even with another password, and a switch to a second account succeeds. A failed login
        // after that leaves nobody signed in.
        users.login(null, "secret", null, listener);
        users.login("alice", "wrong", null, listener);
        assertFalse(Services.userService.isLoggedIn());
        users.login("alice", "secret", null, listener);
        String token = users.getSessionToken();
        users.login("alice", "anything", null, listener);
        assertEquals(token, users.getSessionToken());
        users.login("bob", "hunter2", null, listener);
        assertEquals("bob", users.getUserAccount());
        users.login("alice", "wrong", null, listener);
        assertFalse(Services.userService.isLoggedIn());
        assertEquals(Arrays.asList("failure 1/6", "failure 1/1", "success 0/0", "success 0/0", "success 0/0",
                "failure 1/1"), logins);

        // the service refuses: the device limit on login, then a logout on a switch of users
        logins.clear();
        // This service refuses login for one account with the device-limit exception and fails
        // every logout. That gives code 3 for the refused account and success for a fresh login. A
        // switch whose logout fails gives code 1 and keeps the previous account.
        Services.userService = new UserService() {
            @Override
            public void login(String account, String token, String password, String smsCode, LoginListener l) {
                if ("carol".equals(account)) {
                    l.onFailure(new UserLoginEvent.DeviceLimitReachedException());
                } else {
                    super.login(account, token, password, smsCode, l);
                }
            }

            @Override
            public void logout(LogoutListener l) {
                l.onFailure(new IllegalStateException("offline"));
            }
        };
        // The overriding service is a new instance, so the account is registered again.
        Services.userService.register("bob", "hunter2");
        users.login("carol", "secret", null, listener);
        users.login("bob", "hunter2", null, listener);
        users.login("alice", "secret", null, listener);
        assertEquals("bob", users.getUserAccount());
        assertEquals(Arrays.asList("failure 1/3", "success 0/0", "failure 1/1"), logins);
    }

    @Test
    public void requireLoginPaysWhenSignedInAndAsksOtherwise() throws Exception {
        // Records each activity the callback is asked to log in on.
        final List<Activity> asked = new ArrayList<>();
        PaymentUserManager.LoginCallback callback = new PaymentUserManager.LoginCallback() {
            @Override
            public void onLoginRequired(Activity a) {
                asked.add(a);
            }

            @Override
            public void onLoggedIn() {
            }
        };
        // Not signed in: the callback is asked once, with the given activity, and no dialog
        // appears.
        PaymentUserManager.getInstance().requireLogin(activity, callback);
        assertEquals(Arrays.asList(activity), asked);
        assertNull(ShadowDialog.getLatestDialog());

        // Signed in: the callback is stored but not asked again, and an Alipay order is posted,
        // ending in the usual failure 1/5.
        signIn("alice");
        PaymentUserManager.getInstance().requireLogin(activity, callback);
        assertSame(callback, PaymentUserManager.getInstance().getLoginCallback());
        assertEquals(1, asked.size());
        await(() -> result != null);
        assertEquals(Arrays.asList("POST /ali/1001/orders"), server.getRequests());
        assertEquals(Arrays.asList("failure 1/5"), events);
    }

    @Test
    public void smsCodeMarksThePendingPhoneAndSignsIn() {
        PaymentUserManager users = PaymentUserManager.getInstance();
        LoginFragment view = new LoginFragment();
        // Attaching the fragment gives getActivity a value for its toasts.
        activity.getFragmentManager().beginTransaction().add(view, "login").commitNow();
        String phone = "13800138000";
        users.requestSmsCode(phone, view);
        assertEquals(text(R.string.sms_code_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(users.isPendingPhone(phone));
        // The code the SMS service sent is read back; a leading 9 makes it wrong, which fails with
        // code 1, while the real one signs in with the phone as the account.
        SmsService sms = Services.serviceFactory.create(SmsService.class);
        users.loginInternal(phone, null, null, "9" + sms.getSentCode(phone), listener);
        users.loginInternal(phone, null, null, sms.getSentCode(phone), listener);
        assertEquals(Arrays.asList("failure 1/1", "success 0/0"), logins);
        assertEquals(phone, users.getUserAccount());

        // A malformed number gets its own toast and is not marked pending.
        users.requestSmsCode("12345", view);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(users.isPendingPhone("12345"));

        // While the service fails, a request through the detached fragment adds no toast (still
        // three) and keeps the phone pending; one through the attached fragment shows the failure
        // text and clears it.
        users.requestSmsCode(phone, view);
        sms.setFailing(true);
        users.requestSmsCode(phone, new LoginFragment());
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(users.isPendingPhone(phone));
        users.requestSmsCode(phone, view);
        assertEquals(text(R.string.get_sms_code_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(users.isPendingPhone(phone));
    }

    @Test
    public void inputChecks() {
        // An 11-digit number starting with 1 passes; null, empty, another first digit, ten digits,
        // a + prefix or spaces fail.
        assertTrue(PaymentUserManager.isPhoneNumber("13800138000"));
        for (String bad : new String[] {null, "", "23800138000", "1380013800", "+8613800138000", "138 0013 8000"}) {
            assertFalse(bad, PaymentUserManager.isPhoneNumber(bad));
        }
        // A leading minus passes, but letters, empty input and this 11-digit number fail.
        assertTrue(PaymentUserManager.isNumeric("-42"));
        for (String bad : new String[] {null, "", "12a", "13800138000"}) {
            assertFalse(bad, PaymentUserManager.isNumeric(bad));
        }
        // The strings hold NUL characters, so only length matters: 100 passes, 101 is too long.
        assertFalse(PaymentUserManager.isTooLong(""));
        assertFalse(PaymentUserManager.isTooLong(new String(new char[100])));
        assertTrue(PaymentUserManager.isTooLong(new String(new char[101])));
        // Exactly six digits pass, a leading zero included.
        assertTrue(PaymentUserManager.isSmsCode("012345"));
        for (String bad : new String[] {null, "", "12345", "1234567", "12345a"}) {
            assertFalse(bad, PaymentUserManager.isSmsCode(bad));
        }
    }

    @Test
    public void resultMessagesComeFromTheStrings() {
        // The index is the code: PaymentResult(1, code) shows the string at that index. Code 0 and
        // success give an empty message, and codes past the table or negative fall back to the
        // other-error text. A non-empty custom message wins, while an empty one gives way to the
        // default.
        int[] payment = {0, R.string.login_error_network, R.string.payment_error_server_validation,
                R.string.payment_error_payment, R.string.payment_error_product_unavailable,
                R.string.payment_error_user_cancel_payment, R.string.payment_error_not_authorized,
                R.string.payment_error_service_unavailable, R.string.payment_error_ban, R.string.payment_error_parameter};
        for (int code = 1; code < payment.length; code++) {
            assertEquals(text(payment[code]), new PaymentResult(1, code).getMessage());
        }
        assertEquals("", new PaymentResult(1, 0).getMessage());
        assertEquals("", new PaymentResult(0).getMessage());
        assertEquals(text(R.string.payment_error_other), new PaymentResult(1, 10).getMessage());
        assertEquals(text(R.string.payment_error_other), new PaymentResult(1, -1).getMessage());
        assertEquals("余额不足", new PaymentResult(1, 3, "余额不足").getMessage());
        assertEquals(text(R.string.payment_error_payment), new PaymentResult(1, 3, "").getMessage());

        // LoginResult maps the same way, but success shows the login-success text, a code applies
        // even with type 0, and a lone empty message stays empty.
        int[] login = {0, R.string.payment_error_network, R.string.login_error_sms, R.string.login_error_device_limit,
                R.string.login_error_other, R.string.login_error_user_cancel, R.string.login_error_invalid_account,
                R.string.login_error_other};
        for (int code = 1; code < login.length; code++) {
            assertEquals(text(login[code]), new LoginResult(1, code).getMessage());
        }
        assertEquals("", new LoginResult(1, 0).getMessage());
        assertEquals(text(R.string.login_success), new LoginResult(0).getMessage());
        assertEquals(text(R.string.login_error_user_cancel), new LoginResult(0, 5).getMessage());
        assertEquals("账号已冻结", new LoginResult(1, 6, "账号已冻结").getMessage());
        assertEquals("", new LoginResult(1, "").getMessage());
    }
}
