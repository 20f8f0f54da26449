/*
 * Tests the pay page hosted in a ProgressDialogActivity. Each test signs in, attaches a minimal
 * BasePayFragment subclass and idles the main looper so the fragment's posted work has run. It
 * then checks the page's views, dialogs and toasts, the callback events PaymentTestBase records,
 * and whether the host finishes. Gdx.app is swapped for a proxy before each test and restored
 * after it; the last case of resumeReportsTheOrderState sets it to null to show the page then
 * closes its host.
 */
package com.obmebex.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.obmebex.babyutil.ui.ProgressDialogActivity;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.payment.view.pay.BasePayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import engine.core.app.purchase.PurchaseService;
import engine.core.app.purchase.PurchaseSyncCallback;
import engine.core.app.service.Services;
import engine.core.app.service.UserService;

/** Issue 7, job 6: the pay page in a ProgressDialogActivity. */
public class PayPageTest extends PaymentTestBase {

    /** The smallest page a caller hands in. */
    public static class PayFragment extends BasePayFragment {
        /**
         * The content hook is left empty, so the tests see only what BasePayFragment itself sets
         * up.
         */
        @Override
        protected void initContent() {
        }
    }

    /**
     * Keeps the real Gdx.app so restoreGdxApp can put it back and later tests are unaffected.
     */
    private com.badlogic.gdx.Application savedApp;

    @Before
    public void setGdxApp() {
        savedApp = Gdx.app;
        // The dynamic proxy answers equals by identity and returns null for every other call.
        Gdx.app = (com.badlogic.gdx.Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {com.badlogic.gdx.Application.class},
                (proxy, method, args) -> "equals".equals(method.getName()) ? proxy == args[0] : null);
    }

    @After
    public void restoreGdxApp() {
        Gdx.app = savedApp;
    }

    private static ProgressDialogActivity host() {
        // setup() takes the activity through create, start and resume, so the host can take a
        // fragment at once.
        return Robolectric.buildActivity(ProgressDialogActivity.class).setup().get();
    }

    private static View open(ProgressDialogActivity host) {
        PayFragment page = new PayFragment();
        // commitNow attaches the page synchronously; the idle then runs work the fragment posted
        // to the main looper, so assertions see the settled page.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    private static int productCount(View page) {
        // The count comes from the list's adapter and tells whether the page found an order
        // product.
        return ((ListView) page.findViewById(R.id.listview_pay)).getAdapter().getCount();
    }

    /**
     * Every sync fails at once, so the page's order check takes its failure path.
     */
    private static PurchaseService failingSync() {
        return new PurchaseService() {
            @Override
            public void sync(PurchaseSyncCallback callback) {
                callback.onFailure(new IllegalStateException("offline"));
            }
        };
    }

    @Test
    public void showsTheAccountAndTheOrderProduct() {
        signIn("alice");
        ProgressDialogActivity host = host();
        View page = open(host);
        // A signed-in page shows the account and exactly the configured product; every channel
        // button stays hidden, no dialog is left showing and no payment callback fires.
        assertEquals("alice", ((TextView) page.findViewById(R.id.user)).getText().toString());
        assertEquals(1, productCount(page));
        ListView list = page.findViewById(R.id.listview_pay);
        assertEquals(PRODUCT, ((ProductInfo) list.getAdapter().getItem(0)).getProductId());
        for (int id : new int[] {R.id.huawei, R.id.alipay, R.id.wechat, R.id.wechat_qr, R.id.oppo, R.id.vivo,
                R.id.mitv, R.id.huantv, R.id.dangbeitv, R.id.mi, R.id.hisensetv}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.isEmpty());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(host.isFinishing());

        // Each of these leaves the list empty: no product id, an empty order id, and a new
        // UserService with nobody signed in.
        PaymentManager.getInstance().setProductId(null);
        assertEquals(0, productCount(open(host())));
        PaymentManager.getInstance().setProductId(PRODUCT);
        PaymentManager.getInstance().setOrderId("");
        assertEquals(0, productCount(open(host())));
        PaymentManager.getInstance().setOrderId(ORDER);
        Services.userService = new UserService();
        assertEquals(0, productCount(open(host())));
    }

    @Test
    public void logoutAsksThenSignsOutAndCloses() {
        signIn("alice");
        ProgressDialogActivity host = host();
        View page = open(host);
        // The first click is answered with the negative button and keeps the user signed in; the
        // second is confirmed, which signs out, toasts the success text and finishes the host.
        page.findViewById(R.id.login_out).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.check_login_out), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Services.userService.isLoggedIn());

        page.findViewById(R.id.login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Services.userService.isLoggedIn());
        assertEquals(host.getString(R.string.login_out_success), ShadowToast.getTextOfLatestToast());
        assertTrue(host.isFinishing());
    }

    @Test
    public void resumeReportsTheOrderState() {
        signIn("alice");
        // A failing sync on resume reports failure type 1, code 4 (the product-unavailable text in
        // PaymentResult) and closes the host.
        Services.purchaseService = failingSync();
        ProgressDialogActivity host = host();
        open(host);
        assertEquals(Arrays.asList("failure 1/4"), events);
        assertTrue(host.isFinishing());

        events.clear();
        // With the order marked purchased on the same failing service, opening the page reports
        // nothing and keeps the host open.
        Services.purchaseService.markPurchased(ORDER, PRODUCT);
        host = host();
        open(host);
        assertTrue(events.isEmpty());
        assertFalse(host.isFinishing());

        // With a working service and the order bought, resume reports success 0/0 and hands this
        // host to onSuccess.
        Services.purchaseService = new PurchaseService();
        Services.purchaseService.markPurchased(ORDER, PRODUCT);
        host = host();
        open(host);
        assertEquals(Arrays.asList("success 0/0"), events);
        assertSame(host, resultActivity);

        Gdx.app = null;
        host = host();
        open(host);
        assertTrue(host.isFinishing());
    }
}
