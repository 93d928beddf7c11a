/*
 * Clips a Material card's drawing to the outline of its own shape appearance. Each size change
 * rebuilds a path from the shape model, read from the view's attributes and style and sized to the
 * new bounds. Each draw then clips the canvas to that path before the card paints itself, so
 * nothing is drawn outside the shaped corners.
 */
package com.dornerio.tbapp.base.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider

class MaskedCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    @SuppressLint("RestrictedApi")
    private val pathProvider = ShapeAppearancePathProvider()
    private val maskPath = Path()
    /**
     * The builder is made once from the same attributes, default style attribute and card style as
     * the view; each build yields the shape that the mask follows.
     */
    private val shapeBuilder = ShapeAppearanceModel.builder(context, attributeSet, defStyleAttr, R.style.Widget_MaterialComponents_CardView)
    /**
     * Left and top stay at zero and only right and bottom are updated, so the mask always starts
     * at the view's top-left corner.
     */
    private val maskBounds = RectF(0f, 0f, 0f, 0f)

    override fun onDraw(canvas: Canvas) {
        // The clip is set before super draws, so everything the card paints during this call is
        // limited to the mask.
        canvas.clipPath(maskPath)
        super.onDraw(canvas)
    }

    @SuppressLint("RestrictedApi")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        maskBounds.right = w.toFloat()
        maskBounds.bottom = h.toFloat()
        // A scale of 1 keeps the shape's corner sizes as given, and the path is rewritten in place
        // for the new bounds; a 200x100 view, for example, gets a 200x100 outline.
        pathProvider.calculatePath(shapeBuilder.build(), 1f, maskBounds, maskPath)
        super.onSizeChanged(w, h, oldw, oldh)
    }

}
