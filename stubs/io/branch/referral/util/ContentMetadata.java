// Stand-in for the Branch Android SDK (io.branch.sdk.android:library), which no registry here serves.
// Product details of a content item, kept only to go into the (dropped) event body.
package io.branch.referral.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ContentMetadata {
    private final Map<String, String> customMetadata = new HashMap<>();
    private ProductCategory productCategory;
    private Double price;
    private CurrencyType currencyType;
    private String productName;
    private String productBrand;
    private Double quantity;
    private String sku;

    public ContentMetadata setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
        return this;
    }

    public ContentMetadata setPrice(Double price, CurrencyType currencyType) {
        this.price = price;
        this.currencyType = currencyType;
        return this;
    }

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    // Minified setters that BranchTracker calls, named here by what it passes them:
    // f = product name, d = product brand (BranchTracker passes a url), g = quantity, h = sku (the product id).
    public ContentMetadata f(String productName) {
        this.productName = productName;
        return this;
    }

    public ContentMetadata d(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public ContentMetadata g(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public ContentMetadata h(String sku) {
        this.sku = sku;
        return this;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("$product_category", productCategory == null ? null : productCategory.getName());
        json.putOpt("$price", price);
        json.putOpt("$currency", currencyType == null ? null : currencyType.name());
        json.putOpt("$product_name", productName);
        json.putOpt("$product_brand", productBrand);
        json.putOpt("$quantity", quantity);
        json.putOpt("$sku", sku);
        for (Map.Entry<String, String> entry : customMetadata.entrySet()) {
            json.putOpt(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
