/*
 * Wraps an Android Drawable as a Compose Painter and draws it onto the native canvas behind the
 * Compose canvas, sized to the draw area. The drawable's invalidation callback increments a
 * snapshot state counter that onDraw reads, so self-invalidating or animated drawables cause
 * redraws. Scheduled frames are posted to the main-thread Handler from MainHandlerProvider. When
 * the painter is remembered, the callback is attached, the drawable is made visible and Animatable
 * drawables are started; forgetting or abandoning it undoes all three. Alpha, color filter and
 * layout direction are passed through to the drawable.
 */
package app.drawable.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

internal class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * This is read in onDraw only to subscribe the draw to it, so each increment from
     * invalidateDrawable makes the draw run again.
     */
    private var invalidationCount by mutableStateOf(0)

    init {
        // Until the first draw, the bounds match the intrinsic size; onDraw replaces them with the
        // draw size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }

    /**
     * Held in a field so that the same callback object attached in onRemembered stays reachable
     * until onAbandoned clears it.
     */
    private val callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidationCount++
            }

            override fun scheduleDrawable(
                d: Drawable,
                what: Runnable,
                `when`: Long,
            ) {
                // Drawables schedule with times on the SystemClock.uptimeMillis base, which is
                // also the base postAtTime expects.
                MainHandlerProvider.getMainHandler().postAtTime(what, `when`)
            }

            override fun unscheduleDrawable(
                d: Drawable,
                what: Runnable,
            ) {
                MainHandlerProvider.getMainHandler().removeCallbacks(what)
            }
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0..1 alpha to the drawable's 0..255 range, so 0.5f becomes 127.5 and
        // rounds to 128; out-of-range values are clamped.
        drawable.alpha = alpha.times(255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onForgotten() {
        onAbandoned()
    }

    override fun onAbandoned() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Drawable.setLayoutDirection exists only from API 23; its result reports whether the
        // drawable changed, and older versions report no change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                },
            )
        }
        return false
    }

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas

        // Reading the state makes this draw re-run whenever the drawable invalidates itself
        invalidationCount

        // Bounds follow the current draw size, rounded to whole pixels, so a 99.6 by 40.2 area
        // gets bounds of 100 by 40.
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt(),
        )

        // The save and the restore in finally keep any canvas state the drawable changes from
        // leaking into later drawing, even if draw throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }
}
