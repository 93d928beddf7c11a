/*
 * Holds the values of a study-practice-paused analytics event in eleven String fields, each with a
 * plain getter and setter. Every field stays null until its setter runs. No setter checks, trims
 * or copies its argument, and no field is derived from another, so the event sees exactly the last
 * value passed to each setter.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for study practice paused; the event reads them field by field.
 */
public class StudyPracticePausedAttributes {
    private String entityId;
    private String chapterName;
    private String sectionName;
    private String superGroup;
    private String entityName;
    private String sectionId;
    private String chapterId;
    /**
     * target is an independent String like the rest; nothing here fills it from superGroup or the
     * section and chapter fields.
     */
    private String target;
    /**
     * sectionID, entityID and chapterID are separate fields from sectionId, entityId and
     * chapterId. Setting one spelling leaves the other unchanged, so a caller must set whichever
     * spelling the event reads, or both.
     */
    private String sectionID;
    private String entityID;
    private String chapterID;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(String superGroup) {
        this.superGroup = superGroup;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }
}
