// Stand-in for the maker's UI library class com.obmebex.babyutil.ui.ProgressDialogActivity: an Activity
// with one android.app.ProgressDialog, shown and dismissed on the UI thread; it records the context for
// AppContext.
package com.obmebex.babyutil.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import app.core.context.AppContext;

public class ProgressDialogActivity extends Activity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.setContext(getApplicationContext());
    }

    public void showProgressDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ProgressDialogActivity.this);
                    progressDialog.setCancelable(false);
                }
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
