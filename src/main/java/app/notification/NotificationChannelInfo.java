package app.notification;

/**
 * The Android notification channel a push is posted on: its id, name, description and importance
 * (the NotificationManager.IMPORTANCE_* value), as the push payload or WebEngage custom data names
 * them.
 */
public class NotificationChannelInfo {

    private String name;
    private int id;
    private String description;
    private int importance;

    public NotificationChannelInfo() {
    }

    public NotificationChannelInfo(String name, int id, String description, int importance) {
        this.name = name;
        this.id = id;
        this.description = description;
        this.importance = importance;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getImportance() {
        return importance;
    }
}
