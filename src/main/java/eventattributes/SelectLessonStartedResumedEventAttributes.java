/*
 * Ten string values in a mutable bean. Every field starts null, and each setter stores its
 * argument, empty or null included, without checks. Each getter returns that same string.
 */
package eventattributes;

/**
 * Attributes of the select lesson started and resumed events; the event reads them into its bundle.
 */
public class SelectLessonStartedResumedEventAttributes {
    /**
     * The entity fields and the product fields are separate pairs. Setting one id does not fill or
     * check the other, so they may disagree.
     */
    private String entityId;
    private String productId;
    private String screen;
    private String productName;
    private String target;
    private String entityName;
    private String clickText;
    /**
     * Plain text with no fixed list of allowed values, so any string the caller sets is reported.
     */
    private String type;
    /**
     * The pitched product id and name sit beside productId and productName as a second,
     * independent product. Either pair may be set while the other stays null.
     */
    private String pitchedProductId;
    private String pitchedProductName;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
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

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPitchedProductId() {
        return pitchedProductId;
    }

    public void setPitchedProductId(String pitchedProductId) {
        this.pitchedProductId = pitchedProductId;
    }

    public String getPitchedProductName() {
        return pitchedProductName;
    }

    public void setPitchedProductName(String pitchedProductName) {
        this.pitchedProductName = pitchedProductName;
    }
}
