package app.coursevideo

import app.callback.a_2
import java.lang.ref.WeakReference

/**
 * Holds the fragment weakly so a pending permission result does not keep it alive.
 */
internal class PermissionCallback(
    target: CourseVideoFragment,
    private val url: String,
    private val name: String
) : a_2 {

    private val target: WeakReference<CourseVideoFragment> = WeakReference(target)

    /**
     * Both callbacks quietly do nothing once the fragment is gone.
     */
    override fun a() {
        val fragment = target.get() ?: return
        // 2 is the storage permission request code
        fragment.requestPermissions(getWriteStoragePermissions(), 2)
    }

    override fun b() {
        val fragment = target.get() ?: return
        fragment.downloadFile(url, name)
    }
}
