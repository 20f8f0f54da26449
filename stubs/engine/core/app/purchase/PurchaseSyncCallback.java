// Stand-in for the engine's engine.core.app.purchase.PurchaseSyncCallback.
package engine.core.app.purchase;

public interface PurchaseSyncCallback {

    void onFailure(Throwable e);

    void onSuccess();
}
