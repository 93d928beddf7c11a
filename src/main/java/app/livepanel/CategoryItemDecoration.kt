/*
 * Adds a right gap of 20dp, converted to pixels, after each entry whose view type is one of the
 * three category layouts.
 */
package app.livepanel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import app.image.UiUtils

class CategoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val spacing = UiUtils.dpToPxByXdpi(context, 20f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This can be NO_POSITION (-1) while a view is being removed; CategoryAdapter then returns
        // view type 0, and no gap is added.
        val position = parent.getChildAdapterPosition(view)
        val viewType = parent.adapter!!.getItemViewType(position)
        if (viewType == R.layout.selected_exam_category_item) {
            outRect.right = spacing
        }
        if (viewType == R.layout.unselected_exam_category_item) {
            outRect.right = spacing
        }

        if(viewType == R.layout.more_categories_item){
            outRect.right = spacing
        }
    }
}
