package analytics.attributes;

/**
 * Values an analytics event reports for interested event; the event reads them field by field.
 */
public class InterestedEvent {
    private Object productID;
    private String productName;
    private Object target;
    private Object superGroupId;
    private String productType;
    private Object value;
    private Object screen;
    private Object costAvailable;
    private Object category;
    private String clickText;
    private Object productId;

    public Object getProductID() {
        return productID;
    }

    public void setProductID(Object productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public Object getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(Object superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getCostAvailable() {
        return costAvailable;
    }

    public void setCostAvailable(Object costAvailable) {
        this.costAvailable = costAvailable;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }
}
