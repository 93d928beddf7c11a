package app.masterclass.allseries;

/**
 * EventBus event telling the screens that list series whether "view more" was chosen.
 */
public class ViewMoreEvent {

    private final boolean viewMore;

    public ViewMoreEvent(boolean viewMore) {
        this.viewMore = viewMore;
    }

    public boolean isViewMore() {
        return viewMore;
    }
}
