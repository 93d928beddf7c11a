package attributes;

/**
 * The user's id, chosen exam categories and the test they rated five stars, sent as user attributes.
 */
public class UserAttributes {
    private String userId;
    private String categories;
    private String fiveStarRatedTestName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getFiveStarRatedTestName() {
        return fiveStarRatedTestName;
    }

    public void setFiveStarRatedTestName(String fiveStarRatedTestName) {
        this.fiveStarRatedTestName = fiveStarRatedTestName;
    }
}
