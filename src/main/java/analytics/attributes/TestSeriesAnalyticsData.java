/*
 * Collects the values of test series analytics events in thirty-six fields, mostly plain getter
 * and setter pairs. setTestSeriesName, setTestSeriesId, setCost and setTotalTests also fill
 * productName, productId, productCost and numberOfTests. The product fields therefore follow the
 * series unless they are set directly afterwards, and whichever setter runs last wins. Seven
 * is/has accessors return existing fields under other names. Nothing is validated, and unset
 * fields read as null.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for test series analytics data; the event reads them field by field. The series'
 * name, id, cost and test count, as the test rows set them, are the product's ones the event reports.
 */
public class TestSeriesAnalyticsData {
    private String testSeriesName;
    /**
     * Typed Object, unlike productId: the id is kept here as given, while setTestSeriesId stores
     * its String.valueOf form in productId.
     */
    private Object testSeriesId;
    private Object cost;
    private Boolean locked;
    private String screen;
    private Object totalTests;
    private Boolean fromSearch;
    private String searchQuery;
    /**
     * passExpired and passActive are Objects, while tbPassExpired and tbPassActive are Booleans.
     * hasExpiredPass and hasActivePass return the former pair, and the ValneTro accessors return
     * the latter.
     */
    private Object passExpired;
    private Object passActive;
    private String module;
    private Boolean tbPassExpired;
    private Boolean tbPassActive;
    private Boolean free;
    private Object examName;
    /**
     * targetIds, targetTitles, targetGroupIds, targetGroupTitles, superGroupIds and
     * superGroupTitles are single Strings, set and returned as given. This class does no joining
     * or splitting of several ids.
     */
    private String targetIds;
    private String targetTitles;
    private String targetGroupIds;
    private String targetGroupTitles;
    /**
     * productId, productName, productCost and numberOfTests can be set directly, or are filled by
     * the matching series setters; the last call to either one decides the value.
     */
    private String productId;
    private String target;
    private String productName;
    private String clickText;
    private Object productCost;
    private Object numberOfTests;
    private Boolean thirdParty;
    private Object thirdPartyName;
    private Boolean loggedIn;
    private Object course;
    /**
     * targetId, targetGroup, targetGroupId, superGroup and superGroupId are Object fields kept
     * apart from the plural String fields. Setting one does not change the other.
     */
    private Object targetId;
    private Object targetGroup;
    private Object targetGroupId;
    private Object superGroup;
    private Object superGroupId;
    private String superGroupIds;
    private String superGroupTitles;

    public String getTestSeriesName() {
        return testSeriesName;
    }

    public void setTestSeriesName(String testSeriesName) {
        this.testSeriesName = testSeriesName;
        // Mirrors the name into productName. A later setProductName replaces only productName,
        // while a later setTestSeriesName replaces both.
        this.productName = testSeriesName;
    }

    public Object getTestSeriesId() {
        return testSeriesId;
    }

    public void setTestSeriesId(Object testSeriesId) {
        this.testSeriesId = testSeriesId;
        // Converts the id with String.valueOf, so an Integer 42 gives productId "42". A null id
        // sets productId to null rather than to the text "null" that String.valueOf would give.
        this.productId = testSeriesId == null ? null : String.valueOf(testSeriesId);
    }

    public Object getCost() {
        return cost;
    }

    public void setCost(Object cost) {
        this.cost = cost;
        // productCost gets the same reference as cost with no conversion, so setCost(499) makes
        // getProductCost() return 499 until setProductCost is called.
        this.productCost = cost;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getTotalTests() {
        return totalTests;
    }

    public void setTotalTests(Object totalTests) {
        this.totalTests = totalTests;
        // numberOfTests gets the same value as totalTests. For example, setTotalTests(20) makes
        // getNumberOfTests() return 20 until setNumberOfTests is called.
        this.numberOfTests = totalTests;
    }

    public Boolean getFromSearch() {
        return fromSearch;
    }

    public void setFromSearch(Boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public Object getPassExpired() {
        return passExpired;
    }

    public void setPassExpired(Object passExpired) {
        this.passExpired = passExpired;
    }

    public Object getPassActive() {
        return passActive;
    }

    public void setPassActive(Object passActive) {
        this.passActive = passActive;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public Boolean getTbPassExpired() {
        return tbPassExpired;
    }

    public void setTbPassExpired(Boolean tbPassExpired) {
        this.tbPassExpired = tbPassExpired;
    }

    public Boolean getTbPassActive() {
        return tbPassActive;
    }

    public void setTbPassActive(Boolean tbPassActive) {
        this.tbPassActive = tbPassActive;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public Object getExamName() {
        return examName;
    }

    public void setExamName(Object examName) {
        this.examName = examName;
    }

    public String getTargetIds() {
        return targetIds;
    }

    public void setTargetIds(String targetIds) {
        this.targetIds = targetIds;
    }

    public String getTargetTitles() {
        return targetTitles;
    }

    public void setTargetTitles(String targetTitles) {
        this.targetTitles = targetTitles;
    }

    public String getTargetGroupIds() {
        return targetGroupIds;
    }

    public void setTargetGroupIds(String targetGroupIds) {
        this.targetGroupIds = targetGroupIds;
    }

    public String getTargetGroupTitles() {
        return targetGroupTitles;
    }

    public void setTargetGroupTitles(String targetGroupTitles) {
        this.targetGroupTitles = targetGroupTitles;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        // Overwrites only productId. A later setTestSeriesId replaces it again with the converted
        // series id.
        this.productId = productId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        // Overwrites only productName. Calling setTestSeriesName afterwards resets it to the
        // series name.
        this.productName = productName;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public Object getProductCost() {
        return productCost;
    }

    public void setProductCost(Object productCost) {
        this.productCost = productCost;
    }

    public Object getNumberOfTests() {
        return numberOfTests;
    }

    public void setNumberOfTests(Object numberOfTests) {
        this.numberOfTests = numberOfTests;
    }

    public Boolean getThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(Boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public Object getThirdPartyName() {
        return thirdPartyName;
    }

    public void setThirdPartyName(Object thirdPartyName) {
        this.thirdPartyName = thirdPartyName;
    }

    public Boolean getLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public Object getCourse() {
        return course;
    }

    public void setCourse(Object course) {
        this.course = course;
    }

    public Object getTargetId() {
        return targetId;
    }

    public void setTargetId(Object targetId) {
        this.targetId = targetId;
    }

    public Object getTargetGroup() {
        return targetGroup;
    }

    public void setTargetGroup(Object targetGroup) {
        this.targetGroup = targetGroup;
    }

    public Object getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(Object targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public Object getSuperGroup() {
        return superGroup;
    }

    public void setSuperGroup(Object superGroup) {
        this.superGroup = superGroup;
    }

    public Object getSuperGroupId() {
        return superGroupId;
    }

    public void setSuperGroupId(Object superGroupId) {
        this.superGroupId = superGroupId;
    }

    public String getSuperGroupIds() {
        return superGroupIds;
    }

    public void setSuperGroupIds(String superGroupIds) {
        this.superGroupIds = superGroupIds;
    }

    public String getSuperGroupTitles() {
        return superGroupTitles;
    }

    public void setSuperGroupTitles(String superGroupTitles) {
        this.superGroupTitles = superGroupTitles;
    }

    // The flags as the interested-in-test-series event reads them.
    public Boolean isThirdParty() {
        // Returns the boxed field as is, so it is null when setThirdParty was never called.
        // Unboxing that null into a boolean throws NullPointerException.
        return thirdParty;
    }

    public Boolean isLoggedIn() {
        return loggedIn;
    }

    public Boolean isFree() {
        return free;
    }

    public Object hasActivePass() {
        // Returns passActive, the same Object field getPassActive reads, not tbPassActive, which
        // hasActiveValneTro returns.
        return passActive;
    }

    public Object hasExpiredPass() {
        return passExpired;
    }

    public Boolean hasActiveValneTro() {
        // Returns tbPassActive, the Boolean field stored by setTbPassActive.
        return tbPassActive;
    }

    public Boolean hasExpiredValneTro() {
        return tbPassExpired;
    }
}
