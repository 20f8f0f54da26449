package com.obmebex.lib.payment.view.wechat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the WeChat pay code URL it is started with (extra "code_url").
 */
public class PaymentWechatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView codeText = new TextView(this);
        codeText.setText(getIntent().getStringExtra("code_url"));
        setContentView(codeText);
    }
}
