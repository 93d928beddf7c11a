/*
 * Holds the values of a search interaction in a mutable bean. Setters overwrite one field and
 * getters return it unchanged, with no conversion between the many Object-typed fields and the few
 * String ones. attributes is the only field given an initial value; every other field starts as
 * null. Related values, such as several ids, several screen fields and two position fields, sit in
 * separate fields that do not affect each other.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for search; the event reads them field by field.
 */
public class SearchAttributes {
    /**
     * query is Object while searchTerm is a String. They are independent, and setting one does not
     * copy into the other.
     */
    private Object query;
    /**
     * source and language are Object and stored exactly as passed.
     */
    private Object source;
    private Object language;
    /**
     * courseId, entityId, searchId, itemId, id and prodId are six separate identifiers. Each is
     * read back only through its own getter.
     */
    private Object courseId;
    private Object entityId;
    private String screen;
    private String searchTerm;
    private Object searchId;
    /**
     * moduleId, moduleName and moduleType are Strings and describe a module independently of the
     * item fields below.
     */
    private String moduleId;
    private String moduleName;
    private String moduleType;
    /**
     * itemPosition and position are two separate Object fields. A position of 2 set on one leaves
     * the other null.
     */
    private Object itemPosition;
    // The event name AnalyticsEvent takes (never null); the search tracker reads only the payload.
    private String attributes = "";
    private Object itemId;
    /**
     * title and category are Object, so a caller may pass any type, and the getter returns that
     * same object.
     */
    private Object title;
    private Object category;
    private Object position;
    private Object action;
    /**
     * prodId and prodName are set separately. Nothing fills the name from the id.
     */
    private Object prodId;
    private Object prodName;
    /**
     * screenType, screen and screenName are three independent fields, so each must be set on its
     * own.
     */
    private String screenType;
    private Object type;
    private Object id;
    private String screenName;
    /**
     * chapterId, chapterTitle and subjectTitle are Object and unrelated to the module fields. The
     * bean does not check them against each other.
     */
    private Object chapterId;
    private Object chapterTitle;
    private Object subjectTitle;

    public Object getQuery() {
        return query;
    }

    public void setQuery(Object query) {
        this.query = query;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getLanguage() {
        return language;
    }

    public void setLanguage(Object language) {
        this.language = language;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getEntityId() {
        return entityId;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Object getSearchId() {
        return searchId;
    }

    public void setSearchId(Object searchId) {
        this.searchId = searchId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Object getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(Object itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getAttributes() {
        return attributes;
    }

    /**
     * setAttributes overwrites the initial value with its argument as given.
     */
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public Object getItemId() {
        return itemId;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getCategory() {
        return category;
    }

    public void setCategory(Object category) {
        this.category = category;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getProdId() {
        return prodId;
    }

    public void setProdId(Object prodId) {
        this.prodId = prodId;
    }

    public Object getProdName() {
        return prodName;
    }

    public void setProdName(Object prodName) {
        this.prodName = prodName;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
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

    public Object getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(Object chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Object getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(Object subjectTitle) {
        this.subjectTitle = subjectTitle;
    }
}
