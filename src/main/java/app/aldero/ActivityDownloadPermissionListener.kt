/*
 * Callback that holds a VelviRaFragment only weakly. On completion it asks the fragment for the
 * permissions from getPermissions; on cancel it downloads the stored url and name. Both paths do
 * nothing once the fragment has been collected.
 */
package app.aldero

import app.callback.ExtendedCallback
import java.lang.ref.WeakReference

class ActivityDownloadPermissionListener(target: VelviRaFragment,
                                         private val url: String,
                                         private val name: String) : ExtendedCallback {

    override fun onComplete() {
        // The weak reference keeps a pending callback from holding a destroyed fragment; a null
        // target ends the call quietly.
        val target : VelviRaFragment = targetRef.get() ?: return
        target.requestPermissions(getPermissions(),
            1
        )
    }

    override fun onCancel() {
        val target : VelviRaFragment = targetRef.get() ?: return
        target.downloadFile(url, name);
    }

    private val targetRef: WeakReference<VelviRaFragment> = WeakReference(target)

}
