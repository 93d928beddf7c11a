package attributes;

/**
 * Values an analytics event reports for view all; the event reads them field by field.
 */
public class ViewAllEventAttributes {
    private Object firstLine;
    private Object secondLine;

    public Object getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(Object firstLine) {
        this.firstLine = firstLine;
    }

    public Object getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(Object secondLine) {
        this.secondLine = secondLine;
    }
}
