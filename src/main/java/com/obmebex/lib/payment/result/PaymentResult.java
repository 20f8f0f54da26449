/*
 * Holds the outcome of a payment attempt as a type, an error code and an optional message. When no
 * message is stored, getMessage picks localized text from the code on each call. Code 0 gives an
 * empty string and codes 1 to 9 each have their own string; any other code gives a generic payment
 * error. The type is stored and returned but plays no part in choosing the message.
 */
package com.obmebex.lib.payment.result;

import android.content.Context;
import android.content.res.Resources;

import com.obmebex.lib.payment.R;

import app.core.context.AppContext;

public class PaymentResult {

    public static final int CODE_NONE = 0;
    public static final int CODE_NETWORK = 1;
    /**
     * Same value as CODE_NETWORK, so getMessage gives both the same network text.
     */
    public static final int CODE_NETWORK_ALT = 1;
    public static final int CODE_SERVER_VALIDATION = 2;
    public static final int CODE_PAYMENT = 3;
    public static final int CODE_PRODUCT_UNAVAILABLE = 4;
    public static final int CODE_USER_CANCEL = 5;
    public static final int CODE_NOT_AUTHORIZED = 6;
    public static final int CODE_SERVICE_UNAVAILABLE = 7;
    public static final int CODE_BANNED = 8;
    public static final int CODE_PARAMETER = 9;

    // payment type
    private int type;

    // error code
    private int code;

    // error message
    private String message;

    public PaymentResult(int type) {
        this.type = type;
    }

    public PaymentResult(int type, int code) {
        this.type = type;
        this.code = code;
    }

    /**
     * The message is stored even when empty, and getMessage then returns "" whatever the code is.
     */
    public PaymentResult(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * A null or empty message leaves the field null, so getMessage falls back to text chosen by
     * the code.
     */
    public PaymentResult(int type, int code, String message) {
        this.type = type;
        this.code = code;

        if (message != null && !message.isEmpty()) {
            this.message = message;
        }
    }

    public int getCode() {
        return code;
    }


    public String getMessage() {
        String msg = this.message;
        if (null == msg) {
            // Unlike LoginResult, the type is not checked, and code 0 returns "" without touching
            // the resources.
            if (code == CODE_NONE) {
                msg = "";
            } else {
                Context context = AppContext.getContext();
                Resources resources = context.getResources();
                switch (code) {
                    case PaymentResult.CODE_NETWORK:
                        // Code 1 uses the login_error_network string, not a payment string.
                        msg = resources.getString(R.string.login_error_network);
                        break;
                    case PaymentResult.CODE_SERVER_VALIDATION:
                        msg = resources.getString(R.string.payment_error_server_validation);
                        break;
                    case PaymentResult.CODE_PAYMENT:
                        msg = resources.getString(R.string.payment_error_payment);
                        break;
                    case PaymentResult.CODE_PRODUCT_UNAVAILABLE:
                        msg = resources.getString(R.string.payment_error_product_unavailable);
                        break;
                    case PaymentResult.CODE_USER_CANCEL:
                        msg = resources.getString(R.string.payment_error_user_cancel_payment);
                        break;
                    case PaymentResult.CODE_NOT_AUTHORIZED:
                        msg = resources.getString(R.string.payment_error_not_authorized);
                        break;
                    case PaymentResult.CODE_SERVICE_UNAVAILABLE:
                        msg = resources.getString(R.string.payment_error_service_unavailable);
                        break;
                    case PaymentResult.CODE_BANNED:
                        msg = resources.getString(R.string.payment_error_ban);
                        break;
                    case PaymentResult.CODE_PARAMETER:
                        msg = resources.getString(R.string.payment_error_parameter);
                        break;
                    // Any code outside 0 to 9, such as 10 or -1, gets the generic
                    // payment_error_other text.
                    default:
                        msg = resources.getString(R.string.payment_error_other);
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
