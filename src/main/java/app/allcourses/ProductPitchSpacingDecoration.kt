package app.allcourses

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.R
import com.dornerio.tbapp.general.Common

class ProductPitchSpacingDecoration(
    val context: Context
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition gives the adapter position of the view; a negative value means it has no
        // position yet (for example while being removed), so no offset is applied.
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) {
            return
        }

        val viewType = parent.adapter?.getItemViewType(position)

        // Extra top space above the product pitch carousel
        if (viewType != null && viewType == R.layout.item_course_product_pitch_layout) {
            // Only the product pitch carousel row gets the 65dp top offset, converted to pixels
            // for the current screen density.
            outRect.top = Common.dpToPx(context, 65.0f)
        }
    }
}
