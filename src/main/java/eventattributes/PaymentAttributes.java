/*
 * Eight payment values in a mutable bean. The six string fields start null, while the two numeric
 * fields are primitives and start at zero. Setters store values without checks, and getters return
 * them as stored.
 */
package eventattributes;

/**
 * Attributes of the initiate payment event; the event reads them into its bundle.
 */
public class PaymentAttributes {
    private String productId;
    private String productName;
    private String productType;
    private String type;
    private String screen;
    /**
     * A primitive int, so an object whose setter was never called reports 0, and that cannot be
     * told apart from a real zero.
     */
    private int value;
    private String coupon;
    /**
     * A long while value is an int, and the two are stored independently. Nothing here relates the
     * discount to the value or checks that it is smaller.
     */
    private long discountValue;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public long getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(long discountValue) {
        this.discountValue = discountValue;
    }
}
