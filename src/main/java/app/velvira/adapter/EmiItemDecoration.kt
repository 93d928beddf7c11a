/*
 * When RecyclerView asks for a row's offsets, the adapter position picks the bound item, whose
 * class sets dp insets converted to pixels, and that item is cached on the view's tag. For a
 * negative position, as while a view is being removed, the cached item is reused so the row keeps
 * its spacing.
 */
package app.velvira.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.models.HideShowListModel
import app.checkout.models.TotalAmountModel
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import app.image.UiUtils

/**
 * Sets spacing around rows of a VelviRaAdapter list by the type of item each row holds; rows
 * of any other adapter get only the default offsets.
 */
class EmiItemDecoration : RecyclerView.ItemDecoration() {
    private fun setItemOffset(rect: Rect, view: View, parent: RecyclerView,
                              state: RecyclerView.State, item: Any?, position: Int) {
        var viewType = if (position >= 0) parent.adapter?.getItemViewType(position) else null
        if (item is VelviRaInfo) {
            rect.bottom = UiUtils.dpToPx(35)
        }
        // hide show list
        else if (item is HideShowListModel) {
            rect.top = UiUtils.dpToPx(29)
        }
        // total amount
        else if (item is TotalAmountModel) {
            // Only a total row at position 0 gets the 25 dp top gap; the same row at position 3
            // gets 5 dp.
            rect.top = if(position == 0) UiUtils.dpToPx(25) else UiUtils.dpToPx(5)
            rect.left = UiUtils.dpToPx(15)
            rect.right = UiUtils.dpToPx(15)
            rect.bottom = UiUtils.dpToPx(30)
        }
        // EMI payment structures, instalments and generic items
        else if (item is EMIPaymentStructure || item is Instalment || item is GenericModel<*>) {
            rect.top =  UiUtils.dpToPx(0)
            rect.left = UiUtils.dpToPx(15)
            rect.right = UiUtils.dpToPx(15)
            rect.bottom = UiUtils.dpToPx(0)
        }


        // Cached here so setItemOffsetOnRemoval can recover the item once the adapter position is
        // gone.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(rect: Rect, view: View, parent: RecyclerView,
                                       state: RecyclerView.State, position: Int) {
        // A null tag leaves the zeroed offsets from the base call in place.
        val item = view.tag
        if (item != null)
            setItemOffset(rect, view, parent, state, item, position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so a row whose item matches no branch ends with no
        // spacing.
        super.getItemOffsets(outRect, view, parent, state)
        // Returns NO_POSITION, which is negative, for a view being removed, and that routes the
        // view to the removal path.
        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is VelviRaAdapter) {
            when {
                position >= 0 -> setItemOffset(outRect, view, parent, state,
                    adapter.getItem(position), position)
                else -> setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
