/*
 * Holds the values of a screen view in a mutable bean. goalId and goalName are Object and keep
 * whatever type is passed. screen, productID and productName are Strings. Each field is null until
 * its setter is called.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for screen view; the event reads them field by field.
 */
public class ScreenViewEventBuilder {
    /**
     * goalId and goalName are stored independently, so setting the id does not fill in the name.
     */
    private Object goalId;
    private Object goalName;
    private String screen;
    /**
     * Only the spelling productID, with a capital ID, exists in this class. Callers use
     * getProductID and setProductID.
     */
    private String productID;
    private String productName;

    public Object getGoalId() {
        return goalId;
    }

    public void setGoalId(Object goalId) {
        this.goalId = goalId;
    }

    public Object getGoalName() {
        return goalName;
    }

    public void setGoalName(Object goalName) {
        this.goalName = goalName;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
