/*
 * Adds a left gap to rows of an AnnouncementsAdapter list: none for the first row and 12dp for
 * every other. Rows leaving the list have no adapter position, so their offset is taken from the
 * removal path instead.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils

class AnnouncementsItemDecorator(

) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int,
    ) {
        when {
            position == 0 -> {
                outRect.left = UiUtils.dpToPx(0)
            }
            else -> {
                outRect.left = UiUtils.dpToPx(12)
            }
        }
    }

    /**
     * Runs only when the view carries a tag. The negative position it receives falls into the 12dp
     * branch, so a removed row with position -1 keeps a 12dp gap.
     */
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int,
    ) {

        view.tag?.let { item ->
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call zeroes outRect, so any adapter other than AnnouncementsAdapter gets no
        // offset.
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)

        // A negative position means the view is being removed; its tag is used instead.
        if (parent.adapter is AnnouncementsAdapter) {
            when {
                pos >= 0 -> {
                    setItemOffset(outRect, view, parent, state, (parent.adapter as AnnouncementsAdapter).getItem(pos), pos)
                }
                else -> {
                    setItemOffsetOnRemoval(outRect, view, parent, state, pos)
                }
            }
        }
    }
}
