/*
 * Adds horizontal insets to EMI rows in a RecyclerView backed by EmiAdapter, and rows under any
 * other adapter keep zero offsets. getItemOffsets finds the row's adapter position, reads the item
 * through EmiAdapter.getItem and hands it to setItemOffset.
 */
package app.aldero

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.payment.partner.EmiAdapter
import com.dornerio.tbapp.models.velviRa.Emi

class VelviRaItemDecoration : RecyclerView.ItemDecoration() {
    private val itemOffset: Int = UiUtils.dpToPx(20)
    private val biggerItemOffSet: Int = UiUtils.dpToPx(34)
    private val moreBiggerItemOffSet: Int = UiUtils.dpToPx(40)
    private val doubtDialogOffset: Int = UiUtils.dpToPx(60)
    private val pricingDetailsItemOffSet: Int = UiUtils.dpToPx(16)
    private val bottomPadding: Int = UiUtils.dpToPx(12)
    private val classFeatureTopMargin: Int = UiUtils.dpToPx(32)
    private val classFeatureBottomMargin: Int = UiUtils.dpToPx(48)

    /**
     * Example: an Emi item gets 20 dp on the left and right, while top and bottom stay 0.
     */
    private fun setItemOffset(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {
        when (item) {
            is Emi -> {
                rect.left = itemOffset
                rect.right = itemOffset
            }
        }
    }

    /**
     * The super call resets outRect to zero first. A position of -1, as for a row being removed,
     * is skipped, so getItem is never called out of range.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        when {
            parent.adapter is EmiAdapter && position >= 0 -> {
                val item = (parent.adapter as EmiAdapter).getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            }
        }
    }
}
