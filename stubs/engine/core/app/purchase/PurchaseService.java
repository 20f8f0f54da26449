// Stand-in for the engine's purchase service (the type of Services.purchaseService): sync succeeds and
// nothing is purchased unless a test's own call marks it bought.
package engine.core.app.purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurchaseService {

    private final Map<String, Set<String>> purchases = new HashMap<>();

    public synchronized void markPurchased(String orderId, String productId) {
        purchases.computeIfAbsent(orderId, k -> new HashSet<>()).add(productId);
    }

    public synchronized boolean isPurchased(String orderId, String productId) {
        Set<String> products = purchases.get(orderId);
        return products != null && products.contains(productId);
    }

    public synchronized List<String> getPurchasedProductIds(String orderId) {
        Set<String> products = purchases.get(orderId);
        return products == null ? new ArrayList<String>() : new ArrayList<>(products);
    }

    public void sync(PurchaseSyncCallback callback) {
        callback.onSuccess();
    }
}
