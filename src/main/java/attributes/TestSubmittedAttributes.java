/*
 * Mutable holder of twenty-nine values describing a submitted test: the test and product it
 * belongs to, its course, exam and target titles, live timing, flags such as free or live, and
 * where the submission came from. Only clickText and specificExamTitle are typed String; every
 * other field is Object, so each keeps whatever type its caller stored. Setters store references
 * as is and getters return them with no copying or checks, and every field reads null until set.
 */
package attributes;

/**
 * Values an analytics event reports for test submitted; the event reads them field by field.
 */
public class TestSubmittedAttributes {
    private Object testName;
    private Object productName;
    private Object productType;
    /**
     * testId and productId are separate fields; storing one never fills the other.
     */
    private Object testId;
    private Object productId;
    private String clickText;
    private Object language;
    private Object courseLabel;
    private Object specificExams;
    /**
     * specificExamTitle is a single String, kept apart from the Object specificExams; nothing here
     * keeps the two in agreement.
     */
    private String specificExamTitle;
    private Object servesOn;
    private Object targetTitles;
    /**
     * The target, target group and super group titles are Object and may hold a single title or a
     * collection, whatever the caller stores.
     */
    private Object targetGroupTitles;
    private Object superGroupTitles;
    /**
     * isLiveTest and isFree are Object, not boolean, so they may hold a Boolean, a String or null,
     * and null means only that the flag was never set.
     */
    private Object isLiveTest;
    private Object isFree;
    private Object screenName;
    private Object submitType;
    private Object pypPdfAvailable;
    private Object category;
    private Object parentType;
    private Object sourceType;
    /**
     * parentType, sourceType and parentId are independent fields; nothing here requires one to be
     * set along with another.
     */
    private Object parentId;
    private Object courseName;
    /**
     * freeTest sits beside isFree as a second free marker; each is set and read on its own, with
     * no link between them.
     */
    private Object freeTest;
    private Object courseTitle;
    /**
     * liveStartTime and liveEndTime carry no unit or format here, and nothing checks that the end
     * follows the start.
     */
    private Object liveStartTime;
    private Object liveEndTime;
    /**
     * timeTaken has no fixed unit or type; it is stored and returned exactly as given.
     */
    private Object timeTaken;

    public Object getTestName() {
        return testName;
    }

    public void setTestName(Object testName) {
        this.testName = testName;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getProductType() {
        return productType;
    }

    public void setProductType(Object productType) {
        this.productType = productType;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(Object courseLabel) {
        this.courseLabel = courseLabel;
    }

    public Object getSpecificExams() {
        return specificExams;
    }

    public void setSpecificExams(Object specificExams) {
        this.specificExams = specificExams;
    }

    public String getSpecificExamTitle() {
        return specificExamTitle;
    }

    public void setSpecificExamTitle(String specificExamTitle) {
        this.specificExamTitle = specificExamTitle;
    }

    public Object getServesOn() {
        return servesOn;
    }

    public void setServesOn(Object servesOn) {
        this.servesOn = servesOn;
    }

    public Object getTargetTitles() {
        return targetTitles;
    }

    public void setTargetTitles(Object targetTitles) {
        this.targetTitles = targetTitles;
    }

    public Object getTargetGroupTitles() {
        return targetGroupTitles;
    }

    public void setTargetGroupTitles(Object targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public Object getSuperGroupTitles() {
        return superGroupTitles;
    }

    public void setSuperGroupTitles(Object superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    /**
     * The getter keeps the Is in its name, so JavaBeans introspection sees a property called
     * isLiveTest rather than liveTest.
     */
    public Object getIsLiveTest() {
        return isLiveTest;
    }

    public void setIsLiveTest(Object isLiveTest) {
        this.isLiveTest = isLiveTest;
    }

    public Object getIsFree() {
        return isFree;
    }

    public void setIsFree(Object isFree) {
        this.isFree = isFree;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getSubmitType() {
        return submitType;
    }

    public void setSubmitType(Object submitType) {
        this.submitType = submitType;
    }

    /**
     * Returns the stored Object as is; a caller that expects a flag must cast it.
     */
    public Object getPypPdfAvailable() {
        return pypPdfAvailable;
    }

    public void setPypPdfAvailable(Object pypPdfAvailable) {
        this.pypPdfAvailable = pypPdfAvailable;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getParentType() {
        return parentType;
    }

    public void setParentType(Object parentType) {
        this.parentType = parentType;
    }

    public Object getSourceType() {
        return sourceType;
    }

    public void setSourceType(Object sourceType) {
        this.sourceType = sourceType;
    }

    public Object getParentId() {
        return parentId;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getFreeTest() {
        return freeTest;
    }

    public void setFreeTest(Object freeTest) {
        this.freeTest = freeTest;
    }

    public Object getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(Object courseTitle) {
        this.courseTitle = courseTitle;
    }

    public Object getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(Object liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public Object getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(Object liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public Object getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(Object timeTaken) {
        this.timeTaken = timeTaken;
    }
}
