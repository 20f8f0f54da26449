// Stand-in for the engine's payment plugin class com.obmebex.gdx.plugin.payment.ProductInfo: one product
// (its id).
package com.obmebex.gdx.plugin.payment;

public class ProductInfo {

    private final String productId;

    public ProductInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
