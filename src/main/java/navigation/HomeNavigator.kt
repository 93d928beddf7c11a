package navigation

import android.app.Activity
import android.content.Intent
import com.dornerio.tbapp.android.DashboardActivity

/**
 * Leaves a finished flow (onboarding) for the home screen.
 */
object HomeNavigator {

    /**
     * The dashboard becomes the root of a fresh task and the calling screen closes, so Back does
     * not return to the flow that just ended.
     */
    fun navigate(activity: Activity) {
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }
}
