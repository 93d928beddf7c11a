/*
 * Holds values for an analytics event about a submitted course test: the test, its course and
 * target, and the product, entity and screen around it. It is a mutable bean: each setter stores
 * its argument unchanged and each getter returns the last value stored. Nothing is validated,
 * converted or derived, every field is null until set, and no method is synchronized.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for course test submitted; the event reads them field by field.
 */
public class CourseTestSubmittedAttributes {
    /**
     * name, duration, level, price, description, imageUrl and tag are typed Object, so each holds
     * any type. For example, duration set to the Integer 30 or to the String "30 min" comes back
     * as that same object, and readers must check the type.
     */
    private Object name;
    private Object duration;
    private Object level;
    private Object price;
    private Object description;
    private String language;
    private Object imageUrl;
    private Object tag;
    /**
     * entityID and productID are Strings, while testId and courseId are Objects. An id passed as a
     * number stays a number here and is not turned into text.
     */
    private String entityID;
    private String productID;
    private String type;
    private String screen;
    private String clickText;
    private String productName;
    /**
     * target is a String while targetTitle is an Object, and they are separate fields. Setting one
     * leaves the other unchanged.
     */
    private String target;
    private String entityName;
    /**
     * testName is separate from name, and entityName is separate from productName. Setting one of
     * a pair does not fill the other.
     */
    private String testName;
    private Object courseName;
    /**
     * testType and type are independent Strings, and neither is checked against a fixed set of
     * values.
     */
    private String testType;
    private Object testId;
    private Object courseId;
    private Object targetTitle;
    /**
     * action is stored as given and read back unchanged; no other field depends on it.
     */
    private String action;

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getLevel() {
        return level;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public Object getTestId() {
        return testId;
    }

    public void setTestId(Object testId) {
        this.testId = testId;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(Object targetTitle) {
        this.targetTitle = targetTitle;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
