package analytics.attributes;

/**
 * Values an analytics event reports for product clicked: the product-clicked event's builder
 * with the pass row's setters (its title, id, position and cost are the product's).
 */
public class ProductClickedEventAttributes extends AnalyticsEventBuilder3 {
    private Object id;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
        setProductID(id == null ? null : String.valueOf(id));
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        setProductName(title);
    }

    @Override
    public void setPosition(Object position) {
        super.setPosition(position);
        if (position instanceof Integer) {
            setProductPosition((Integer) position);
        }
    }

    @Override
    public void setCost(Object cost) {
        super.setCost(cost);
        setProductCost(cost);
    }
}
