/*
 * Seven product-description strings in a mutable bean. All start null and are stored and returned
 * as given.
 */
package eventattributes;

/**
 * Values an analytics event reports for shared; the event reads them field by field.
 */
public class SharedAttributes {
    private String brand;
    private String sku;
    private String category;
    /**
     * Text rather than a number, so any size label the caller sets is kept unchanged.
     */
    private String size;
    private String color;
    private String material;
    /**
     * Kept as a string, so no unit is attached or checked. Converting it to a number is left to
     * the reader.
     */
    private String weight;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
