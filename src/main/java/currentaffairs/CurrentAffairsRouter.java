package currentaffairs;

import android.app.Activity;

/**
 * Navigation out of the current-affairs screen, bound to the activity that shows it.
 */
public class CurrentAffairsRouter {

    private final Activity activity;

    public CurrentAffairsRouter(Activity activity) {
        this.activity = activity;
    }
}
