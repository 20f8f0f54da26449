package com.obmebex.lib.payment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * A plain confirm dialog: the negative button only closes it, the positive one closes it and
     * calls the listener. A null title shows none.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String negativeText,
                                                String positiveText, final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        return builder.show();
    }
}
