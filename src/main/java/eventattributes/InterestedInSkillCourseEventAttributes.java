/*
 * Holds ten event values in a mutable bean that has only the default constructor, so every field
 * starts null until its setter runs. Setters store what they are given without checks, and getters
 * return that same reference, so nothing here validates or copies.
 */
package eventattributes;

/**
 * Values an analytics event reports for interested in skill course; the event reads them field by field.
 */
public class InterestedInSkillCourseEventAttributes {
    private String productID;
    private String productName;
    private String target;
    private String superGroupID;
    private String screen;
    private String category;
    private String productType;
    /**
     * Kept as text rather than a Boolean, so whatever string the caller sets is reported unchanged
     * and no parsing happens here.
     */
    private String isCostAvailable;
    /**
     * A boxed Integer, so it can stay unset. A caller that unboxes it into an int before the
     * setter has run gets a NullPointerException.
     */
    private Integer value;
    private String clickText;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSuperGroupID() {
        return superGroupID;
    }

    public void setSuperGroupID(String superGroupID) {
        this.superGroupID = superGroupID;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsCostAvailable() {
        return isCostAvailable;
    }

    public void setIsCostAvailable(String isCostAvailable) {
        this.isCostAvailable = isCostAvailable;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }
}
