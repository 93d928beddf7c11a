/*
 * Each function hands its arguments straight to PermissionsDispatcher's PermissionUtils and
 * returns its answer. Several names lead to the same call, so within each group the results are
 * identical: the two held-permission checks, the six grant-result checks and the four rationale
 * checks. @JvmStatic lets Java callers use them as static methods.
 */
package app.callback

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import permissions.dispatcher.PermissionUtils

/**
 * Runtime-permission checks shared by the download, camera and location helpers: whether the
 * permissions are held, whether a request's results are all granted, and whether the rationale is
 * to be shown (false once the user asked not to be asked again).
 */
object PermissionChecker {

    /**
     * True when the app already holds every permission listed.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        PermissionUtils.hasSelfPermissions(context, *permissions)

    /**
     * The same check as hasPermissions under another name.
     */
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean =
        PermissionUtils.hasSelfPermissions(context, *permissions)

    /**
     * True only when every entry equals PackageManager.PERMISSION_GRANTED; pass in the
     * grantResults from the permission callback.
     */
    @JvmStatic
    fun verifyPermissions(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    @JvmStatic
    fun verifyGrantResults(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    @JvmStatic
    fun allGranted(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    @JvmStatic
    fun hasAllGranted(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    @JvmStatic
    fun isAllGranted(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    @JvmStatic
    fun isGranted(vararg grantResults: Int): Boolean = PermissionUtils.verifyPermissions(*grantResults)

    /**
     * The Activity overload asks the activity; the Fragment overload below asks the fragment.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)

    @JvmStatic
    fun shouldShowRationale(fragment: Fragment, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(fragment, *permissions)

    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)

    @JvmStatic
    fun shouldShowRequestPermissionRationale(fragment: Fragment, vararg permissions: String): Boolean =
        PermissionUtils.shouldShowRequestPermissionRationale(fragment, *permissions)
}
