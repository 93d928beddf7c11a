/*
 * Six filter values in a mutable bean whose fields start null. Setters store values as given, and
 * getters return the same reference.
 */
package eventattributes;

/**
 * Values an analytics event reports for pyp filters applied; the event reads them field by field.
 */
public class PypFiltersAppliedEventAttributes {
    private String screen;
    private String type;
    private String category;
    /**
     * An Integer rather than a Boolean, so any whole number or null can be set. No range such as
     * zero to one is enforced here.
     */
    private Integer isTestAvailable;
    private String target;
    /**
     * Typed Object while target is a String, so a reader must check the runtime type of the id
     * before using it.
     */
    private Object targetId;

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getIsTestAvailable() {
        return isTestAvailable;
    }

    public void setIsTestAvailable(Integer isTestAvailable) {
        this.isTestAvailable = isTestAvailable;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }
}
