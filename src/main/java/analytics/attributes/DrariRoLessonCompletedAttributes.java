/*
 * Holds the values for a lesson-completed analytics event as a mutable bean: the entity, its
 * screen, target, category and watch time, and the chapter, section and super group it belongs to.
 * Setters store their arguments unchanged and getters return them. Nothing is validated or
 * derived, every field is null until set, and no method is synchronized.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for drari ro lesson completed; the event reads them field by field.
 */
public class DrariRoLessonCompletedAttributes {
    private String entityId;
    private String screen;
    private String entityName;
    private String target;
    /**
     * watchTime is a Long wrapper, so null means unset, and this class fixes no unit for it.
     * Auto-unboxing a null value into a long throws NullPointerException.
     */
    private Long watchTime;
    private String category;
    /**
     * screenName is a separate String from screen, and setting either leaves the other unchanged.
     */
    private String screenName;
    /**
     * chapterId, sectionName, chapterName, sectionId and superGroup are typed Object, so they keep
     * whatever type the caller passes. A reader must check the type before using a value as an id
     * or as text.
     */
    private Object chapterId;
    private Object sectionName;
    private Object chapterName;
    private Object sectionId;
    private Object superGroup;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Long getWatchTime() {
        return watchTime;
    }

    /**
     * Stores the given Long reference as is, so setWatchTime(null) clears a previously stored
     * watch time.
     */
    public void setWatchTime(Long watchTime) {
        this.watchTime = watchTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Object getChapterId() {
        return chapterId;
    }

    public void setChapterId(Object chapterId) {
        this.chapterId = chapterId;
    }

    public Object getSectionName() {
        return sectionName;
    }

    public void setSectionName(Object sectionName) {
        this.sectionName = sectionName;
    }

    public Object getChapterName() {
        return chapterName;
    }

    public void setChapterName(Object chapterName) {
        this.chapterName = chapterName;
    }

    public Object getSectionId() {
        return sectionId;
    }

    public void setSectionId(Object sectionId) {
        this.sectionId = sectionId;
    }

    public Object getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(Object superGroup) {
        this.superGroup = superGroup;
    }
}
