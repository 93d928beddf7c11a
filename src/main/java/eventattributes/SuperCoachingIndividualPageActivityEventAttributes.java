package eventattributes;

/**
 * Values an analytics event reports for super coaching individual page activity; the event reads them field by field.
 */
public class SuperCoachingIndividualPageActivityEventAttributes {
    private String productId;
    private String productName;
    private String screen;
    private String category;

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

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
