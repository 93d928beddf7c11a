/*
 * Binds a practice module row with the title in dateText and, in titleText, the date or, past the
 * start time, metaData. Clicks forward the bundle to onModuleClick unless the row is the current
 * entity. The divider is shown for next-activity items, dimmed to 60% opacity.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedItemBaseBinding
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleViewHolder(val binding: UnpurchasedItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, module: UnpurchasedPracticeModuleItemViewType, showDivider: Boolean) {
        binding.dateText.text = module.getTitle(itemView.context)
        binding.titleText.text = module.date
        binding.setBundle(module.selvoLiaModuleBundle)

        val startTime = module.startTime
        val curTime = module.curTime
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.titleText.text = module.metaData
        }

        if (module.isCurrentEntity) {
            // don't set click listener
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.itemLayout.setOnClickListener(null)
        } else {
            binding.contentLayout.background = null
            // setPadding takes pixels, so next-activity rows get 16 px above and below.
            if (module.isForNextActivity) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.itemLayout.setOnClickListenerDebounced {
                clickListener.onModuleClick(module.selvoLiaModuleBundle)
            }
        }

        // isModuleAvailable is set to false for every item, unlike the notes row. It is set on the
        // bundle object that the click lambda above has already captured.
        module.selvoLiaModuleBundle.isModuleAvailable = false

        if (module.isForNextActivity) {
            binding.dividerView.visibility = View.VISIBLE
            binding.dividerView.alpha = 0.6f
        }
    }
}
