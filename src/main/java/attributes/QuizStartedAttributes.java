/*
 * Mutable holder of twenty-one values for a quiz started analytics event, covering the test, its
 * product, language, exam and target groupings, and live-test flags. Each setter stores its
 * argument as given and each getter returns it, with no validation or derived values, so a field
 * reads null until set.
 */
package attributes;

/**
 * Values an analytics event reports for quiz started; the event reads them field by field.
 */
public class QuizStartedAttributes {
    private Object testName;
    private Object productName;
    private Object productType;
    private Object testId;
    private Object productId;
    /**
     * clickText, courseLabel and specificExamTitle are the only String fields; the rest are
     * Object.
     */
    private String clickText;
    /**
     * courseLabel and label are separate fields; label is Object-typed and not derived from
     * courseLabel.
     */
    private String courseLabel;
    private Object language;
    private Object label;
    /**
     * specificExams is Object and independent of specificExamTitle; neither setter touches the
     * other.
     */
    private Object specificExams;
    private String specificExamTitle;
    private Object servesOn;
    /**
     * The plural title and id fields are plain Objects; nothing ties targetTitles to targetIds, so
     * a caller that stores three titles and two ids keeps that mismatch.
     */
    private Object targetTitles;
    private Object targetIds;
    /**
     * The same applies to the target group and super group pairs below.
     */
    private Object targetGroupTitles;
    private Object targetGroupIds;
    private Object superGroupTitles;
    private Object superGroupIds;
    /**
     * isLiveTest is an Object, not a Boolean, so true, "true" and null are all kept as given and
     * must be type-checked on read.
     */
    private Object isLiveTest;
    /**
     * screenName is Object-typed; there is no separate screen field in this class.
     */
    private Object screenName;
    /**
     * fromLiveTestBanner is also Object and is not derived from isLiveTest; each is set on its
     * own.
     */
    private Object fromLiveTestBanner;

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

    public String getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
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

    public Object getTargetIds() {
        return targetIds;
    }

    public void setTargetIds(Object targetIds) {
        this.targetIds = targetIds;
    }

    public Object getTargetGroupTitles() {
        return targetGroupTitles;
    }

    public void setTargetGroupTitles(Object targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public Object getTargetGroupIds() {
        return targetGroupIds;
    }

    public void setTargetGroupIds(Object targetGroupIds) {
        this.targetGroupIds = targetGroupIds;
    }

    public Object getSuperGroupTitles() {
        return superGroupTitles;
    }

    public void setSuperGroupTitles(Object superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    public Object getSuperGroupIds() {
        return superGroupIds;
    }

    public void setSuperGroupIds(Object superGroupIds) {
        this.superGroupIds = superGroupIds;
    }

    /**
     * Named with an is-prefix but returns Object, so it cannot be used directly in a condition
     * without a cast.
     */
    public Object getIsLiveTest() {
        return isLiveTest;
    }

    public void setIsLiveTest(Object isLiveTest) {
        this.isLiveTest = isLiveTest;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getFromLiveTestBanner() {
        return fromLiveTestBanner;
    }

    public void setFromLiveTestBanner(Object fromLiveTestBanner) {
        this.fromLiveTestBanner = fromLiveTestBanner;
    }
}
