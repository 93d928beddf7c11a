package com.dornerio.tbapp.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose height follows its width in the ratio of its image (a banner or a video
 * thumbnail keeps its shape at any width); without an image it measures as usual.
 */
class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val image = drawable ?: return
        val imageWidth = image.intrinsicWidth
        val imageHeight = image.intrinsicHeight
        if (imageWidth <= 0 || imageHeight <= 0) return
        val width = measuredWidth
        setMeasuredDimension(width, width * imageHeight / imageWidth)
    }
}
