/*
 * downloadFileWithPermissionCheck parks the url and name in the file-level pending request when
 * the permission is missing. The fragment must forward its permission results to
 * handlePermissionsResult, which grants that request or reports the denial, then clears it. One
 * slot serves every fragment instance, so a second request made before a result replaces the
 * first.
 */
@file:JvmName("SyriLinFragmentPermissionsDispatcher")

package app.download3

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/*
 * The landing page's storage permission for the curriculum download, in PermissionsDispatcher's
 * generated form: the download runs at once when the permission is held, else after it is granted.
 */

private var PENDING_DOWNLOADFILE: GrantableRequest? = null

private const val REQUEST_DOWNLOADFILE = 7

private val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun SyriLinFragment.downloadFileWithPermissionCheck(url: String, name: String) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url, name)
    } else {
        PENDING_DOWNLOADFILE = SyriLinFragmentDownloadFilePermissionRequest(this, url, name)
        requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }
}

fun SyriLinFragment.handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            } else {
                // If there is no rationale to show after a denial, the user chose never to be
                // asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_DOWNLOADFILE)) {
                    downloadFileNeverAskAgain()
                } else {
                    downloadFileDenied()
                }
            }
            // Cleared after any result for this code, so a later result never replays an old
            // download.
            PENDING_DOWNLOADFILE = null
        }
    }
}

private class SyriLinFragmentDownloadFilePermissionRequest(
    target: SyriLinFragment,
    private val url: String,
    private val name: String
) : GrantableRequest {
    /**
     * Held weakly so a parked request does not keep a destroyed fragment alive; each action then
     * does nothing.
     */
    private val targetRef = WeakReference(target)

    override fun proceed() {
        targetRef.get()?.requestPermissions(PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }

    override fun grant() {
        targetRef.get()?.downloadFile(url, name)
    }

    override fun cancel() {
        targetRef.get()?.downloadFileDenied()
    }
}
