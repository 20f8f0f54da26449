/*
 * Base fragment for the payment screen, extended by subclasses that fill in initContent.
 * onCreateView inflates the layout and, if Gdx.app is null, finishes the host activity and returns
 * the bare view. Otherwise it binds the user label and the back and logout buttons, hides every
 * payment-method layout, builds the product list, and hands control to initContent. On each resume
 * it queries purchases behind a progress dialog. A valid purchase is reported as success to the
 * PaymentManager callback; a failed query with no purchased products reports failure and closes
 * the screen. Each UI step in these callbacks is guarded by isActivityAlive.
 */
package com.obmebex.lib.payment.view.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import core.base.gdx.account.AccountTask;
import core.base.gdx.account.service.PurchaseService;
import core.base.gdx.account.service.UserService;
import core.base.gdx.task.TaskCallback;

import com.badlogic.gdx.Gdx;
import com.obmebex.babyutil.ui.ProgressDialogActivity;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.payment.PaymentManager;
import com.obmebex.lib.payment.R;
import com.obmebex.lib.payment.result.PaymentResult;
import com.obmebex.lib.payment.dialog.DialogHelper;
import com.obmebex.lib.payment.handler.user.PaymentUserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 支付页面基类
 */
public abstract class BasePayFragment extends Fragment {

    /* package */ static final String TAG = "PaymentPayFragment";
    public static final String NOT_LOGGED_IN_MESSAGE = "您还未登录，请登录后付费";

    Fragment host = this;

    View rootView;
    TextView userText;

    protected ListView listView;
    protected ImageView backButton;
    protected TextView loginOutButton;
    ProductListAdapter adapter;
    /**
     * Filled once in onCreateView with either an empty list or a single-element list, then passed
     * to the adapter.
     */
    List<ProductInfo> products;

    /**
     * onCreateView hides all of these before initContent runs, so a subclass must make visible
     * each option it offers.
     */
    protected LinearLayout alipayLayout;
    protected LinearLayout wechatLayout;
    protected LinearLayout huaweiLayout;
    protected LinearLayout wechatQrLayout;
    protected LinearLayout oppoLayout;
    protected LinearLayout vivoLayout;
    protected LinearLayout mitvLayout;
    protected LinearLayout huantvLayout;
    protected LinearLayout dangbeitvLayout;
    protected LinearLayout miLayout;
    protected LinearLayout hisenseTvLayout;


    public BasePayFragment() {

    }

    /**
     * Looks up the order and product ids from the PaymentManager singleton at call time, so it
     * reflects the current order rather than the ids seen in onCreateView.
     */
    private boolean isAccountValid() {
        return PurchaseService.isPurchased(PaymentManager.getInstance().getOrderId(), PaymentManager.getInstance().getProductId());
    }

    /**
     * Logout happens only after the user confirms. On success it shows a toast and navigates back;
     * on failure it only shows a toast and the screen stays open.
     */
    private void showLogoutDialog() {
        DialogHelper.showConfirmDialog(getActivity(), null, getResources().getString(R.string.check_login_out),
                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm),
                new DialogHelper.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UserService.logout(new AccountTask.Callback() {
                            @Override
                            public void onFailure(Throwable e) {
                                if (isActivityAlive()) {
                                    Toast.makeText(getActivity(), R.string.login_out_failure, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (isActivityAlive()) {
                                    Toast.makeText(getActivity(), R.string.login_out_success, Toast.LENGTH_SHORT).show();
                                    getActivity().onBackPressed();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_payment_pay, container, false);

        // On this branch no view fields are bound and initContent is not called, so every field
        // declared here stays null.
        if (Gdx.app == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        } else {
            userText = rootView.findViewById(R.id.user);
            userText.setText(PaymentUserManager.getInstance().getUserAccount());
            listView = rootView.findViewById(R.id.listview_pay);
            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });

            loginOutButton = rootView.findViewById(R.id.login_out);

            loginOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLogoutDialog();
                }
            });

            huaweiLayout = rootView.findViewById(R.id.huawei);
            alipayLayout = rootView.findViewById(R.id.alipay);
            wechatLayout = rootView.findViewById(R.id.wechat);
            wechatQrLayout = rootView.findViewById(R.id.wechat_qr);
            oppoLayout = rootView.findViewById(R.id.oppo);
            vivoLayout = rootView.findViewById(R.id.vivo);
            mitvLayout = rootView.findViewById(R.id.mitv);
            huantvLayout = rootView.findViewById(R.id.huantv);
            dangbeitvLayout = rootView.findViewById(R.id.dangbeitv);
            miLayout = rootView.findViewById(R.id.mi);
            hisenseTvLayout = rootView.findViewById(R.id.hisensetv);

            huaweiLayout.setVisibility(View.GONE);
            alipayLayout.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
            wechatQrLayout.setVisibility(View.GONE);
            oppoLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.GONE);
            mitvLayout.setVisibility(View.GONE);
            huantvLayout.setVisibility(View.GONE);
            dangbeitvLayout.setVisibility(View.GONE);
            miLayout.setVisibility(View.GONE);
            hisenseTvLayout.setVisibility(View.GONE);

            String orderId = PaymentManager.getInstance().getOrderId();
            String productId = PaymentManager.getInstance().getProductId();

            // Any missing piece gives an empty list. For example, logged in with order "A" but an
            // empty product id gives no rows; only a logged-in user with both ids set gets the one
            // product from PurchaseService.
            if (!UserService.isLoggedIn()) {
                products = new ArrayList<ProductInfo>();
            } else if (orderId == null || orderId.equals("")) {
                products = new ArrayList<ProductInfo>();
            } else {
                if (productId == null || productId.equals("")) {
                    products = new ArrayList<>();
                } else {
                    products = Collections.singletonList(PurchaseService.getProductInfo(orderId, productId));
                }
            }

            adapter = new ProductListAdapter(this.getActivity(), products);
            listView.setAdapter(adapter);

            // Called last so the subclass sees every view bound and every payment option hidden.
            initContent();
        }

        return rootView;
    }

    protected abstract void initContent();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including first display, so the purchase state is checked again
        // whenever the user returns to this screen.
        super.onResume();
        queryPurchasedProducts();
    }

    protected void queryPurchasedProducts() {
        // Does nothing unless the host activity is a ProgressDialogActivity.
        showProgress(getResources().getString(R.string.retrieving_purchased_products));
        PurchaseService.queryPurchases(new TaskCallback() {
            @Override
            public void onFailure(Throwable e) {
                // Dismissed before the alive check; dismissProgress applies its own guard.
                dismissProgress();
                if (isActivityAlive()) {
                    // 查询失败且没有已购产品时，关闭支付界面
                    if (PurchaseService.getPurchasedProducts(PaymentManager.getInstance().getOrderId()).length == 0) {
                        // The result is reported only when a callback is registered, but the
                        // activity is finished either way.
                        if (PaymentManager.getInstance().getCallback() != null) {
                            PaymentManager.getInstance().getCallback().onFailure(
                                    new PaymentResult(1, 4));
                        }
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onSuccess() {
                // When any condition fails, nothing is reported and the screen stays open for the
                // user to pay.
                dismissProgress();

                if (isActivityAlive() && isAccountValid() && PaymentManager.getInstance().getCallback() != null) {
                    PaymentManager.getInstance().getCallback().onSuccess(getActivity(), new PaymentResult(0));
                }
            }
        });
    }

    protected void dismissProgress() {
        if (isActivityAlive() && getActivity() instanceof ProgressDialogActivity) {
            ((ProgressDialogActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * All three must hold: an activity exists, it is not finishing, and this fragment is still
     * added to it.
     */
    protected boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && isAdded();
    }

    /**
     * Uses the constant rather than a string resource and does no alive check, so call it only
     * while attached.
     */
    protected void showNotLoggedInToast() {
        Toast.makeText(getActivity(), NOT_LOGGED_IN_MESSAGE, Toast.LENGTH_SHORT).show();
    }

    protected void showProgress(String msg) {
        if (isActivityAlive() && getActivity() instanceof ProgressDialogActivity) {
            ((ProgressDialogActivity) getActivity()).showProgressDialog(msg);
        }
    }

}
