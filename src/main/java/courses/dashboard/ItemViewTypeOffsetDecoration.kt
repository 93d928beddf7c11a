/*
 * Pads dashboard rows of eight item classes with 16 dp left and right, 8 dp on top and none at the
 * bottom. During layout RecyclerView calls getItemOffsets for each child, which looks the row's
 * item up in SelvoLiaDashboardAdapter and passes it to setItemOffset. setItemOffset sets the
 * view's own padding when the item's class matches. The pixel sizes are computed once in init and
 * shared by all rows.
 */
package courses.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import app.image.UiUtils

/**
 * Applies the default padding to dashboard item views of the listed item types
 * */
class ItemViewTypeOffsetDecoration : RecyclerView.ItemDecoration() {
    /**
     * The three paddings are pixel values fixed at construction and reused for every matching row.
     */
    private val horizontalPadding: Int
    private val bottomPadding: Int
    private val topPadding: Int
    /**
     * Every matching branch applies the same four values. An item of any other class, or null,
     * falls through the when, and its view's padding is left as it was.
     */
    private fun setItemOffset(item: Any?, view: View) {
        // Other item types keep their own padding
        when (item) {
            is NotesItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is QuizItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is TestItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is LiveClassItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is DoubtClassItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is VideoLessonItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is PracticeModuleItemViewType -> {
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
            is LessonItemViewType ->{
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base implementation leaves outRect at zero, so this decoration adds no space of its
        // own; the spacing comes only from the padding set below.
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // NO_POSITION is returned for a view whose adapter position is unknown, such as one being
        // removed, and getItem with it would be out of range. Rows of any other adapter are
        // skipped.
        if (adapter is SelvoLiaDashboardAdapter && itemPosition != RecyclerView.NO_POSITION) {
            setItemOffset(adapter.getItem(itemPosition), view)
        }
    }

    init {
        UiUtils.dpToPx(20)
        horizontalPadding = UiUtils.dpToPx(16)
        UiUtils.dpToPx(12)
        UiUtils.dpToPx(26)
        bottomPadding = UiUtils.dpToPx(0)
        UiUtils.dpToPx(14)
        UiUtils.dpToPx(36)
        topPadding = UiUtils.dpToPx(8)
    }
}
