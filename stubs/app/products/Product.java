/* Stand-in for Play Billing's ProductDetails under its renamed name (see billing.BillingClient). */
package app.products;

public final class Product {
    public final String productId;
    public final String productType;

    public Product(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
