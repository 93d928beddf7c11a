package attributes;

/**
 * Values an analytics event reports for review; the event reads them field by field.
 */
public class ReviewAttributes {
    private Object userId;
    private Object targetTitles;
    private Object fiveStarTestName;

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getTargetTitles() {
        return targetTitles;
    }

    public void setTargetTitles(Object targetTitles) {
        this.targetTitles = targetTitles;
    }

    public Object getFiveStarTestName() {
        return fiveStarTestName;
    }

    public void setFiveStarTestName(Object fiveStarTestName) {
        this.fiveStarTestName = fiveStarTestName;
    }
}
