/*
 * Holds the values of a test series visited analytics event in seven fields with plain getters and
 * setters, each null until set. Only screenName is typed String. The rest are Object, so ids,
 * titles and the purchase flag are reported in whatever type the caller passes. No setter converts
 * or checks them.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for test series visited; the event reads them field by field.
 */
public class TestSeriesVisitedEventAttributes {
    private Object goalId;
    private Object goalTitle;
    private Object productId;
    private Object productName;
    /**
     * An Object, so it can hold a Boolean, a String or null exactly as passed.
     */
    private Object isPurchased;
    private String screenName;
    private Object from;

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public Object getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(Object goalTitle) {
        this.goalTitle = goalTitle;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getProductName() {
        return productName;
    }

    public void setProductName(Object productName) {
        this.productName = productName;
    }

    public Object getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(Object isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Object getFrom() {
        return from;
    }

    public void setFrom(Object from) {
        this.from = from;
    }
}
