/*
 * Gates file downloads behind the storage write permission. requestDownload downloads at once when
 * the permission is held; otherwise it stores a DownloadPermissionCallback and asks under request
 * code 2. The host must pass the matching result to onPermissionResult. That method runs the
 * stored callback's download on a grant or reports the denial to the fragment, then clears the
 * callback.
 */
package app.talbelor

import android.Manifest
import app.callback.ExtendedCallback
import app.callback.PermissionChecker

object DownloadPermissions {
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * One slot for the whole process: a second requestDownload before the result arrives replaces
     * the earlier callback, so only the latest url and name are downloaded.
     */
    private var pendingCallback: ExtendedCallback? = null

    fun requestDownload(fragment: SyriLinFragment, url: String, name: String) {
        val activity = fragment.requireActivity()
        if (PermissionChecker.hasSelfPermissions(activity, *permissions)) {
            fragment.downloadFile(url, name)
        } else {
            pendingCallback = DownloadPermissionCallback(fragment, url, name)
            fragment.requestPermissions(permissions, 2)
        }
    }

    fun onPermissionResult(
        fragment: SyriLinFragment,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Results for other request codes leave the pending callback untouched.
        if (requestCode == 2) {
            if (PermissionChecker.verifyPermissions(*grantResults)) {
                pendingCallback?.onCancel()
            } else {
                // A denial with no rationale to show is treated as the never-ask-again case;
                // otherwise it is reported as a plain denial.
                if (!PermissionChecker.shouldShowRequestPermissionRationale(fragment, *permissions)) {
                    fragment.downloadFileNeverAskAgain()
                } else {
                    fragment.downloadFileDenied()
                }
            }
            pendingCallback = null
        }
    }
}
