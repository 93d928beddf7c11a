/*
 * Mutable holder of eight course catalog values for an analytics event; setters store and getters
 * return each value unchanged, and any field left unset reads as null.
 */
package attributes;

/**
 * Values an analytics event reports for course catalog; the event reads them field by field.
 */
public class CourseCatalogAttributes {
    private Object name;
    /**
     * Duration carries no unit; whatever the caller passes is returned as is.
     */
    private Object duration;
    private Object level;
    /**
     * Price is an Object, so 499 and "499" are both accepted and kept as different types; no
     * currency or rounding is applied.
     */
    private Object price;
    private Object description;
    /**
     * Language is the only String-typed field; the rest accept any object.
     */
    private String language;
    private Object imageUrl;
    private Object tag;

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getDuration() {
        return duration;
    }

    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public Object getLevel() {
        return level;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
