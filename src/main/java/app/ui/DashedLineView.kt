/*
 * Draws a vertical dashed line down the view's left edge (x = 0), from the top to the measured
 * height, using a stroke paint built once from strokeWidth and color.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.annotation.ColorInt

class DashedLineView(context: Context) : View(context) {
    var strokeWidth: Float = 0f

    /**
     * Read once, when the paint is built: with strokeWidth 2 the dash is 8 and the gap is 6.4.
     */
    private val dashLength by lazy {
        strokeWidth * 4
    }

    @ColorInt
    var color: Int = Color.BLACK

    private val path = Path()

    /**
     * Built lazily on first draw, so strokeWidth and color must be set before then; later changes
     * are not picked up.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@DashedLineView.strokeWidth
            color = this@DashedLineView.color
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength * 0.8f), 0f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.moveTo(0f, 0f)
        path.lineTo(0f, measuredHeight.toFloat())
        canvas.drawPath(path, paint)
    }
}
