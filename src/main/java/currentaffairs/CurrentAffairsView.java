package currentaffairs;

/**
 * The current-affairs screen as its presenter sees it: it is handed the presenter and shows or
 * hides its loading state.
 */
public interface CurrentAffairsView {

    void setPresenter(CurrentAffairsPresenter presenter);

    void setLoading(boolean loading);
}
