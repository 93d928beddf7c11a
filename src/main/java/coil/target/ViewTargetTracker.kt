package coil.target

import android.graphics.Bitmap
import android.view.View
import androidx.collection.SimpleArrayMap
import coil.memory.ViewTargetRequestDelegate
import image.request.ImageResult
import imageutil.ViewUtils
import kotlinx.coroutines.Job
import java.util.UUID

/**
 * Tracks the request attached to a view and reacts to the view's attach state changes.
 */
class ViewTargetTracker : View.OnAttachStateChangeListener {
    private var requestDelegate: ViewTargetRequestDelegate? = null
    private val bitmapsByTag = SimpleArrayMap<Any, Bitmap>()

    /**
     * The id of the current request in progress or null if there's no active request for
     * this view.
     */
    @Volatile
    private var requestId: UUID? = null

    /**
     * The job associated with the current request in progress.
     */
    @Volatile
    private var requestJob: Job? = null

    /**
     * A pending job, cancelled when a new request delegate is set outside a restart.
     */
    @Volatile
    private var detachJob: Job? = null

    private var restarting = false
    private var firstAttach = true

    // Reuses the current id only while restarting, otherwise creates a new one.
    private fun generateRequestId() = requestId
        .takeIf { restarting && ViewUtils.canReuseRequestId() }
        ?: UUID.randomUUID()

    /**
     * A null bitmap removes the tag's entry; either way the bitmap previously stored for the tag,
     * or null, is returned.
     */
    fun putBitmap(tag: Any, bitmap: Bitmap?): Bitmap? = if (bitmap != null) {
        bitmapsByTag.put(tag, bitmap)
    } else {
        bitmapsByTag.remove(tag)
    }

    /**
     * Resets firstAttach so the next attach does not restart the delegate that was just set.
     */
    fun setRequestDelegate(delegate: ViewTargetRequestDelegate?) {
        // If the request is being restarted, only reset the restart flag.
        if (restarting) {
            restarting = false
        } else {

            // Cancel the pending job.
            detachJob?.cancel()
            detachJob = null
        }

        // Dispose the previous request delegate and set the new one.
        requestDelegate?.dispose()
        requestDelegate = delegate
        firstAttach = true
    }

    /**
     * Update the id and job of the current request in progress.
     */
    fun startRequest(job: Job): UUID {
        val requestId = generateRequestId()
        this.requestId = requestId
        this.requestJob = job
        return requestId
    }

    fun onRequestBuilder(builder: ImageResult.ImageRequestBuilder?) {

    }

    /**
     * Restart the current request when the view is attached again, skipping the first attach.
     */
    override fun onViewAttachedToWindow(v: View) {
        if (firstAttach) {
            firstAttach = false
        } else {
            requestDelegate?.let {
                // Set before restart() so that setRequestDelegate and generateRequestId see the
                // restart while it runs.
                restarting = true
                it.restart()
            }
        }
    }

    /**
     * Dispose the current request when the view is detached.
     */
    override fun onViewDetachedFromWindow(v: View) {
        // A detach before any attach still counts, so the next attach restarts the request.
        firstAttach = false
        requestDelegate?.dispose()
    }
}
