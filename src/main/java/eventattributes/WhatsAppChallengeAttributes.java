/*
 * Four strings in a mutable bean. Each starts null and is stored and returned exactly as the
 * caller set it, with no validation.
 */
package eventattributes;

/**
 * Attributes of the WhatsApp challenge accepted event; the event reads them into its bundle.
 */
public class WhatsAppChallengeAttributes {
    private String title;
    private String id;
    /**
     * Plain text, and nothing checks that the value is a well-formed address.
     */
    private String iconUrl;
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
