/*
 * Adds spacing to FilterData rows in a FilterAdapter list. For each child view it reads the item
 * from the adapter and sets only that row's top and left offsets.
 */
package filters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.practice.models.FilterData
import app.image.UiUtils

class FilterItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private fun applyOffsets(item: Any, outRect: Rect) {
        val headOffset = UiUtils.dpToPx(5)
        val normalOffset = UiUtils.dpToPx(8)
        val boldOffset = UiUtils.dpToPx(10)
        val labelOffset = UiUtils.dpToPx(12)
        val labelBoldOffset = UiUtils.dpToPx(14)
        val labelBoldAllOffset = UiUtils.dpToPx(16)
        val labelBoldAllXlOffset = UiUtils.dpToPx(20)
        val labelBoldXlOffset = UiUtils.dpToPx(32)

        when (item) {
            is FilterData ->
                with(outRect) {
                    // Every FilterData row gets a 5dp top gap. Its left gap is 16dp when its
                    // question state is ALL and 12dp otherwise.
                    top = headOffset
                    left = if (item.questionState == CytaNoQuestionState.ALL) labelBoldAllOffset else labelOffset
                }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes the rect, so a row that never reaches applyOffsets gets no spacing.
        super.getItemOffsets(outRect, view, parent, state)

        // This can be NO_POSITION (-1) for a view being removed; such a view gets no offsets.
        val currentPosition = parent.getChildAdapterPosition(view)
        if (currentPosition == RecyclerView.NO_POSITION) return
        val parentAdapter = parent.adapter
        val viewType = parent.adapter!!.getItemViewType(currentPosition)

        // With any other adapter the cast yields null and no offsets are set beyond the zeroed
        // rect.
        val adapter = parentAdapter as? FilterAdapter
        adapter?.let {
            val item = it.getItem(currentPosition)
            applyOffsets(item, outRect)
        }
    }
}
