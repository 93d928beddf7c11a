package app.core

import android.app.Activity
import android.content.pm.PackageManager

/**
 * Sets an activity's title from its manifest label once the locale has been applied, so the title
 * is read in the chosen language rather than the one the activity was started in.
 */
object TitleHelper {

    @JvmStatic
    fun setup(activity: Activity) {
        val labelRes = try {
            activity.packageManager.getActivityInfo(activity.componentName, 0).labelRes
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
        if (labelRes != 0) {
            activity.setTitle(labelRes)
        }
    }
}
