/*
 * Binds a test row: the title goes into dateText, the date into titleText, and past the start time
 * metaData replaces the date. Clicks on rootLayout go to onModuleClick unless the row is the
 * current entity. Every bundle gets isModuleAvailable set to false, and next-activity rows show a
 * dimmed divider.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.TestItemBaseBinding3
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.resource_module.R

class TestViewHolder(val binding: TestItemBaseBinding3) : RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, testItemViewType: UnpurchasedTestItemViewType, showDivider: Boolean) {
        binding.dateText.text = testItemViewType.getTitle(itemView.context)
        binding.titleText.text = testItemViewType.date
        binding.setBundle(testItemViewType.selvoLiaModuleBundle)

        val startTime = testItemViewType.startTime
        val curTime = testItemViewType.curTime
        // The comparison is strict: curTime 150 against startTime 100 shows metaData, while equal
        // values or a missing time keep the date.
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.titleText.text = testItemViewType.metaData
        }

        if (testItemViewType.isCurrentEntity) {
            // don't set click listener
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            // The listener is cleared so a recycled row does not keep a click handler from an
            // earlier item.
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (testItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.rootLayout.setOnClickListenerDebounced {
                clickListener.onModuleClick(testItemViewType.selvoLiaModuleBundle)
            }
        }

        testItemViewType.selvoLiaModuleBundle.isModuleAvailable = false

        if (testItemViewType.isForNextActivity) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
