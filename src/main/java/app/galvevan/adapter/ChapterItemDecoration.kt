/*
 * Sets the spacing around each row of a RecyclerView according to the row's view type.
 * getItemOffsets looks up the adapter view type for the row's position and compares it with the
 * layout ids that each view holder class exposes. It then fills left, top, right and sometimes
 * bottom insets with pixel values converted from dp. Types that match no branch keep the zero
 * insets set by the base class.
 */
package app.galvevan.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import study.landing.ChapterTitleViewHolder
import study.landing.ScreenTitleViewHolder
import study.landing.SubtitleTitleViewHolder
import galvevan.practicecard.ChapterPracticeViewHolder
import study.verticalcard.VerticalCardViewHolder
import app.garsarel.DrariRoCardViewHolder
import app.image.UiUtils

class ChapterItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation zeroes outRect, so any side that a branch does not set stays at
        // 0.
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        // An adapter must be attached when offsets are measured, because `!!` throws if there is
        // none.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)


        // These dp-to-pixel conversions run again on every call, once for each row that is laid
        // out.
        var space6 = UiUtils.dpToPx(6)
        var space10 = UiUtils.dpToPx(10)
        var space12 = UiUtils.dpToPx(12)
        var space14 = UiUtils.dpToPx(14)
        var space20 = UiUtils.dpToPx(20)
        var space24 = UiUtils.dpToPx(24)
        var space75 = UiUtils.dpToPx(75)

        // Matching works only because the adapter's view types are these layout ids, so each view
        // holder's id must be unique among them.
        if (viewType == ChapterTitleViewHolder.layoutRes) {
            outRect.left = space14
            outRect.top = space24
            outRect.right = space14
        } else if (viewType == ScreenTitleViewHolder.layoutRes) {
            outRect.left = space14
            outRect.top = space24
            outRect.right = space14
        } else if (viewType == VerticalCardViewHolder.getLayoutId()) {
            outRect.left = space14
            outRect.top = space14
            outRect.right = space14
        } else if (viewType == ChapterPracticeViewHolder.getLayoutRes()) {
            outRect.left = space14
            outRect.top = space14
            outRect.right = space14

            // Only a GalveVanAdapter gets the extra 75dp bottom gap, and only for the item at the
            // last index of its list. Other adapters leave the bottom at 0.
            if (parent.adapter is GalveVanAdapter) {
                val adapter = parent.adapter as GalveVanAdapter
                if (position == adapter.items.size - 1) {
                    outRect.bottom = space75
                }
            }
        } else if (viewType == SubtitleTitleViewHolder.layoutRes) {
            // Subtitles are the only type with a bottom gap in every case, and they get wider 20dp
            // sides.
            outRect.left = space20
            outRect.top = space24
            outRect.bottom = space6
            outRect.right = space20
        } else if (viewType == DrariRoCardViewHolder.getLayoutResId()) {
            outRect.left = space14
            outRect.top = space12
            outRect.right = space14
        }
    }
}
