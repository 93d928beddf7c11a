/*
 * Carries the values of a search that found nothing. Setters overwrite a field and getters return
 * it unchanged, and a field reads as null until it is set. screen, searchTerm and screenType are
 * String. action, message and errorMessage are Object and keep whatever type was passed.
 */
package analytics.attributes;

/**
 * Values an analytics event reports for no result; the event reads them field by field.
 */
public class NoResultEventBuilder {
    private String screen;
    private String searchTerm;
    private Object action;
    private String screenType;
    /**
     * message and errorMessage are independent fields. Setting one neither fills nor clears the
     * other.
     */
    private Object message;
    private Object errorMessage;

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

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }
}
