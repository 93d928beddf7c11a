/*
 * Adds spacing around program cards in a RecyclerView. Rows whose adapter view type is
 * ProgramViewHolder's layout get 5dp on the left and right and 10dp above and below, while every
 * other row keeps the zero offsets from the base call.
 */
package app.select.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.ProgramViewHolder
import app.image.UiUtils

class ProgramItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed; such a
        // view keeps the base offsets.
        if (position == RecyclerView.NO_POSITION) return
        val viewType: Int = parent.adapter!!.getItemViewType(position)

        val smallPadding = UiUtils.dpToPx(5)
        val mediumPadding = UiUtils.dpToPx(10)

        val xlargePadding = UiUtils.dpToPx(12)
        val bigPadding = UiUtils.dpToPx(14)
        val largePadding = UiUtils.dpToPx(24)

        // Both neighbouring cards contribute their offsets, so two stacked cards end up 20dp apart
        // (10 + 10) and two side-by-side cards 10dp apart (5 + 5).
        if (viewType == ProgramViewHolder.getLayoutResId()) {
            outRect.apply {
                left = smallPadding
                right = smallPadding
                bottom = mediumPadding
                top = mediumPadding
            }
        }

    }

}
