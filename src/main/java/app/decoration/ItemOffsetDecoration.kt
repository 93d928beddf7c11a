/*
 * Sets the padding of rows in a SelectItemAdapter according to the type of item each row shows. On
 * each layout pass it looks up the row's item by adapter position and picks a padding set from
 * offsets converted once from dp to pixels. The padding goes onto the view itself, so outRect
 * keeps whatever the superclass gave it. Rows of other adapters, and items of unlisted types, are
 * left untouched.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView

class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
    /**
     * All offsets are converted to pixels once, when the decoration is created; topOffset is 0 dp
     * and stands for no spacing.
     */
    private val bottomOffset = UiUtils.dpToPx(20)
    private val horizontalOffset = UiUtils.dpToPx(16)
    private val verticalOffset = UiUtils.dpToPx(12)
    private val largeOffset = UiUtils.dpToPx(26)
    private val topOffset = UiUtils.dpToPx(0)
    private val smallOffset = UiUtils.dpToPx(14)
    private val extraLargeOffset = UiUtils.dpToPx(36)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION (-1) when the view is being removed, and such views
        // are skipped.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        (parent.adapter as? SelectItemAdapter)?.let {
            val item = it.getItem(position)

            setItemOffset(item, view)
        }
    }

    /**
     * Padding arguments run left, top, right, bottom; a course card, for example, gets 16 dp on
     * the left, 26 dp on the right and none above or below.
     */
    private fun setItemOffset(item: Any?, view: View) {
        when (item) {
            is TBSelectUniqueFeaturesData -> view.setPadding(horizontalOffset, topOffset, horizontalOffset, bottomOffset)
            is Course -> view.setPadding(horizontalOffset, topOffset, largeOffset, topOffset)
            is InteractiveLiveClasses -> view.setPadding(horizontalOffset, smallOffset, horizontalOffset, horizontalOffset)
            is StartLearningTitleView -> view.setPadding(horizontalOffset, largeOffset, horizontalOffset, topOffset)
        }
    }
}
