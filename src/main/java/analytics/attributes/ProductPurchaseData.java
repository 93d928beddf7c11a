/*
 * Gathers the values of one product purchase in a mutable bean. Each private field has a getter
 * that returns it as stored and a setter that overwrites it, with no validation, defaulting or
 * conversion, so any field left unset reads as null. Many fields name nearly the same thing, for
 * example productId and productID, coupon and couponCode, title, productTitle and productName, or
 * price, oldPrice, originalPrice and mrp. Each of these is its own field, and setting one never
 * fills another. Callers must therefore set exactly the field that a reader asks for.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for product purchase data; the event reads them field by field.
 */
public class ProductPurchaseData {
    /**
     * productId and productID, further down, differ only in letter case, and Java treats them as
     * two separate members. getProductId returns only what setProductId stored, and getProductID
     * returns only what setProductID stored.
     */
    private Object productId;
    /**
     * productType, itemType, entityType, contentType, type and purchaseType are all plain Strings
     * with no link between them. Nothing checks a value against a fixed set.
     */
    private String productType;
    /**
     * Money values such as oldCost, cost, amount, price, finalAmount and discountAmount are typed
     * Object. The bean keeps the caller's number type, or a formatted string, exactly as passed
     * and does no arithmetic on any of them.
     */
    private Object oldCost;
    private String couponCode;
    private Object passType;
    /**
     * durationInDays and courseDurationDays are Object, while duration is a String. All three are
     * stored as given and nothing converts one into another.
     */
    private Object durationInDays;
    /**
     * products and items are Object, and the setter stores the reference it receives. A collection
     * passed in is not copied, so later changes to it show through the getter.
     */
    private Object products;
    /**
     * productName, title, productTitle and name each hold a name on their own. Setting title, for
     * example, leaves productName null unless it is set too.
     */
    private String productName;
    private String currency;
    private Object cost;
    /**
     * productCategory, productCategoryName, categoryName, category, subCategory and eventCategory
     * are separate Strings. None is derived from another.
     */
    private String itemType;
    private String productCategory;
    private String title;
    private Object subtitle;
    private String status;
    private Object score;
    private Object date;
    private String duration;
    private String url;
    /**
     * count is a boxed Integer and stays null when unset, so unboxing it to an int before it is
     * set throws NullPointerException.
     */
    private Integer count;
    private Object timeLimit;
    /**
     * percent and score are Object. A value such as 75 or 0.75 is kept as given, with no scaling
     * or range check.
     */
    private Object percent;
    private Object id;
    private String categoryName;
    private Object amount;
    /**
     * items, like products, keeps the reference it is handed rather than a copy.
     */
    private Object items;
    private Object price;
    private String source;
    private String eventCategory;
    private String type;
    private String screenType;
    /**
     * discountAmount is stored beside the prices, but nothing computes it from price and oldPrice.
     * A discount of 200 on a price of 1000 has to be set by the caller as 200.
     */
    private Object discountAmount;
    private Object tags;
    private String productTitle;
    private Object productCurrency;
    private Object finalAmount;
    private String productCategoryName;
    /**
     * coupon and couponCode are two String fields for a coupon. Setting couponCode leaves
     * getCoupon returning null until setCoupon is called as well.
     */
    private String coupon;
    /**
     * planType, subType and subscriptionType are Object and stored as passed. None of them is
     * checked against passType or purchaseType.
     */
    private Object planType;
    private Object validity;
    private String purchaseType;
    private String category;
    private Object oldPrice;
    private String subCategory;
    private String name;
    /**
     * superGroupIdString is typed Object, so a value set here keeps its own type. Nothing converts
     * it to a String.
     */
    private Object superGroupIdString;
    private Object courseDurationDays;
    private String entityType;
    private Object superGroupTitle;
    /**
     * validity and validityDate are separate Object fields. Neither is derived from the other or
     * from durationInDays.
     */
    private Object validityDate;
    private Object subType;
    /**
     * eventName and eventSource are ordinary Strings here. The bean does nothing with them beyond
     * storing and returning them.
     */
    private String eventName;
    private String contentType;
    private String eventSource;
    /**
     * mrp and originalPrice, like oldPrice, keep whatever was set. Nothing compares them with
     * price or cost.
     */
    private Object mrp;
    private Object originalPrice;
    private Object subscriptionType;
    /**
     * transID is Object and is kept exactly as given.
     */
    private Object transID;
    private Object productID;
    private String ecard;
    /**
     * screen and screenType are independent Strings. Setting one leaves the other null.
     */
    private String screen;

    public Object getProductId() {
        return productId;
    }

    /**
     * Every setter assigns its argument directly. Passing null clears a value that was set
     * earlier, and calling a setter twice keeps only the second value.
     */
    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Object getOldCost() {
        return oldCost;
    }

    public void setOldCost(Object oldCost) {
        this.oldCost = oldCost;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Object getPassType() {
        return passType;
    }

    public void setPassType(Object passType) {
        this.passType = passType;
    }

    public Object getDurationInDays() {
        return durationInDays;
    }

    public void setDurationInDays(Object durationInDays) {
        this.durationInDays = durationInDays;
    }

    public Object getProducts() {
        return products;
    }

    public void setProducts(Object products) {
        this.products = products;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getCost() {
        return cost;
    }

    public void setCost(Object cost) {
        this.cost = cost;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(Object subtitle) {
        this.subtitle = subtitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getDate() {
        return date;
    }

    public void setDate(Object date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * setCount accepts null as well as any int value autoboxed by the caller.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public Object getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Object timeLimit) {
        this.timeLimit = timeLimit;
    }

    public Object getPercent() {
        return percent;
    }

    public void setPercent(Object percent) {
        this.percent = percent;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public Object getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Object discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Object getTags() {
        return tags;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public Object getProductCurrency() {
        return productCurrency;
    }

    public void setProductCurrency(Object productCurrency) {
        this.productCurrency = productCurrency;
    }

    public Object getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(Object finalAmount) {
        this.finalAmount = finalAmount;
    }

    public String getProductCategoryName() {
        return productCategoryName;
    }

    public void setProductCategoryName(String productCategoryName) {
        this.productCategoryName = productCategoryName;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public Object getPlanType() {
        return planType;
    }

    public void setPlanType(Object planType) {
        this.planType = planType;
    }

    public Object getValidity() {
        return validity;
    }

    public void setValidity(Object validity) {
        this.validity = validity;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Object oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getSuperGroupIdString() {
        return superGroupIdString;
    }

    public void setSuperGroupIdString(Object superGroupIdString) {
        this.superGroupIdString = superGroupIdString;
    }

    public Object getCourseDurationDays() {
        return courseDurationDays;
    }

    public void setCourseDurationDays(Object courseDurationDays) {
        this.courseDurationDays = courseDurationDays;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public Object getSuperGroupTitle() {
        return superGroupTitle;
    }

    public void setSuperGroupTitle(Object superGroupTitle) {
        this.superGroupTitle = superGroupTitle;
    }

    public Object getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(Object validityDate) {
        this.validityDate = validityDate;
    }

    public Object getSubType() {
        return subType;
    }

    public void setSubType(Object subType) {
        this.subType = subType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public Object getMrp() {
        return mrp;
    }

    public void setMrp(Object mrp) {
        this.mrp = mrp;
    }

    public Object getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Object originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Object getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(Object subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public Object getTransID() {
        return transID;
    }

    public void setTransID(Object transID) {
        this.transID = transID;
    }

    public Object getProductID() {
        return productID;
    }

    public void setProductID(Object productID) {
        this.productID = productID;
    }

    public String getEcard() {
        return ecard;
    }

    public void setEcard(String ecard) {
        this.ecard = ecard;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
