/*
 * Holds values for analytics events as a mutable bean of getter and setter pairs, with one link
 * between fields: setPosition also copies an Integer position into the primitive productPosition.
 * Apart from that, each setter stores its argument unchanged and each getter returns the last
 * value stored. Reference fields start as null, while productPosition starts at 0, so that field
 * alone cannot tell an unset position from position 0. No method is synchronized, so use from
 * several threads needs outside coordination.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsEventBuilder3 {
    /**
     * productName, itemName and courseName are independent fields, and none is filled from
     * another. productName and title are Strings, while itemName and courseName are Objects.
     */
    private String productName;
    private String productId;
    private String screen;
    private String section;
    /**
     * position is typed Object so it can hold any value. Only setPosition keeps productPosition in
     * step, and only when the value is an Integer.
     */
    private Object position;
    /**
     * price, cost, oldCost, productCost, entitySalesPrice, entityMRP and productValue are Object
     * fields stored exactly as passed, with no rounding, currency handling or comparison between
     * them. A reader must check each one's runtime type before doing arithmetic.
     */
    private Object price;
    private String category;
    private String productType;
    /**
     * listName and list are separate String fields, so a value set through setListName is not
     * returned by getList, and the reverse also holds.
     */
    private String listName;
    private Object courseId;
    private String courseTitle;
    private Object itemTitle;
    private String source;
    /**
     * itemId, like courseId and entityId, is typed Object, so an id may arrive as a number or as
     * text and is returned in that same form.
     */
    private Object itemId;
    private Object itemName;
    private String trigger;
    private String title;
    private String eventLabel;
    private String page;
    private Object courseName;
    private Object cost;
    private Object oldCost;
    private Object productCost;
    private String entityName;
    private Object entityId;
    private String entityType;
    /**
     * itemPosition is independent of both position and productPosition, and setting it changes
     * neither.
     */
    private Object itemPosition;
    private Object entitySalesPrice;
    private Object entityMRP;
    /**
     * fromScreen is an Object, while screen, screenName and screenOpenSource are Strings. All four
     * are stored separately.
     */
    private Object fromScreen;
    private String screenOpenSource;
    private String screenName;
    /**
     * productID is a separate String from productId, which differs only in letter case. Code that
     * writes one and reads the other gets null.
     */
    private String productID;
    /**
     * productPosition is a primitive int, so it cannot be null. It reads 0 until setPosition
     * receives an Integer or setProductPosition runs.
     */
    private int productPosition;
    private String productCategory;
    private String list;
    private String clickText;
    /**
     * entityID holds a String, while entityId holds an Object. The two are never synchronized, so
     * each must be set through its own setter.
     */
    private String entityID;
    private Object productValue;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Object getPosition() {
        return position;
    }

    /** The row's position, which a product click reports as its productPosition. */
    public void setPosition(Object position) {
        this.position = position;
        // instanceof is false for null and for any non-Integer value. So setPosition(null),
        // setPosition(3L) or setPosition("3") update position but leave productPosition at its
        // previous value (0 if never set), while setPosition(3) sets both to 3. The cast unboxes
        // the Integer into the int field.
        if (position instanceof Integer) productPosition = (Integer) position;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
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

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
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

    public Object getItemId() {
        return itemId;
    }

    public void setItemId(Object itemId) {
        this.itemId = itemId;
    }

    public Object getItemName() {
        return itemName;
    }

    public void setItemName(Object itemName) {
        this.itemName = itemName;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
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

    public Object getProductCost() {
        return productCost;
    }

    public void setProductCost(Object productCost) {
        this.productCost = productCost;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Object getEntityId() {
        return entityId;
    }

    public void setEntityId(Object entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public Object getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(Object itemPosition) {
        this.itemPosition = itemPosition;
    }

    public Object getEntitySalesPrice() {
        return entitySalesPrice;
    }

    public void setEntitySalesPrice(Object entitySalesPrice) {
        this.entitySalesPrice = entitySalesPrice;
    }

    public Object getEntityMRP() {
        return entityMRP;
    }

    public void setEntityMRP(Object entityMRP) {
        this.entityMRP = entityMRP;
    }

    public Object getFromScreen() {
        return fromScreen;
    }

    public void setFromScreen(Object fromScreen) {
        this.fromScreen = fromScreen;
    }

    public String getScreenOpenSource() {
        return screenOpenSource;
    }

    public void setScreenOpenSource(String screenOpenSource) {
        this.screenOpenSource = screenOpenSource;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public int getProductPosition() {
        return productPosition;
    }

    /**
     * Writes only productPosition. A later setPosition with an Integer overwrites it, so call
     * order decides the result: setProductPosition(5) then setPosition(2) leaves 2, while
     * setPosition(2) then setProductPosition(5) leaves 5.
     */
    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public String getEntityID() {
        return entityID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public Object getProductValue() {
        return productValue;
    }

    public void setProductValue(Object productValue) {
        this.productValue = productValue;
    }

    private String subCategory;

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * titles is a separate field from title, and setting either leaves the other unchanged.
     */
    private String titles;
    private String action;

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getAction() {
        return action;
    }

    /**
     * Stores the action text unchanged; no other field is derived from it.
     */
    public void setAction(String action) {
        this.action = action;
    }
}
