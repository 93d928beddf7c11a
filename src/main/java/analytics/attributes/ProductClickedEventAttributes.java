package analytics.attributes;

/**
 * Values an analytics event reports for product clicked; the event reads them field by field.
 */
public class ProductClickedEventAttributes {
    private String title;
    private Object id;
    private String source;
    private Object position;
    private Object cost;
    private Object oldCost;
    private Object screen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Object getPosition() {
        return position;
    }

    public void setPosition(Object position) {
        this.position = position;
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

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }
}
