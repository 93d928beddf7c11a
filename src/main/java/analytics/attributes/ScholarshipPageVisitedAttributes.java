/*
 * Holds the values reported when a scholarship page is visited, as a mutable bean. Setters
 * overwrite one field and getters return it unchanged, and every field reads as null until it is
 * set. Most fields are String. servesFromType, serveId and fromScreen are Object and keep the type
 * they were given. No method checks, converts or derives a value from another field.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for scholarship page visited; the event reads them field by field.
 */
public class ScholarshipPageVisitedAttributes {
    /**
     * targetTitle and target are separate Strings, as are testTitle and testId. Setting an id
     * never supplies its title.
     */
    private String targetTitle;
    private String testTitle;
    private String testId;
    /**
     * servesFromType and serveId are Object, so an id passed as a number stays a number here,
     * unlike testId and entityId, which are Strings.
     */
    private Object servesFromType;
    private Object serveId;
    /**
     * screenName, screen and fromScreen are three independent fields. fromScreen is Object while
     * the other two are String, and setting one leaves the others untouched.
     */
    private String screenName;
    private Object fromScreen;
    /**
     * entityId and entityName are set separately. The bean never looks up a name from an id.
     */
    private String entityId;
    private String screen;
    private String entityName;
    private String target;
    /**
     * category and productType are free Strings with no fixed set of values checked here.
     */
    private String category;
    private String productType;
    /**
     * productId is typed String in this class, while ProductPurchaseData keeps its productId as
     * Object. Callers moving a value between the two must convert it themselves.
     */
    private String productId;

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public Object getServesFromType() {
        return servesFromType;
    }

    public void setServesFromType(Object servesFromType) {
        this.servesFromType = servesFromType;
    }

    public Object getServeId() {
        return serveId;
    }

    public void setServeId(Object serveId) {
        this.serveId = serveId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Object getFromScreen() {
        return fromScreen;
    }

    public void setFromScreen(Object fromScreen) {
        this.fromScreen = fromScreen;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
