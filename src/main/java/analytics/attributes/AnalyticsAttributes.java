/*
 * Holds seven analytics values as a plain mutable bean. Each setter overwrites one field and each
 * getter returns it unchanged, with no checks or conversion.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for analytics; the event reads them field by field.
 */
public class AnalyticsAttributes {
    /**
     * Fields start null until set. Apart from screenName, each is typed Object, so any value is
     * stored as given and the reader must cast or format it.
     */
    private Object goalId;
    private Object goalTitle;
    private Object sourceGoalId;
    private Object sourceGoalTitle;
    /**
     * Because this field is typed Object, a flag here may be a Boolean, a String or anything else
     * a caller sets.
     */
    private Object inLandingPager;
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

    public Object getSourceGoalId() {
        return sourceGoalId;
    }

    public void setSourceGoalId(Object sourceGoalId) {
        this.sourceGoalId = sourceGoalId;
    }

    public Object getSourceGoalTitle() {
        return sourceGoalTitle;
    }

    public void setSourceGoalTitle(Object sourceGoalTitle) {
        this.sourceGoalTitle = sourceGoalTitle;
    }

    public Object getInLandingPager() {
        return inLandingPager;
    }

    public void setInLandingPager(Object inLandingPager) {
        this.inLandingPager = inLandingPager;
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

    /**
     * Overwrites any earlier value, and passing null clears it.
     */
    public void setFrom(Object from) {
        this.from = from;
    }
}
