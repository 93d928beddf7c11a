/*
 * Binds a heading row whose title can arrive either as literal text or as an Android string
 * resource id. Factory.create inflates the layout unattached, and bind picks the text from the
 * runtime type of heading.title.
 */
package app.zaltetia.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import superbinding.SummaryItemLayoutBinding

class HeadingViewHolder(private val binding: SummaryItemLayoutBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_super_bottom_sheet_heading

        fun create(inflater : LayoutInflater, viewGroup : ViewGroup) : HeadingViewHolder {
            val binding = DataBindingUtil.inflate<SummaryItemLayoutBinding>(
                inflater, getLayoutRes(), viewGroup, false
            )
            return HeadingViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes

    }
    fun bind(heading : SyriLinScreenHeading?) {
        // A null heading leaves the previous text in place.
        heading ?: return

        // For example, a String title "Goals" is shown as is, and an Int is resolved with
        // getString. Any other type, including null, falls back to goalTitle.
        binding.titleTv.text = when(heading.title){
            is String -> heading.title.toString()
            is Int -> itemView.context.getString(heading.title as Int)
            else -> heading.goalTitle
        }
    }
}
