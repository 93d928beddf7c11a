/*
 * Binds one row of the submit summary list: a title from a string resource, an icon and a detail
 * value. When itemColor is "1", the row shows the live countdown text from the timer view model in
 * a fixed blue. Every other row shows its stored itemValue in the theme's title colour. The
 * factory inflates the row layout without attaching it, as RecyclerView requires.
 */
package app.testattempt.submit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TestTimeItemBinding
import app.test.CountDownTimerViewModel
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.test.R
import app.image.ThemeUtils

class SubmitItemViewHolder(private val binding: TestTimeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SubmitTestData, countDownTimerViewModel: CountDownTimerViewModel?) {
        binding.titleTv.text = itemView.context.getString(item.itemName)
        binding.timeIv.setImageResource(item.resourceId)

        if (item.itemColor == "1") {
            // If the view model is null or has not emitted a timer value yet, the row falls back
            // to the item's stored value.
            binding.detailsTv.text = countDownTimerViewModel?.timerText?.value ?: item.itemValue
            binding.detailsTv.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )
        } else {
            binding.detailsTv.setTextColor(
                ThemeUtils.getColorFromAttr(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.title_text
                )
            )
            binding.detailsTv.text = item.itemValue
        }
    }

    companion object Factory {
        /**
         * The row layout that create inflates for every holder.
         */
        val layoutRes = R.layout.item_submit_test_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubmitItemViewHolder {
            val binding: TestTimeItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return SubmitItemViewHolder(binding)
        }
    }
}
