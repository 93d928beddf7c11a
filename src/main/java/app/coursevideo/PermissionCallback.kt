package app.coursevideo

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Holds the fragment weakly so a pending permission result does not keep it alive.
 */
internal class PermissionCallback(
    target: CourseVideoFragment,
    private val url: String,
    private val name: String
) : GrantableRequest {

    private val target: WeakReference<CourseVideoFragment> = WeakReference(target)

    /**
     * Both callbacks quietly do nothing once the fragment is gone.
     */
    override fun proceed() {
        val fragment = target.get() ?: return
        // 2 is the storage permission request code
        fragment.requestPermissions(getWriteStoragePermissions(), 2)
    }

    override fun grant() {
        val fragment = target.get() ?: return
        fragment.downloadFile(url, name)
    }

    // Never called: a denied storage permission is handled by onRequestPermissionsResult.
    override fun cancel() {
    }
}
