package com.obmebex.lib.payment.view.login;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obmebex.lib.payment.R;

/**
 * The login page's answers to an SMS code request, shown as toasts.
 */
public class LoginFragment extends Fragment {

    public void onSmsCodeSent() {
        Toast.makeText(getActivity(), R.string.sms_code_sent, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
