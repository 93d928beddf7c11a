/*
 * Holds the values a course view analytics event reports as a mutable bean: course identity and
 * price, schedule, batch, enrollment state, target groupings, media links and labels. Each setter
 * stores its argument and each getter returns it, with no validation, formatting or cross-field
 * check. So startDate may fall after endDate, or isFree may be true while cost is nonzero. Every
 * field is null until set, including the Boolean and Date fields, and no method is synchronized.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for course view; the event reads them field by field.
 */
public class CourseViewEventBuilder {
    private String courseName;
    private Object courseId;
    /**
     * cost and oldCost are Objects stored as passed, while costUpfront is a separate String.
     * Nothing here compares them or computes a discount from them.
     */
    private Object cost;
    private String courseType;
    private Object oldCost;
    /**
     * isFree, isEnrollable, enrolled and live are Boolean wrappers with three states, where null
     * means never set. Auto-unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean isFree;
    /**
     * java.util.Date is mutable, and these setters keep the caller's reference while the getters
     * return that same reference. A caller that changes the Date after setting it changes what
     * this bean reports. This holds for classFrom, classTill, startDate and endDate.
     */
    private java.util.Date classFrom;
    private java.util.Date classTill;
    private String pageName;
    /**
     * courseDuration and durationMinutes are separate Object fields. Neither is converted into the
     * other, and no unit is enforced.
     */
    private Object courseDuration;
    private String buttonText;
    private String sourceScreen;
    private Boolean isEnrollable;
    /**
     * targetIds, targetTitles, targetGroupIds, targetGroupTitles, superGroupIds and
     * superGroupTitles are single Strings. Any joining of several ids into one is done by the
     * caller, and nothing here checks that the counts of ids and titles match.
     */
    private String targetIds;
    private String targetTitles;
    private String targetGroupIds;
    private String targetGroupTitles;
    /**
     * batchId and batchName are Objects stored unchanged, so an id passed as a number is returned
     * as a number.
     */
    private Object batchId;
    private Object batchName;
    private Boolean enrolled;
    private java.util.Date startDate;
    private java.util.Date endDate;
    /**
     * scheduleText is an Object independent of the Date fields. It is not derived from startDate
     * or endDate.
     */
    private Object scheduleText;
    private Object durationMinutes;
    /**
     * videoUrl and recordingUrl are Objects, while shareUrl, thumbnailUrl, bannerUrl and joinUrl
     * are Strings. No URL format is checked for any of them.
     */
    private Object videoUrl;
    private String ctaLabel;
    private Boolean live;
    /**
     * targetId is a single String independent of targetIds. Setting one does not update the other.
     */
    private String targetId;
    private String description;
    private String shareUrl;
    private String thumbnailUrl;
    private String superGroupIds;
    private String superGroupTitles;
    private String costUpfront;
    private String bannerUrl;
    private String joinUrl;
    private Object recordingUrl;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getCost() {
        return cost;
    }

    public void setCost(Object cost) {
        this.cost = cost;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public Object getOldCost() {
        return oldCost;
    }

    public void setOldCost(Object oldCost) {
        this.oldCost = oldCost;
    }

    public Boolean getIsFree() {
        return isFree;
    }

    /**
     * Stores null as given, so setIsFree(null) resets the flag to the unset state rather than to
     * false.
     */
    public void setIsFree(Boolean isFree) {
        this.isFree = isFree;
    }

    public java.util.Date getClassFrom() {
        return classFrom;
    }

    public void setClassFrom(java.util.Date classFrom) {
        this.classFrom = classFrom;
    }

    public java.util.Date getClassTill() {
        return classTill;
    }

    public void setClassTill(java.util.Date classTill) {
        this.classTill = classTill;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public Object getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(Object courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSourceScreen() {
        return sourceScreen;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public Boolean getIsEnrollable() {
        return isEnrollable;
    }

    public void setIsEnrollable(Boolean isEnrollable) {
        this.isEnrollable = isEnrollable;
    }

    public String getTargetIds() {
        return targetIds;
    }

    public void setTargetIds(String targetIds) {
        this.targetIds = targetIds;
    }

    public String getTargetTitles() {
        return targetTitles;
    }

    public void setTargetTitles(String targetTitles) {
        this.targetTitles = targetTitles;
    }

    public String getTargetGroupIds() {
        return targetGroupIds;
    }

    public void setTargetGroupIds(String targetGroupIds) {
        this.targetGroupIds = targetGroupIds;
    }

    public String getTargetGroupTitles() {
        return targetGroupTitles;
    }

    public void setTargetGroupTitles(String targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public Object getBatchId() {
        return batchId;
    }

    public void setBatchId(Object batchId) {
        this.batchId = batchId;
    }

    public Object getBatchName() {
        return batchName;
    }

    public void setBatchName(Object batchName) {
        this.batchName = batchName;
    }

    public Boolean getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(Boolean enrolled) {
        this.enrolled = enrolled;
    }

    public java.util.Date getStartDate() {
        return startDate;
    }

    /**
     * Keeps the reference passed in; setStartDate(null) clears the value.
     */
    public void setStartDate(java.util.Date startDate) {
        this.startDate = startDate;
    }

    public java.util.Date getEndDate() {
        return endDate;
    }

    public void setEndDate(java.util.Date endDate) {
        this.endDate = endDate;
    }

    public Object getScheduleText() {
        return scheduleText;
    }

    public void setScheduleText(Object scheduleText) {
        this.scheduleText = scheduleText;
    }

    public Object getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(Object durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    public void setCtaLabel(String ctaLabel) {
        this.ctaLabel = ctaLabel;
    }

    public Boolean getLive() {
        return live;
    }

    /**
     * Stores the flag as given; it is not derived from startDate, endDate or joinUrl.
     */
    public void setLive(Boolean live) {
        this.live = live;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getSuperGroupIds() {
        return superGroupIds;
    }

    public void setSuperGroupIds(String superGroupIds) {
        this.superGroupIds = superGroupIds;
    }

    public String getSuperGroupTitles() {
        return superGroupTitles;
    }

    public void setSuperGroupTitles(String superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    public String getCostUpfront() {
        return costUpfront;
    }

    public void setCostUpfront(String costUpfront) {
        this.costUpfront = costUpfront;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public Object getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(Object recordingUrl) {
        this.recordingUrl = recordingUrl;
    }
}
