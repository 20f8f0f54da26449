/*
 * Runs the payment handlers end to end against the local payment server PaymentTestBase starts.
 * The Alipay and WeChat handlers post an order request, then hand the reply to PayTask or the
 * WeChat API, whose answers each test sets through PayTask.setAnswer and WXAPIFactory. Outcomes
 * arrive as "type/code" events through the manager's callback, while await pumps the main looper
 * until the HTTP and payment threads have answered. Verification calls PurchaseService.sync until
 * the order shows as bought, giving up after ten tries.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmebex.babyutil.ui.BaseActivity;
import com.obmebex.lib.payment.handler.alipay.AlipayPaymentHandler;
import com.obmebex.lib.payment.handler.wechat.WechatPaymentHandler;
import com.obmebex.lib.payment.handler.wechat.WechatQrCodePaymentHandler;
import com.obmebex.lib.payment.view.wechat.PaymentWechatActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import engine.core.app.purchase.PurchaseService;
import engine.core.app.purchase.PurchaseSyncCallback;
import engine.core.app.service.Services;

/** Issue 6: handlers, order clients, Alipay and WeChat flows. */
public class PaymentFlowTest extends PaymentTestBase {

    private String text(int id) {
        return activity.getString(id);
    }

    /**
     * The progress dialog's context is a wrapper; unwrapping it gives the activity the dialog was
     * created on, which is compared with the one passed to pay.
     */
    private static Context progressOwner() {
        return ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext();
    }

    /**
     * Reads the message of the given dialog; the cast requires it to be a ProgressDialog.
     */
    private CharSequence progressMessage(Dialog dialog) {
        return shadowOf((ProgressDialog) dialog).getMessage();
    }

    @Test
    public void createHandlerResolvesAlipayAndPayStartsItOnTheGivenActivity() throws Exception {
        // createHandler gives an Alipay handler for the alipay token and null both for an unknown
        // name and for the Huawei channel.
        PaymentManager manager = PaymentManager.getInstance();
        assertTrue(manager.createHandler(activity, "alipay") instanceof AlipayPaymentHandler);
        assertNull(manager.createHandler(activity, "bitcoin"));
        assertNull(manager.createHandler(activity, PaymentManager.CHANNEL_HUAWEI));

        // payWithAlipay and pay each put their progress dialog on the activity they are given;
        // with PayTask reset, each run ends in failure 1/5, the code PaymentResult maps to the
        // user-cancel text.
        signIn("alice");
        manager.payWithAlipay(activity);
        assertSame(activity, progressOwner());
        await(() -> events.size() == 1);

        BaseActivity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
        manager.pay(other);
        assertSame(other, progressOwner());
        await(() -> events.size() == 2);
        assertEquals(Arrays.asList("failure 1/5", "failure 1/5"), events);
    }

    @Test
    public void alipayAsksTheServerForAnOrderAndReportsTheUnpaidAnswer() throws Exception {
        // Without a signed-in user, start shows no dialog and sends nothing to the server.
        AlipayPaymentHandler handler = new AlipayPaymentHandler();
        handler.start(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.getRequests().isEmpty());

        // Once signed in, start shows the starting-purchase progress and posts one order. The
        // params equal buildPaymentParams, with app_id taken from setUserId and use_coin false.
        // The progress is then closed, and the unpaid answer comes back as user cancel.
        signIn("alice");
        handler.start(activity);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(text(R.string.starting_purchase), progressMessage(progress).toString());
        await(() -> result != null);

        assertEquals(Arrays.asList("POST /ali/1001/orders"), server.getRequests());
        Map<String, String> params = server.getLastParams();
        assertEquals(handler.buildPaymentParams(), params);
        assertEquals("ccdraw-app", params.get("app_id"));
        assertEquals("false", params.get("use_coin"));
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("failure 1/5"), events);
        assertEquals(text(R.string.payment_error_user_cancel_payment), result.getMessage());
    }

    @Test
    public void alipayAnswersMapToResultCodes() throws Exception {
        signIn("alice");
        String payment = text(R.string.payment_error_payment);
        // Each row is resultStatus, memo, expected event, expected message. 6002 becomes code 1
        // with the network text and 4001 code 9 with the parameter text. Other statuses become
        // code 3, which shows the memo when it is non-empty and the generic payment text when the
        // memo is null or empty.
        String[][] cases = {{"6002", null, "failure 1/1", text(R.string.login_error_network)},
                {"4001", null, "failure 1/9", text(R.string.payment_error_parameter)},
                {"4000", "系统繁忙", "failure 1/3", "系统繁忙"}, {null, null, "failure 1/3", payment},
                {"4004", "", "failure 1/3", payment}};
        for (String[] c : cases) {
            // Both are reset per case so await waits for this run's answer, not the previous one.
            events.clear();
            result = null;
            PayTask.setAnswer(c[0], c[1]);
            new AlipayPaymentHandler().start(activity);
            await(() -> result != null);
            // The status code is the assertion message, so a failure names its case.
            assertEquals(c[0], Arrays.asList(c[2]), events);
            assertEquals(c[0], c[3], result.getMessage());
        }

        // Status 8000 ends with no callback: the test waits for the sixth order request (five from
        // the table plus this one), then settles to show nothing more arrives.
        events.clear();
        PayTask.setAnswer("8000", "处理中");
        new AlipayPaymentHandler().start(activity);
        await(() -> server.getRequests().size() == 6);
        settle();
        assertTrue(events.isEmpty());

        // Without a product id the order request fails: failure 1/1 with the network text, and the
        // progress dialog is closed.
        PaymentManager.getInstance().setProductId(null);
        new AlipayPaymentHandler().start(activity);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failure 1/1"), events);
        assertEquals(text(R.string.login_error_network), result.getMessage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verificationRetriesSyncUntilTheOrderIsBought() throws Exception {
        // An array element lets the anonymous subclass count its calls.
        final int[] syncs = {0};
        Services.purchaseService = new PurchaseService() {
            @Override
            public void sync(PurchaseSyncCallback callback) {
                // The order becomes bought on the third sync before super.sync reports, so a 9000
                // answer leads to success 0/0 after exactly three syncs.
                if (++syncs[0] == 3) {
                    markPurchased(ORDER, PRODUCT);
                }
                super.sync(callback);
            }
        };
        signIn("alice");
        PayTask.setAnswer("9000", "");
        new AlipayPaymentHandler().start(activity);
        await(() -> result != null);
        assertEquals(Arrays.asList("success 0/0"), events);
        assertSame(activity, resultActivity);
        assertEquals(3, syncs[0]);
        // The last dialog is the verifying-purchase progress, closed by the time success arrives;
        // a success result's message is empty.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.verifying_purchase), progressMessage(progress).toString());
        assertFalse(progress.isShowing());
        assertEquals("", result.getMessage());
    }

    @Test
    public void verificationGivesUpAfterTenTries() {
        final int[] syncs = {0};
        Services.purchaseService = new PurchaseService() {
            @Override
            public void sync(PurchaseSyncCallback callback) {
                // The count is checked right after startVerification returns, so its retries run
                // within the call; with the order never bought it syncs ten times and reports code
                // 2, the server-validation text.
                syncs[0]++;
                super.sync(callback);
            }
        };
        new AlipayPaymentHandler().startVerification(activity);
        assertEquals(10, syncs[0]);
        assertEquals(Arrays.asList("failure 1/2"), events);

        // When every sync fails it still tries ten times (twenty in total) but reports code 1.
        Services.purchaseService = new PurchaseService() {
            @Override
            public void sync(PurchaseSyncCallback callback) {
                syncs[0]++;
                callback.onFailure(new IllegalStateException("offline"));
            }
        };
        new AlipayPaymentHandler().startVerification(activity);
        assertEquals(20, syncs[0]);
        assertEquals(Arrays.asList("failure 1/2", "failure 1/1"), events);
    }

    @Test
    public void wechatAppPayNeedsTheAppAndSendsTheServerOrder() throws Exception {
        // Without the WeChat app installed, start shows an alert and posts no order.
        signIn("alice");
        new WechatPaymentHandler(activity).start(activity);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("没有安装微信"));
        assertTrue(server.getRequests().isEmpty());

        // With the app installed, one order is posted and each PayReq field is copied from the
        // matching key of the server's JSON reply; the progress then closes with no callback.
        WXAPIFactory.setWXAppInstalled(true);
        new WechatPaymentHandler(activity).start(activity);
        await(() -> WXAPIFactory.getSentRequests().size() == 1);
        assertEquals(Arrays.asList("POST /wechat/1001/orders"), server.getRequests());
        JsonObject order = JsonParser.parseString(server.getLastReply()).getAsJsonObject();
        PayReq req = WXAPIFactory.getSentRequests().get(0);
        assertEquals(order.get("appid").getAsString(), req.appId);
        assertEquals(order.get("partnerid").getAsString(), req.partnerId);
        assertEquals(order.get("prepayid").getAsString(), req.prepayId);
        assertEquals(order.get("packageValue").getAsString(), req.packageValue);
        assertEquals(order.get("noncestr").getAsString(), req.nonceStr);
        assertEquals(order.get("timestamp").getAsString(), req.timeStamp);
        assertEquals(order.get("sign").getAsString(), req.sign);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.isEmpty());

        // An empty product id fails the order with 1/1, and no further PayReq is sent.
        PaymentManager.getInstance().setProductId("");
        new WechatPaymentHandler(activity).start(activity);
        await(() -> result != null);
        assertEquals(Arrays.asList("failure 1/1"), events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, WXAPIFactory.getSentRequests().size());
    }

    @Test
    public void wechatQrPayOpensTheCodePageOrFails() throws Exception {
        // The QR handler starts PaymentWechatActivity with the server reply as its code_url extra,
        // and that page shows the URL as its only view.
        signIn("alice");
        new WechatQrCodePaymentHandler(activity).start(activity);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentWechatActivity.class.getName(), intent.getComponent().getClassName());
        String codeUrl = intent.getStringExtra("code_url");
        assertTrue(codeUrl.startsWith("weixin://"));
        assertEquals(server.getLastReply(), codeUrl);
        PaymentWechatActivity page = Robolectric.buildActivity(PaymentWechatActivity.class, intent).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        assertEquals(codeUrl, ((TextView) content.getChildAt(0)).getText().toString());

        // With an empty product id it reports 1/1, closes the progress and starts no activity.
        PaymentManager.getInstance().setProductId("");
        new WechatQrCodePaymentHandler(activity).start(activity);
        await(() -> result != null);
        assertEquals(Arrays.asList("failure 1/1"), events);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
