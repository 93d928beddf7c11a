/*
 * Sets spacing around each RecyclerView row by view type, in dp converted to pixels: headings,
 * view-more rows and course cards each get their own margins, then the first and last positions
 * override top and bottom.
 */
package app.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.ViewMoreViewHolder
import postpurchase.SyriLinHeadingViewHolder
import app.daltevia.filter.CourseItemViewHolder
import app.daltevia.filter.EnrolledCourseViewHolder
import app.image.UiUtils

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State) {

        val pos = parent.getChildAdapterPosition(view)
        // The position is -1 (NO_POSITION) for views not yet bound or being removed; returning
        // leaves the rect untouched.
        if (-1 >= pos) return
        val vt = parent.adapter!!.getItemViewType(pos)

        val dp5 = UiUtils.dpToPx(5)
        val dp10 = UiUtils.dpToPx(10)
        val dp15 = UiUtils.dpToPx(15)
        val dp20 = UiUtils.dpToPx(20)
        val dp25 = UiUtils.dpToPx(25)
        val dp30 = UiUtils.dpToPx(30)


        // View types are compared with layout resource ids, so the adapter must report those ids
        // as its view types.
        if (vt == SyriLinHeadingViewHolder.layoutRes) {
            outRect.top = dp10
            outRect.left = dp20
            outRect.right = dp20
            outRect.bottom = dp15
        } else if (vt == ViewMoreViewHolder.viewType()) {
            outRect.top = dp15
            outRect.bottom = dp5
        } else if (vt == CourseItemViewHolder.LayoutRes || vt == EnrolledCourseViewHolder.layoutRes) {
            outRect.left = dp20
            outRect.right = dp20
            outRect.bottom = dp10
        }

        // First item gets extra top space, last item extra bottom space
        if (pos == 0) outRect.top = dp30
        // Both edge rules run after the type rules and override them; with a single item, position
        // 0 is also the last and gets top 30 dp and bottom 20 dp.
        if (pos == state.itemCount - 1) outRect.bottom = dp20


    }

}
