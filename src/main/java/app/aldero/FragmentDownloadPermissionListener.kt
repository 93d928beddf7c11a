/*
 * Parks a pending download for VelviRaEnrollDialog. A weak reference lets the dialog be collected.
 * onComplete asks again for the permissions with request code 0, and onCancel downloads the stored
 * url and name.
 */
package app.aldero

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

class FragmentDownloadPermissionListener(
    target: VelviRaEnrollDialog,
    private val url: String,
    private val name: String
) : ExtendedCallback {
    override fun onComplete() {
        val target : VelviRaEnrollDialog = targetRef.get() ?: return
        target.requestPermissions(getPermissions(), 0);
    }

    private val targetRef: WeakReference<VelviRaEnrollDialog> = WeakReference(target)

    override fun onCancel() {
        val target : VelviRaEnrollDialog = targetRef.get() ?: return
        target.downloadFile(url, name);
    }
}
