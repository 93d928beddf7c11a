/*
 * Insets test series list items by 12dp on the top, left and right, and also on the bottom of the
 * last item. Items whose view type is the section title layout get a 20dp top inset instead.
 */
package testseries.ui

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import app.image.UiUtils

internal class TestSeriesSectionItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    private val offset: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        context.resources.displayMetrics
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views that are being removed or not yet bound have no adapter position, so they get no
        // offsets.
        if (itemPosition == RecyclerView.NO_POSITION) return

        outRect.top = offset
        if (itemPosition == parent.adapter?.itemCount?.minus(1)) {
            outRect.bottom = offset
        }

        when (parent.adapter!!.getItemViewType(itemPosition)) {
            // This runs after the 12dp top was set, so it overrides the top inset for title rows.
            R.layout.item_test_series_section_title -> outRect.top = UiUtils.dpToPxByXdpi(context, 20f)
        }
        outRect.left = offset
        outRect.right = offset
    }

    companion object
}
