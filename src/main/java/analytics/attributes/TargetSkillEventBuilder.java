/*
 * Holds the values of a target skill analytics event in seven fields with plain getters and
 * setters. Each field stays null until set, and no setter converts or checks its argument. Only
 * category and tab are typed String. The other fields are Object, so a String, a number or any
 * other value is stored as given and the event receives it in that type.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for target skill; the event reads them field by field.
 */
public class TargetSkillEventBuilder {
    private Object targetName;
    private String category;
    private Object pageName;
    private Object sectionName;
    private Object screenName;
    private Object action;
    private String tab;

    public Object getTargetName() {
        return targetName;
    }

    public void setTargetName(Object targetName) {
        this.targetName = targetName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Object getPageName() {
        return pageName;
    }

    public void setPageName(Object pageName) {
        this.pageName = pageName;
    }

    public Object getSectionName() {
        return sectionName;
    }

    public void setSectionName(Object sectionName) {
        this.sectionName = sectionName;
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
