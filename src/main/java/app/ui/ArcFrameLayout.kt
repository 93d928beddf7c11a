/*
 * Draws a filled path and a stroked copy of the same shape behind the children. The shape starts
 * at the top edge, curves through two quarter-ellipse arcs near the bottom-right corner and rises
 * back up the right side. The stroked copy is shifted and slightly enlarged so its outline sits
 * beside the fill.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.FrameLayout
import kotlin.math.sin

class ArcFrameLayout(context: Context) : FrameLayout(context) {
    private var strokeWidth: Float = 0f
    private var radius: Float = 0f
    private var strokeColor: Int = Color.BLACK
    private var fillColor: Int = Color.BLACK

    /**
     * The sine of a right angle is 1, so this factor leaves strokeWidth unchanged where it is
     * used.
     */
    private val unitSine: Float = sin(Math.PI / 2).toFloat()

    /**
     * Moves to (x, 0) and adds two arcs, each joined by a straight segment from the current point,
     * then draws a line to (side, x + y). With side 100, height 50, radius 10 and zero offsets,
     * the arc boxes are (80,40,90,50) and (80,30,100,50), and the path ends at (100,0).
     */
    private fun buildArcPath(
        path: Path,
        side: Float,
        height: Float,
        radius: Float,
        x: Float,
        y: Float
    ) {
        path.moveTo(x, 0f)
        path.arcTo(
            RectF(
                x + side - 2f * radius,
                height - radius,
                side - radius,
                height
            ), 180f, -90f
        )
        path.arcTo(
            RectF(
                x + side - 2f * radius,
                height - 2f * radius,
                side,
                height
            ), 90f, -90f
        )
        path.lineTo(side, x + y)
    }

    /**
     * Created lazily, so fillColor is read once at the first draw, and later changes to the field
     * do not reach this paint.
     */
    private val fillPaint by lazy {
        with(Paint(Paint.ANTI_ALIAS_FLAG)) {
            style = Paint.Style.FILL
            color = fillColor
            isDither = true
            isAntiAlias = true
            this
        }
    }

    private val strokePaint by lazy {
        with(Paint(Paint.ANTI_ALIAS_FLAG)) {
            style = Paint.Style.STROKE
            color = strokeColor
            this.strokeWidth = this@ArcFrameLayout.strokeWidth
            strokeMiter = this@ArcFrameLayout.strokeWidth
            isDither = true
            isAntiAlias = true
            this
        }
    }

    private val fillPath: Path = Path()
    private val strokePath: Path = Path()

    /**
     * A FrameLayout skips onDraw by default, so this call is needed for the arc to be painted.
     */
    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Side comes from measuredWidth and height from measuredHeight.
        val side = this.measuredWidth.toFloat()
        val height = this.measuredHeight.toFloat()
        buildArcPath(fillPath, side, height, radius, 0f, 0f)
        canvas?.drawPath(fillPath, fillPaint)

        // With strokeWidth 4 and a 100×50 view, x is -4, y is 8 and the inset is 2. The stroke
        // path then starts at (-4,0), uses a 102×52 size and ends at (102,4).
        val x = -strokeWidth * unitSine
        val y = 2f * strokeWidth
        val inset = 0.5f * strokeWidth
        val strokeSide = side + inset
        val strokeHeight = height + inset
        buildArcPath(strokePath, strokeSide, strokeHeight, radius, x, y)
        canvas?.drawPath(strokePath, strokePaint)
    }
}
