/*
 * A mutable holder for add-to-cart analytics values, filled through setters and read back through
 * the matching getters. Every field starts null and no setter checks its input, so a reader gets
 * null for any value that was never set.
 */
package eventattributes;

/**
 * Values an analytics event reports for add to cart fields; the event reads them field by field.
 */
public class AddToCartFields {
    private String currency;
    /**
     * Typed Object, so any value can be stored; a reader must check its type before using it.
     */
    private Object items;
    /**
     * Also Object, so the id's type is whatever the caller stored.
     */
    private Object productId;
    private String productName;
    private String superGroupId;
    private String superGroupName;
    private String productType;
    private String targetName;
    /**
     * Price is Object as well: a number and a formatted string both fit, and the getter returns it
     * as stored.
     */
    private Object price;

    public String getCurrency() {
        return currency;
    }

    /**
     * Accepts null, which clears a value set earlier.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(String superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getSuperGroupName() {
        return superGroupName;
    }

    public void setSuperGroupName(String superGroupName) {
        this.superGroupName = superGroupName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }
}
