/*
 * Binds one row of a submit-test summary: a title from a string resource, an icon, and a detail
 * text. The detail is either the timer's current text in blue or the item's own value in the
 * theme's title colour. Rows are inflated through create with data binding.
 */
package app.submit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestTimeItemBinding
import app.image.ThemeUtils
import app.test.CountDownTimerViewModel
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.test.R

class SubmitTestViewHolder(private val binding : TestTimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SubmitTestData, timerViewModel: CountDownTimerViewModel?) {
        binding.titleTv.text = itemView.context.getString(item.itemName)
        binding.timeIv.setImageResource(item.resourceId)
        // An itemColor of "1" takes the timer text as it is at bind time, without observing later
        // changes; the text is empty if the view model or its value is null.
        if (item.itemColor == "1") {
            binding.detailsTv.text = timerViewModel?.timerText?.value
            binding.detailsTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
        } else {
            binding.detailsTv.setTextColor(ThemeUtils.getThemeColor(itemView.context, com.dornerio.tbapp.resource_module.R.attr.title_text))
            binding.detailsTv.text = item.itemValue
        }

    }

    companion object {
        /**
         * Inflated without attaching to viewGroup, because RecyclerView attaches the row itself.
         */
        val LAYOUT_RES_ID = R.layout.item_submit_test_layout
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SubmitTestViewHolder {
            return SubmitTestViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    LAYOUT_RES_ID,
                    viewGroup,
                    false
                )
            )

        }
    }
}
