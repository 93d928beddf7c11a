/*
 * Adds spacing around overview rows, chosen by each row's item view type, which is its layout id
 * in CourseOverviewAdapter. Sizes are given in dp and turned into pixels by Common.dpToPx. Title
 * rows get left, top and bottom space, teacher and subject rows get side and bottom space, and
 * feature rows get only bottom space. Rows of other types are left without extra space.
 */
package courseoverview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.coaching.adapter.TalvaRenOverviewTitleViewHolder
import app.course.viewholders.KnowYourTeachersViewHolder
import app.talvaren.TalvaRenFeaturesViewHolder
import app.talvaren.TalvaRenSubjectViewHolder
import com.dornerio.tbapp.general.Common

class SpacingItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The !! requires an adapter to be attached before layout, which CourseOverviewFragment
        // does in showOverview.
        val itemViewType = parent.adapter!!.getItemViewType(position)

        if (itemViewType == TalvaRenOverviewTitleViewHolder.LAYOUT_RES) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.bottom = Common.dpToPx(context, 15F)
            outRect.top = Common.dpToPx(context, 30F)
        }

        if (itemViewType == KnowYourTeachersViewHolder.getLayoutRes()) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20F)
            outRect.bottom = Common.dpToPx(context, 10F)
        }

        if (itemViewType == TalvaRenSubjectViewHolder.getLayoutId()) {
            outRect.left = Common.dpToPx(context, 20f)
            outRect.right = Common.dpToPx(context, 20F)
            outRect.bottom = Common.dpToPx(context, 10F)
        }

        if (itemViewType == TalvaRenFeaturesViewHolder.getLayoutId()) {
            outRect.bottom = Common.dpToPx(context, 10F)
        }
    }
}
