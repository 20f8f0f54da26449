package com.obmebex.lib.payment.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

    /**
     * A plain message dialog whose buttons only close it. A null title or button text leaves that
     * part out.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String negativeText,
                                         String positiveText) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .show();
    }
}
