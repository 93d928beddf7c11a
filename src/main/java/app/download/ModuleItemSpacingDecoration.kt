/*
 * Adds spacing to notes list rows according to view type, which the adapter reports as a layout
 * resource id. PDF-download and external-link rows get 16 dp on the left and right, demo module
 * rows get 20 dp on top, and every other row keeps zero offsets.
 */
package app.download

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

class ModuleItemSpacingDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Rows without an adapter position, such as rows being removed, get no extra offset.
        if (position > RecyclerView.NO_POSITION) {

            val adapter = parent.adapter
            val layoutResId = adapter?.getItemViewType(position)

            if (layoutResId == R.layout.item_study_notes_module_pdf_download ||
                layoutResId == R.layout.item_study_notes_external_module
            ) {
                outRect.left = Common.dpToPx(context, 16f)
                outRect.right = Common.dpToPx(context, 16f)
            } else if (layoutResId == com.dornerio.tbapp.select.R.layout.item_demo_module) {
                outRect.top = Common.dpToPx(context, 20f)
            }
        }
    }
}
