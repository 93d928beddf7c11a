/*
 * Carries the values of a subject analytics event in thirteen fields with plain getters and
 * setters. Six fluent methods each store one value through its setter and return this, so calls
 * can be chained on one instance. The fluent names differ from the fields they fill: category
 * fills goalName, and parentCategory fills screen. To learn what the event receives, follow each
 * fluent method to its setter and that field's getter, not the fluent name. The boxed Boolean and
 * Object fields stay null until set.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for subject; the event reads them field by field.
 */
public class SubjectEventBuilder {
    private String goalId;
    private Object goalName;
    /**
     * paid (Boolean) and isPaid (Object) are separate fields, and no method here copies one into
     * the other.
     */
    private Boolean paid;
    private String screen;
    /**
     * testSeriesId (String) and testSeriesID (Object) are separate fields. superGoalId fills only
     * the String one, so getTestSeriesID stays null unless setTestSeriesID is called.
     */
    private String testSeriesId;
    private String testSeriesName;
    private String goalTitle;
    private Boolean zalteTia;
    private Boolean optIn;
    private Object productID;
    private Object productName;
    private Object isPaid;
    private Object testSeriesID;

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public Object getGoalName() {
        return goalName;
    }

    public void setGoalName(Object goalName) {
        this.goalName = goalName;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getTestSeriesId() {
        return testSeriesId;
    }

    public void setTestSeriesId(String testSeriesId) {
        this.testSeriesId = testSeriesId;
    }

    public String getTestSeriesName() {
        return testSeriesName;
    }

    public void setTestSeriesName(String testSeriesName) {
        this.testSeriesName = testSeriesName;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }

    public Boolean getZalteTia() {
        return zalteTia;
    }

    public void setZalteTia(Boolean zalteTia) {
        this.zalteTia = zalteTia;
    }

    public Boolean getOptIn() {
        return optIn;
    }

    public void setOptIn(Boolean optIn) {
        this.optIn = optIn;
    }

    public Object getProductID() {
        return productID;
    }

    public void setProductID(Object productID) {
        this.productID = productID;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Object isPaid) {
        this.isPaid = isPaid;
    }

    public Object getTestSeriesID() {
        return testSeriesID;
    }

    public void setTestSeriesID(Object testSeriesID) {
        this.testSeriesID = testSeriesID;
    }

    // Fluent setters under the names the test series screen builds its click event with.

    public SubjectEventBuilder subject(String goalId) {
        // Goes through the setter rather than the field, so the fluent call and the setter always
        // store the same way.
        setGoalId(goalId);
        return this;
    }

    public SubjectEventBuilder category(Object goalName) {
        setGoalName(goalName);
        return this;
    }

    public SubjectEventBuilder isZaltetia(Boolean zalteTia) {
        setZalteTia(zalteTia);
        return this;
    }

    /**
     * Stores into screen, not into any category field: parentCategory("X") followed by getScreen()
     * returns "X".
     */
    public SubjectEventBuilder parentCategory(String screen) {
        setScreen(screen);
        return this;
    }

    public SubjectEventBuilder superGoalId(String testSeriesId) {
        setTestSeriesId(testSeriesId);
        return this;
    }

    /**
     * Each fluent call returns the same instance, so builder.subject(a).superGoalCategory(b)
     * leaves goalId a and testSeriesName b on one object.
     */
    public SubjectEventBuilder superGoalCategory(String testSeriesName) {
        setTestSeriesName(testSeriesName);
        return this;
    }
}
