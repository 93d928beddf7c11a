/*
 * Holds thirty-two analytics values as a plain mutable bean with no build step of its own. Each
 * setter overwrites one field and each getter returns it unchanged. Nothing is checked, linked or
 * derived, so fields that look related, such as screen, screenName and screenType, or cost and
 * oldCost, are set and read independently.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsEventBuilder {
    /**
     * Every field starts null, including resultsFound, so an unset value reads back as null rather
     * than as an empty string or zero.
     */
    private String pageName;
    private String pageKey;
    /**
     * Object-typed fields like this one store whatever the caller passes, number or text, and the
     * reader decides how to turn them into event values.
     */
    private Object entityName;
    private Object entityType;
    private String entityKey;
    private Object itemId;
    private Object itemTitle;
    private String source;
    private String category;
    private String screenName;
    /**
     * Position is typed Object, so an index may be stored boxed or as text; nothing here converts
     * it.
     */
    private Object position;
    private String titles;
    /**
     * courseId, like itemId, is typed Object, so numeric and text ids can both be stored.
     */
    private Object courseId;
    private String action;
    /**
     * Cost and oldCost are separate Object fields, and no difference or comparison between them is
     * computed here.
     */
    private Object cost;
    private Object oldCost;
    /**
     * screen is a field of its own, distinct from screenName above and screenType below, and
     * setting one leaves the others unchanged.
     */
    private String screen;
    private Object term;
    private String screenType;
    private String videoId;
    private String videoUrl;
    /**
     * videoTitle is typed Object while videoId and videoUrl are Strings, so only the title can
     * hold a non-text value.
     */
    private Object videoTitle;
    /**
     * Duration is kept as a String, so no unit or format is enforced here.
     */
    private String duration;
    private String thumbnailUrl;
    private Object searchTerm;
    private String searchMethod;
    private Object label;
    private String searchCategory;
    /**
     * This is a boxed Integer, so null means not set and differs from zero results; unboxing it
     * into an int while it is null throws NullPointerException.
     */
    private Integer resultsFound;
    private Object builder;
    private Object query;
    private String name;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public Object getEntityName() {
        return entityName;
    }

    public void setEntityName(Object entityName) {
        this.entityName = entityName;
    }

    public Object getEntityType() {
        return entityType;
    }

    public void setEntityType(Object entityType) {
        this.entityType = entityType;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public Object getItemId() {
        return itemId;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public Object getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(Object itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getCost() {
        return cost;
    }

    public void setCost(Object cost) {
        this.cost = cost;
    }

    public Object getOldCost() {
        return oldCost;
    }

    public void setOldCost(Object oldCost) {
        this.oldCost = oldCost;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getTerm() {
        return term;
    }

    public void setTerm(Object term) {
        this.term = term;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Object getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(Object videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public Object getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(Object searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSearchMethod() {
        return searchMethod;
    }

    public void setSearchMethod(String searchMethod) {
        this.searchMethod = searchMethod;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public Integer getResultsFound() {
        return resultsFound;
    }

    /**
     * Accepts null, which clears an earlier count.
     */
    public void setResultsFound(Integer resultsFound) {
        this.resultsFound = resultsFound;
    }

    public Object getBuilder() {
        return builder;
    }

    public void setBuilder(Object builder) {
        this.builder = builder;
    }

    public Object getQuery() {
        return query;
    }

    /**
     * Like the other Object setters, this keeps the same reference, so a mutable object changed
     * later is seen changed here.
     */
    public void setQuery(Object query) {
        this.query = query;
    }

    public String getName() {
        return name;
    }

    /**
     * Overwrites any earlier name, so the last call before the event reads the fields wins.
     */
    public void setName(String name) {
        this.name = name;
    }
}
