package currentaffairs;

/**
 * Attaches itself to the view on construction. The three tabs load their own content, so the
 * screen has nothing to fetch itself: starting only clears its loading state.
 */
public class CurrentAffairsPresenterImpl implements CurrentAffairsPresenter {

    private final CurrentAffairsView view;
    private final CurrentAffairsRouter router;

    public CurrentAffairsPresenterImpl(CurrentAffairsView view, CurrentAffairsRouter router) {
        this.view = view;
        this.router = router;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setLoading(false);
    }
}
