/*
 * Sets item offsets for many kinds of rows by comparing each row's view type with the layout ids
 * that the holders expose. It calls the adapter's getItemViewType with the child's adapter
 * position. A series of independent if checks follows, then one when, and each step sets only some
 * sides of outRect. Sides that no step sets are left as they were, and a view type matching none
 * of the ids gets no offset here.
 */
package app.select.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.CategoryFilterViewHolder
import app.masterclass.adapter.LiveLessonViewHolder2
import app.masterclass.adapter.LiveViewAllViewHolder
import app.coaching.adapter.SelectCategoryTitleViewHolder
import app.select.holders.BatchesTitleViewHolder
import app.select.holders.PreviousBatchViewHolder
import app.select.holders.ProgramParentViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.select.holders.SuggestedProgramViewHolder
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder
import app.image.UiUtils

class UniqueFeatureItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    @SuppressLint("ResourceType")
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // The RecyclerView must have an adapter, or the !! throws.
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)

        // Suggested course and program rows share one spacing: 16 dp left and right, 8 dp between
        // rows, an extra 20 dp above the first row and 20 dp below the last.
        if (viewType == SuggestedCourseViewHolder.getLayoutId() || viewType == SuggestedProgramViewHolder.layoutId) {
            when (position) {
                0 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(8)
                    outRect.top = UiUtils.dpToPx(20)
                }
                state.itemCount - 1 -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(20)
                }
                else -> {
                    outRect.left = UiUtils.dpToPx(16)
                    outRect.right = UiUtils.dpToPx(16)
                    outRect.bottom = UiUtils.dpToPx(8)
                }
            }
        }

        if (viewType == BatchesTitleViewHolder.layoutId) {
            outRect.left = UiUtils.dpToPx(16)
            outRect.top = UiUtils.dpToPx(48)
            outRect.bottom = UiUtils.dpToPx(10)
        }

        // Previous batch rows get 17 dp left, 15 dp right and 6 dp above and below, so two
        // neighbours end up 12 dp apart.
        if (viewType == PreviousBatchViewHolder.layoutId) {
            outRect.left = UiUtils.dpToPx(17)
            outRect.right = UiUtils.dpToPx(15)
            outRect.top = UiUtils.dpToPx(6)
            outRect.bottom = UiUtils.dpToPx(6)
        }


        if(viewType == SelectCategoryTitleViewHolder.LAYOUT_RES){
            outRect.top = UiUtils.dpToPx(24)
            outRect.bottom=UiUtils.dpToPx(16)
            outRect.left = UiUtils.dpToPx(17)

        }

        if(viewType ==SuperGroupLoopingViewHolder.layoutResId){
            outRect.top=UiUtils.dpToPx(16)
            outRect.bottom = UiUtils.dpToPx(16)
        }

        // Unlike the if checks above, only the first matching branch runs here. In three branches
        // the left inset depends on adapter position: a LiveLessonViewHolder2 row gets 15 dp at
        // position 0 and 8 dp at position 3. A CategoryFilterViewHolder row gets 16 dp at position
        // 0.
        when(viewType){
            LiveViewAllViewHolder.getLayoutRes() -> {
                outRect.left = UiUtils.dpToPx(if (position == 0) 15 else 8)
                outRect.top = UiUtils.dpToPx(25)
                outRect.right = UiUtils.dpToPx(5)
            }

            CategoryFilterViewHolder.layoutRes -> {
                outRect.left = UiUtils.dpToPx(if (position == 0) 16 else 8)
                outRect.right = UiUtils.dpToPx(5)
            }

            LiveLessonViewHolder2.getLayoutRes() -> {
                outRect.left = UiUtils.dpToPx(if (position == 0) 15 else 8)
                outRect.bottom = UiUtils.dpToPx(5)
                outRect.right = UiUtils.dpToPx(5)
            }

            ProgramParentViewHolder.getLayoutResId() -> {
                outRect.left = UiUtils.dpToPx(10)
                outRect.top = UiUtils.dpToPx(10)
                outRect.bottom = UiUtils.dpToPx(10)
                outRect.right = UiUtils.dpToPx(5)
            }
        }
    }
}
