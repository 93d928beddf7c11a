/*
 * Eight values in a mutable bean whose every field is typed Object. Each setter accepts any value,
 * each getter returns it with no cast, and all fields start null.
 */
package eventattributes;

/**
 * Values an analytics event reports for skill demo viewed; the event reads them field by field.
 */
public class SkillDemoViewedEventAttributes {
    /**
     * Because even ids, names and the screen are Object here, a reader must check the runtime type
     * before using one as text. A wrong cast fails with a ClassCastException.
     */
    private Object entityId;
    private Object entityName;
    private Object productId;
    private Object productName;
    private Object screen;
    private Object type;
    private Object clickText;
    /**
     * Any value may be set, and nothing fixes whether the target is an id, a title or another
     * object.
     */
    private Object target;

    public Object getEntityId() {
        return entityId;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
    }

    public Object getEntityName() {
        return entityName;
    }

    public void setEntityName(Object entityName) {
        this.entityName = entityName;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getClickText() {
        return clickText;
    }

    public void setClickText(Object clickText) {
        this.clickText = clickText;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
