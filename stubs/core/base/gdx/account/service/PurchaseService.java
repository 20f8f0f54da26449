// Stand-in for the engine's static purchase API core.base.gdx.account.service.PurchaseService: it works
// on the one purchase stand-in, engine.core.app.service.Services.purchaseService.
package core.base.gdx.account.service;

import com.obmebex.gdx.plugin.payment.ProductInfo;

import core.base.gdx.task.TaskCallback;

import engine.core.app.purchase.PurchaseSyncCallback;
import engine.core.app.service.Services;

import java.util.List;

public class PurchaseService {

    public static boolean isPurchased(String orderId, String productId) {
        return Services.purchaseService.isPurchased(orderId, productId);
    }

    public static ProductInfo getProductInfo(String orderId, String productId) {
        return new ProductInfo(productId);
    }

    public static void queryPurchases(final TaskCallback callback) {
        Services.purchaseService.sync(new PurchaseSyncCallback() {
            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public static ProductInfo[] getPurchasedProducts(String orderId) {
        List<String> productIds = Services.purchaseService.getPurchasedProductIds(orderId);
        ProductInfo[] products = new ProductInfo[productIds.size()];
        for (int i = 0; i < products.length; i++) {
            products[i] = new ProductInfo(productIds.get(i));
        }
        return products;
    }
}
