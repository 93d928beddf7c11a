package currentaffairs;

/**
 * Presenter of the current-affairs screen; the screen starts it as soon as it is attached.
 */
public interface CurrentAffairsPresenter {

    void start();
}
