// Minified names of PermissionsDispatcher (permissions.dispatcher), relocated to app.callback, joined to
// the real library.
package app.callback

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import permissions.dispatcher.PermissionUtils

/**
 * GrantableRequest as the code keeps it: a() = proceed() (ask again), b() = grant() (go on with the
 * permission granted). The library's cancel() is not part of it: the code never cancels a request.
 */
interface a_2 {
    fun a()
    fun b()
}

/** PermissionUtils */
object c_2 {
    /** verifyPermissions */
    @JvmStatic fun f(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    /** hasSelfPermissions */
    @JvmStatic fun b(context: Context, vararg permissions: String): Boolean =
        PermissionUtils.hasSelfPermissions(context, *permissions)

    /** shouldShowRequestPermissionRationale */
    @JvmStatic fun e(fragment: Fragment, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(fragment, *permissions)

    /** shouldShowRequestPermissionRationale */
    @JvmStatic fun e(activity: Activity, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)
}
