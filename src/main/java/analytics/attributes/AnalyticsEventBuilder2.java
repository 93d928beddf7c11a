/*
 * Holds twelve values for one analytics event as a mutable bean: each setter stores its argument
 * unchanged and each getter returns the last value stored, with no validation, conversion or link
 * between fields. Every field is null until its setter runs, so a reader has to treat null as "not
 * set". No method is synchronized, so filling the bean on one thread and reading it on another
 * needs outside coordination.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsEventBuilder2 {
    private String targetId;
    private String targetTitle;
    private String type;
    private String carouselName;
    private String screenName;
    /**
     * position, label, name and itemPosition are typed Object, so they keep whatever type the
     * caller passes (an Integer 2 and a String "2" both come back as given). A reader must check
     * the runtime type before using one as a number or as text.
     */
    private Object position;
    private String category;
    private String action;
    private Object label;
    private String section;
    private Object name;
    /**
     * itemPosition is a separate field from position, and setting either leaves the other
     * unchanged.
     */
    private Object itemPosition;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCarouselName() {
        return carouselName;
    }

    public void setCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Object getPosition() {
        return position;
    }

    /**
     * Stores the reference as given and updates no other field, unlike setPosition in
     * AnalyticsEventBuilder3, which also copies an Integer into productPosition.
     */
    public void setPosition(Object position) {
        this.position = position;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(Object itemPosition) {
        this.itemPosition = itemPosition;
    }
}
