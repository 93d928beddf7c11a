/*
 * Binds a practice row in two steps. bind sets the title, bundle and click handling. The private
 * bindDates handles the date text, its visibility, the switch to metaData after the start time and
 * the next-activity divider. bindDates takes the binding as a parameter, and bind passes it the
 * holder's own binding.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedBaseBinding
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeViewHolder(private val binding: UnpurchasedBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun bindDates(binding: UnpurchasedBaseBinding, practiceModuleItemViewType: UnpurchasedPracticeModuleItemViewType) {
        binding.titleText.text = practiceModuleItemViewType.date

        if (practiceModuleItemViewType.isDateVisible) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        val startTime = practiceModuleItemViewType.startTime
        val curTime = practiceModuleItemViewType.curTime
        // metaData replaces the date only when both times exist and curTime is strictly greater.
        // For example, 150 against a start of 100 switches, while 100 against 100 keeps the date.
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.titleText.text = practiceModuleItemViewType.metaData
        }

        if (practiceModuleItemViewType.isForNextActivity) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }

    fun bind(clickListener: ModuleClickListener, practiceModuleItemViewType: UnpurchasedPracticeModuleItemViewType) {
        binding.dateText.text = practiceModuleItemViewType.getTitle(itemView.context)
        binding.unpurchasedBundle = practiceModuleItemViewType.selvoLiaModuleBundle
        bindDates(binding,practiceModuleItemViewType)
        binding.unpurchasedBundle = practiceModuleItemViewType.selvoLiaModuleBundle

        // The current entity is greyed and its click listener cleared. Other rows get a null
        // background, 16 px vertical padding if they are next-activity rows, and a handler sending
        // the bundle to onModuleClick.
        if (practiceModuleItemViewType.isCurrentEntity) {
            // don't set click listener
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.allItemsCl.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (practiceModuleItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.allItemsCl.setOnClickListenerDebounced {
                clickListener.onModuleClick(practiceModuleItemViewType.selvoLiaModuleBundle)
            }
        }
    }
}
