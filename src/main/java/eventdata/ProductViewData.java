/*
 * Carries the details of one product view as mutable properties, written through setters and read
 * back through getters with no logic between them. Every field is null until set.
 */
package eventdata;

/**
 * A product viewed: its id and name, the goal groups and targets it belongs to, and its price.
 */
public class ProductViewData {
    /**
     * Object-typed like items and price, so any value is kept as given and a reader must cast it.
     */
    private Object productId;
    private Object items;
    /**
     * A single String, not a list, so any number of ids shares this one value in whatever form the
     * writer chose.
     */
    private String superGroupIds;
    private String superGroupTitles;
    private String targets;
    private String productName;
    private String category;
    private String currency;
    private Object price;

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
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

    public String getTargets() {
        return targets;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }
}
