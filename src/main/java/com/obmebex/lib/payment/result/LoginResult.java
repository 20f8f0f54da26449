/*
 * Holds the outcome of a login or registration attempt as a type, a code and an optional message.
 * When no message is stored, getMessage builds localized text from the code, using the app context
 * resources, each time it is called. Codes 1, 2, 3, 5 and 6 have their own strings. Code 0 gives
 * success text only when type is 0; any other unknown code gives a generic error string.
 */
package com.obmebex.lib.payment.result;

import android.content.Context;
import android.content.res.Resources;

import com.obmebex.lib.payment.R;

import app.core.context.AppContext;

public class LoginResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NETWORK_ERROR = 1;
    /**
     * Same value as CODE_NETWORK_ERROR, so the two cannot be told apart; getMessage treats both as
     * a network error.
     */
    public static final int CODE_PAYMENT_NETWORK_ERROR = 1;
    public static final int CODE_SMS_ERROR = 2;
    public static final int CODE_DEVICE_LIMIT = 3;
    public static final int CODE_USER_CANCEL = 5;
    /**
     * No constant uses 4, so a code of 4 resolves to the generic login_error_other text.
     */
    public static final int CODE_INVALID_ACCOUNT = 6;

    // 注册或登录的方式
    private int type;

    // 登录失败的错误码
    private int code;

    // 登录失败的错误信息
    private String message;

    public LoginResult(int type) {
        this.type = type;
    }

    public LoginResult(int type, int code) {
        this.type = type;
        this.code = code;
    }

    public LoginResult(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * A null or empty message leaves the field null, so getMessage derives text from the code. The
     * (int, String) constructor stores an empty string as given, and getMessage then returns "".
     */
    public LoginResult(int type, int code, String message) {
        this.type = type;
        this.code = code;

        if (message != null && !message.isEmpty()) {
            this.message = message;
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * 未设置错误信息时，message由错误码在此处解析返回
     */
    public String getMessage() {
        // Nothing is cached, so every call with no stored message reads the resources again.
        String msg = this.message;
        if (null == msg) {
            Context context = AppContext.getContext();
            Resources resources = context.getResources();
            // Type 0 with code 0 gives the success text; a nonzero code gives its error text
            // whatever the type. Any other type with code 0 gives "".
            if (type == 0 && code == LoginResult.CODE_SUCCESS) {
                msg = resources.getString(R.string.login_success);
            } else {
                switch (code) {
                    case LoginResult.CODE_SUCCESS:
                        msg = "";
                        break;
                    // Code 1 uses the payment_error_network string, not a login string.
                    case LoginResult.CODE_NETWORK_ERROR:
                        msg = resources.getString(R.string.payment_error_network);
                        break;
                    case LoginResult.CODE_SMS_ERROR:
                        msg = resources.getString(R.string.login_error_sms);
                        break;
                    case LoginResult.CODE_DEVICE_LIMIT:
                        msg = resources.getString(R.string.login_error_device_limit);
                        break;
                    case LoginResult.CODE_USER_CANCEL:
                        msg = resources.getString(R.string.login_error_user_cancel);
                        break;
                    case LoginResult.CODE_INVALID_ACCOUNT:
                        msg = resources.getString(R.string.login_error_invalid_account);
                        break;
                    // For example, code 4 or -1 ends up here.
                    default:
                        msg = resources.getString(R.string.login_error_other);
                        break;
                }
            }
        }
        return msg;
    }

    public int getType() {
        return type;
    }
}
