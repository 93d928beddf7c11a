package app.cytano

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.ui.R

/**
 * Adds spacing around exam section titles and demo module rows. It finds them by comparing the
 * adapter's view type with layout ids, which works only with adapters that use layout ids as view
 * types, as SelvoLiaAdapter does.
 */
class SectionSpacingDecoration( val context: Context) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)

    val adapterPosition = parent.getChildAdapterPosition(view)
    // A view being removed or not yet bound reports NO_POSITION (-1). Asking the adapter for that
    // position would fail, so such views get no offset.
    if (adapterPosition <= RecyclerView.NO_POSITION) return

    val viewType = parent.adapter?.getItemViewType(adapterPosition)

    if(viewType!= null && viewType == R.layout.exam_item_section_title)
    {
      // Title rows get 20dp above, 12dp below and a 16dp left inset. The values are converted to
      // pixels for the current display density.
      outRect.bottom = Common.dpToPx(context,12f)
      outRect.top = Common.dpToPx(context,20f)   // offset the item from the top
      outRect.left = Common.dpToPx(context,16f)   // offset the item from the left

    }else if(viewType!= null && viewType == com.dornerio.tbapp.select.R.layout.item_demo_module){
      // Demo module rows get only a 20dp top gap; the other sides keep the offsets set by the
      // super call.
      outRect.top = Common.dpToPx(context,20f)   // offset the item from the top
    }


  }
}
