/*
 * Holds the values of a screen click analytics event in five fields with plain getters and
 * setters, each null until set. screen, screenDetail and entityDetail are Strings, while
 * entityName and entityType are Objects. No setter checks or converts its argument, so each getter
 * returns exactly what was last stored.
 */
package analyticsattributes;

/**
 * A click on a course screen: the screen and its detail, and the entity clicked with its detail.
 */
public class ScreenClickEventAttributes {
    private String screen;
    private String screenDetail;
    private Object entityName;
    private Object entityType;
    private String entityDetail;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getScreenDetail() {
        return screenDetail;
    }

    public void setScreenDetail(String screenDetail) {
        this.screenDetail = screenDetail;
    }

    public Object getEntityName() {
        return entityName;
    }

    public void setEntityName(Object entityName) {
        this.entityName = entityName;
    }

    public Object getEntityType() {
        return entityType;
    }

    public void setEntityType(Object entityType) {
        this.entityType = entityType;
    }

    public String getEntityDetail() {
        return entityDetail;
    }

    public void setEntityDetail(String entityDetail) {
        this.entityDetail = entityDetail;
    }
}
