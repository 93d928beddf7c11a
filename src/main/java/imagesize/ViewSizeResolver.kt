package imagesize

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import coil.size.PixelSize
import coil.size.Size
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves a view's pixel size, waiting for a pre-draw pass when layout params and measurement
 * give nothing usable yet.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    val subtractPadding: Boolean

    /** Factory methods for building a [ViewSizeResolver]. */
    companion object {

        /** Return a [ViewSizeResolver] for the passed in [view]. */
        @JvmName("create")
        operator fun <T : View> invoke(
                view: T,
                subtractPadding: Boolean = true
        ): ViewSizeResolver<T> = RealViewSizeResolver(view, subtractPadding)
    }

    /** Suspend until we can return this [view]'s width and height as pixels. */
    override suspend fun size(): Size {
        // Check if the view size has already been computed.
        computeSize()?.let { return it }

        // Suspends until a pre-draw pass sees a positive width and height.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Guards against a second resume, which would throw, if onPreDraw runs again after
                // a success.
                private var resumed = false

                override fun onPreDraw(): Boolean {
                    // Check if the view size has been computed.
                    val pixelSize = computeSize()
                    if (pixelSize != null) {
                        // Detached before resuming so later frames stop recomputing the size.
                        removeListener(viewTreeObserver, this)

                        if (!resumed) {
                            resumed = true
                            continuation.resume(pixelSize)
                        }
                    }
                    // Always returns true so the pending draw is never cancelled.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Cancelling the waiting coroutine detaches the listener so it does not outlive the
            // request.
            continuation.invokeOnCancellation {
                removeListener(viewTreeObserver, preDrawListener)
            }
        }
    }

    /**
     * Attempt to get the width and height of [view].
     * @return Null if the size can't be resolved yet.
     */
    private fun computeSize(): PixelSize? {
        val width = resolveWidth()
        // Height is not read until width resolves; either one unresolved means retry on the next
        // pre-draw.
        if (width <= 0) return null

        val height = resolveHeight()
        if (height <= 0) return null

        return PixelSize(width, height)
    }

    /**
     * Try to resolve the width of the target view.
     *
     * Currently we:
     *  Check the layout parameters of the view and use that if it's fixed.
     *  If that fails, check the width of the view to see if it has been measured.
     *  If that fails, but it uses wrap_content, fallback to the width of the device's display.
     *
     * @return The resolved size of the view or -1 if it cannot be resolved yet.
     */
    private fun resolveWidth(): Int {
        // Missing layout params count as MATCH_PARENT, which is negative and so falls through to
        // the measured width.
        return resolveDimension(
                layoutDimension = view.layoutParams?.width ?: MATCH_PARENT,
                viewDimension = view.width,
                paddingDimension = if (subtractPadding) view.paddingLeft + view.paddingRight else 0,
                isWidth = true
        )
    }

    /**
     * Try to resolve the height of the target view.
     *
     * Currently we:
     *  Check the layout parameters of the view and use that if it's fixed.
     *  If that fails, check the height of the view to see if it has been measured.
     *  If that fails, but it uses wrap_content, fallback to the height of the device's display.
     *
     * @return The resolved size of the view or -1 if it cannot be resolved yet.
     */
    private fun resolveHeight(): Int {
        return resolveDimension(
                layoutDimension = view.layoutParams?.height ?: MATCH_PARENT,
                viewDimension = view.height,
                paddingDimension = if (subtractPadding) view.paddingTop + view.paddingBottom else 0,
                isWidth = false
        )
    }

    private fun resolveDimension(
            layoutDimension: Int,
            viewDimension: Int,
            paddingDimension: Int,
            isWidth: Boolean
    ): Int {
        // Try to use the dimension set in XML or by your code first.
        val paramSize = layoutDimension - paddingDimension
        // Example: layout width 200 with padding 16 + 16 gives 168. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are never positive after subtraction, so they fall through.
        if (paramSize > 0) return paramSize

        // If that fails, use the view's current dimenion.
        // This can be 0 if the view hasn't been measured yet.
        val viewSize = viewDimension - paddingDimension
        // An unmeasured view (0) or one whose padding fills its size falls through.
        if (viewSize > 0) return viewSize

        // If this view is wrapping its contents, use the dimens of the device's display.
        if (layoutDimension == WRAP_CONTENT) {
            // The display size is returned without subtracting padding.
            val displayMetrics = view.context.resources.displayMetrics
            return if (isWidth) displayMetrics.widthPixels else displayMetrics.heightPixels
        }

        // We couldn't resolve the size. Try again later.
        return -1
    }

    /** Safely remove [listener] from [viewTreeObserver] based on its [isAlive] state. */
    private fun removeListener(
            viewTreeObserver: ViewTreeObserver,
            listener: ViewTreeObserver.OnPreDrawListener
    ) {
        // Removing from a dead observer throws, so the view's current observer is used instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
