/*
 * Handles the user side of payment. It logs in through userService with an account, password,
 * session token and SMS code, and starts payment once a user is logged in. It also requests SMS
 * codes and validates login input. Logging in as a different account than the current one first
 * logs out, then re-enters loginInternal, which then finds no user and logs in. Results reach a
 * PaymentResultListener as LoginResult codes, and requestSmsCode records pendingPhone for
 * isPendingPhone to check later.
 */
package com.obmebex.lib.payment.handler.user;

import android.app.Activity;
import android.text.TextUtils;

import engine.core.app.service.Services;
import engine.core.app.service.UserService;
import engine.core.web.api.client.rest.ServiceCallback;
import engine.core.web.api.client.rest.service.SmsService;

import com.obmebex.gdx.event.object.UserLoginEvent;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.result.LoginResult;
import com.obmebex.lib.payment.view.login.LoginFragment;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

/**
 * Lazily created singleton. It holds the login callback and, in pendingPhone, the phone number
 * the last SMS code was sent to.
 */
public class PaymentUserManager {

    public static final String TAG = "PaymentUserManager";
    /**
     * The number of digits isSmsCode requires: "123456" passes and "12345" fails.
     */
    public static final int SMS_CODE_LENGTH = 6;

    public interface LoginCallback {
        void onLoginRequired(Activity activity);

        void onLoggedIn();
    }

    /**
     * Public and non-final, so any class can replace or clear it; getInstance creates a new one
     * only while it is null.
     */
    public static PaymentUserManager instance;
    private LoginCallback loginCallback;
    private String pendingPhone;

    public static PaymentUserManager getInstance() {
        if (instance == null) {
            instance = new PaymentUserManager();
        }
        return instance;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Dereferences the user and its session without checks, so call it only while a user is logged
     * in; getUserAccount has the same precondition.
     */
    public String getSessionToken() {
        return Services.userService.getUser().getSession().getToken();
    }

    public String getUserAccount() {
        return Services.userService.getUser().getAccount();
    }

    /**
     * The callback is stored on both paths. When no user is logged in, onLoginRequired gets the
     * activity; otherwise PaymentManager.pay starts with the given activity.
     */
    public void requireLogin(final Activity activity, final LoginCallback callback) {
        if (!Services.userService.isLoggedIn()) {
            loginCallback = callback;
            if (loginCallback != null) {
                loginCallback.onLoginRequired(activity);
            }
        } else {
            loginCallback = callback;
            PaymentManager.getInstance().pay(activity);
        }
    }

    public void login(final String account, final String password, final String sessionToken, final PaymentManager.PaymentResultListener resultListener) {
        loginInternal(account, password, sessionToken, null, resultListener);
    }

    /**
     * This string is the user id that each payment handler sends with its order request.
     */
    public String getUserId() {
        return String.valueOf(Services.userService.getUserId());
    }

    /**
     * smsCode is null when reached through login. A null account is answered with
     * CODE_INVALID_ACCOUNT before userService is touched.
     */
    public void loginInternal(final String account, final String password, final String sessionToken, final String smsCode, final PaymentManager.PaymentResultListener resultListener) {
        if (account == null) {
            if (resultListener != null) {
                resultListener.onFailure(new LoginResult(1, LoginResult.CODE_INVALID_ACCOUNT));
            }
            return;
        }
        if (Services.userService.isLoggedIn()) {

            // The account is compared with the logged-in account. On a match, no logout or login
            // happens.
            if (account.equals(PaymentUserManager.getInstance().getUserAccount())) {
                if (resultListener != null) {
                    resultListener.onSuccess(new LoginResult(0));
                }
            } else {
                // log out the current user first, then retry the login
                Services.userService.logout(new UserService.LogoutListener() {
                    @Override
                    public void onSuccess() {
                        // The second call expects isLoggedIn to be false now, and so it takes the
                        // login branch with the same arguments.
                        loginInternal(account, password, sessionToken, smsCode, resultListener);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (resultListener != null) {
                            resultListener.onFailure(new LoginResult(1, LoginResult.CODE_NETWORK_ERROR));
                        }
                    }
                });
            }
        } else {

            // userService.login takes sessionToken before password, the reverse of this method's
            // parameter order.
            Services.userService.login(account, sessionToken, password, smsCode, new UserService.LoginListener() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (resultListener != null) {
                        resultListener.onSuccess(new LoginResult(0));
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (resultListener != null) {
                        // A device-limit rejection gets its own code. Every other failure maps to
                        // CODE_NETWORK_ERROR.
                        if (e instanceof UserLoginEvent.DeviceLimitReachedException) {
                            resultListener.onFailure(new LoginResult(1, LoginResult.CODE_DEVICE_LIMIT));
                        } else {
                            resultListener.onFailure(new LoginResult(1, LoginResult.CODE_NETWORK_ERROR));
                        }
                    }
                }
            });
        }
    }

    /**
     * 检测电话号码是否合法
     */
    public static boolean isPhoneNumber(String num) {
        // A null or empty input gives false without reaching matches.
        if (TextUtils.isEmpty(num)) {
            return false;
        }
        // matches needs the whole string to fit: a 1 followed by ten digits. So "12345678901"
        // passes, while "+8612345678901" or any 10-digit number fails.
        String regex = "[1]\\d{10}";
        return num.matches(regex);
    }

    /**
     * 检测是否是数字
     */
    public static boolean isNumeric(String str) {
        // Accepts only text that parses as an int. "123" and "-5" pass, while "12a", null and
        // "99999999999" (beyond Integer.MAX_VALUE) give false.
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True for more than 100 characters; a null argument throws NullPointerException.
     */
    public static boolean isTooLong(String s) {
        return s.length() > 100;
    }

    public static boolean isSmsCode(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            return false;
        }
        // Builds the pattern \d{6}, so the code must be exactly six digits with nothing else
        // around them.
        String regex = "\\d{" + SMS_CODE_LENGTH + "}";
        return captcha.matches(regex);
    }

    /**
     * The server's reply string serves as the result. A six-digit reply counts as a sent code, and
     * anything else is shown as the error text.
     */
    public void requestSmsCode(String phoneNumber, final LoginFragment loginView) {
        SmsService smsService = Services.serviceFactory.create(SmsService.class);
        smsService.requestSmsCode(phoneNumber, new ServiceCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply may arrive after the fragment has left the screen. UI calls and
                // pendingPhone updates happen only while it is attached and its activity is not
                // finishing; otherwise the reply is dropped.
                if (loginView != null && loginView.isAdded() && loginView.getActivity() != null
                        && !loginView.getActivity().isFinishing()) {
                    if (PaymentUserManager.isSmsCode(s)) {
                        // The phone number is stored; isPendingPhone compares against it.
                        pendingPhone = phoneNumber;
                        loginView.onSmsCodeSent();
                    } else {
                        pendingPhone = null;
                        loginView.showError(s);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (loginView != null && loginView.isAdded() && loginView.getActivity() != null
                        && !loginView.getActivity().isFinishing()) {
                    // Clearing pendingPhone makes isPendingPhone false for every number until a
                    // later request succeeds.
                    pendingPhone = null;
                    loginView.showError(loginView.getResources().getString(R.string.get_sms_code_failure));
                }
            }
        });
    }

    /**
     * Returns false when no code request has succeeded yet, or when the last one failed or got a
     * non-code reply.
     */
    public boolean isPendingPhone(String phoneNumber) {
        if (pendingPhone != null && pendingPhone.equals(phoneNumber)) {
            return true;
        }
        return false;
    }
}
