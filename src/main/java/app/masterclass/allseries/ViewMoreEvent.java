package app.masterclass.allseries;

/**
 * EventBus event telling the screens that list series whether "view more" was chosen.
 */
public class ViewMoreEvent {

    private final boolean viewMore;
    private final String type;

    public ViewMoreEvent(boolean viewMore) {
        this(viewMore, "");
    }

    /** type names the list the tapped row ends: "all" for all courses, else the enrolled ones. */
    public ViewMoreEvent(boolean viewMore, String type) {
        this.viewMore = viewMore;
        this.type = type;
    }

    public boolean isViewMore() {
        return viewMore;
    }

    public boolean getShouldShow() {
        return viewMore;
    }

    public String getType() {
        return type;
    }
}
