/*
 * Supplies per-item spacing for the exam preparation list: RecyclerView calls getItemOffsets for
 * each child, which takes the child's data item from an ExamScreenAdapter and passes it to
 * setItemOffset. There the item's type picks the top, side and bottom margins, given in dp and
 * converted to pixels. When the child has no adapter position, the item is read from the view's
 * tag instead.
 */
package app.exam.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DimenUtil as DimenUtils
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle

class PreparationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        itemPos: Int
    ) {
        // Section titles get the largest top gap and view-all rows the largest bottom gap; any
        // other type keeps the zero offsets left by the superclass call.
        when (item) {
            is TestSeriesExploreSectionTitle -> {
                outRect.top = DimenUtils.dpToPx(20)
                outRect.left = DimenUtils.dpToPx(16)
                outRect.right = DimenUtils.dpToPx(16)
                outRect.bottom = DimenUtils.dpToPx(5)
            }
            is BlogPost, is Video -> {
                outRect.top = DimenUtils.dpToPx(10)
                outRect.left = DimenUtils.dpToPx(16)
                outRect.right = DimenUtils.dpToPx(16)
                outRect.bottom = DimenUtils.dpToPx(1)
            }
            is ViewAllModel -> {
                outRect.top = DimenUtils.dpToPx(10)
                outRect.left = DimenUtils.dpToPx(16)
                outRect.right = DimenUtils.dpToPx(16)
                outRect.bottom = DimenUtils.dpToPx(16)
            }
            else -> {}
        }
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        itemPos: Int
    ) {
        // A view without a tag gets no extra offsets.
        view.tag?.let { setItemOffset(outRect, view, parent, state, it, itemPos) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is RecyclerView.NO_POSITION (-1) while the view is being removed or its data change
        // is not yet laid out, so the adapter cannot be asked for the item.
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is ExamScreenAdapter) {
            if (itemPosition >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(itemPosition), itemPosition)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
            }
        }
    }
}
