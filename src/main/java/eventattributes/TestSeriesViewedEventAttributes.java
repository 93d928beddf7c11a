/*
 * Twenty-four values for a viewed test series in a mutable bean. All fields start null, setters
 * store what they receive, and getters return the same reference. No field is derived from or
 * checked against another, so the flags, dates and id-title pairs are only as consistent as the
 * code that fills them.
 */
package eventattributes;

/**
 * Values an analytics event reports for test series viewed; the event reads them field by field.
 */
public class TestSeriesViewedEventAttributes {
    private String productName;
    /**
     * Typed Object, like exam, selectedExam, testCount and the two dates, so any value is
     * accepted. A reader must test the runtime type before use.
     */
    private Object productId;
    private Object exam;
    private Object selectedExam;
    /**
     * The screen is an Object in this class, unlike the String screen of the enrolled and
     * interested classes, so a reader cannot assume text here without checking.
     */
    private Object screen;
    private Object testCount;
    /**
     * The applied flag and the coupon code are separate fields with no check between them, so one
     * may be set while the other is null.
     */
    private Boolean couponApplied;
    private String couponCode;
    /**
     * This field and the other boxed Booleans below hold true, false, or null when never set. A
     * reader must decide how to treat null rather than assume it means false.
     */
    private Boolean passExpired;
    private Boolean passActive;
    private String clickSource;
    private Boolean paid;
    private Boolean curtainExpired;
    private Boolean curtainActive;
    private Boolean free;
    /**
     * Start and end dates are Objects with no format or order enforced, and nothing checks that
     * the end falls after the start.
     */
    private Object startDate;
    private Object endDate;
    /**
     * A third pass flag beside passExpired and passActive. The three are set independently, so any
     * combination, including all null, can occur.
     */
    private Boolean passAvailable;
    /**
     * Three id-title pairs for the target, its group and the super group. Each half is set alone,
     * so an id can exist without its title.
     */
    private String targetId;
    private String targetTitle;
    private String targetGroupId;
    private String targetGroupTitle;
    private String superGroupId;
    private String superGroupTitle;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getExam() {
        return exam;
    }

    public void setExam(Object exam) {
        this.exam = exam;
    }

    public Object getSelectedExam() {
        return selectedExam;
    }

    public void setSelectedExam(Object selectedExam) {
        this.selectedExam = selectedExam;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getTestCount() {
        return testCount;
    }

    public void setTestCount(Object testCount) {
        this.testCount = testCount;
    }

    public Boolean getCouponApplied() {
        return couponApplied;
    }

    public void setCouponApplied(Boolean couponApplied) {
        this.couponApplied = couponApplied;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Boolean getPassExpired() {
        return passExpired;
    }

    public void setPassExpired(Boolean passExpired) {
        this.passExpired = passExpired;
    }

    public Boolean getPassActive() {
        return passActive;
    }

    public void setPassActive(Boolean passActive) {
        this.passActive = passActive;
    }

    public String getClickSource() {
        return clickSource;
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public Boolean getCurtainExpired() {
        return curtainExpired;
    }

    public void setCurtainExpired(Boolean curtainExpired) {
        this.curtainExpired = curtainExpired;
    }

    public Boolean getCurtainActive() {
        return curtainActive;
    }

    public void setCurtainActive(Boolean curtainActive) {
        this.curtainActive = curtainActive;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Boolean getPassAvailable() {
        return passAvailable;
    }

    public void setPassAvailable(Boolean passAvailable) {
        this.passAvailable = passAvailable;
    }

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

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public String getTargetGroupTitle() {
        return targetGroupTitle;
    }

    public void setTargetGroupTitle(String targetGroupTitle) {
        this.targetGroupTitle = targetGroupTitle;
    }

    public String getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(String superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getSuperGroupTitle() {
        return superGroupTitle;
    }

    public void setSuperGroupTitle(String superGroupTitle) {
        this.superGroupTitle = superGroupTitle;
    }
}
