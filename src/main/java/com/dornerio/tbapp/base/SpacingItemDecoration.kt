/*
 * Gives every RecyclerView item equal left and right spacing from a dimension resource; top and
 * bottom offsets stay zero.
 */
package com.dornerio.tbapp.base

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, spacingRes: Int) : RecyclerView.ItemDecoration() {

    private val spacingPx: Int

    init {
        // The dimension is truncated to whole pixels, so 8.75px becomes 8.
        spacingPx = context.resources.getDimension(spacingRes).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacingPx
        outRect.right = spacingPx
    }
}
