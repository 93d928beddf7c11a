/*
 * Binds a quiz row in the list layout. The title goes in dateText; titleText holds the date, or
 * metaData once curTime passes startTime, and is hidden when isDateVisible is false. Clicks on
 * container reach onModuleClick with the item's bundle unless the row is the current entity.
 * Next-activity rows show a divider at 60% opacity.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedModuleBaseBinding2
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.resource_module.R

class QuizListViewHolder(val binding: UnpurchasedModuleBaseBinding2) : RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, quizItemViewType: UnpurchasedQuizItemViewType) {

        binding.dateText.text = quizItemViewType.getTitle(itemView.context)
        binding.titleText.text = quizItemViewType.date
        binding.setBundle(quizItemViewType.selvoLiaModuleBundle)

        if (quizItemViewType.isDateVisible) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        val startTime = quizItemViewType.startTime
        val curTime = quizItemViewType.curTime
        // For example, startTime 100 and curTime 150 show metaData, while a null on either side
        // leaves the date.
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.titleText.text = quizItemViewType.metaData
        }

        // Clearing the listener matters for recycled rows, which may still hold the handler of an
        // earlier non-current item.
        if (quizItemViewType.isCurrentEntity) {
            // don't set click listener
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.container.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (quizItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.container.setOnClickListenerDebounced {
                clickListener.onModuleClick(quizItemViewType.selvoLiaModuleBundle)
            }
        }

        if (quizItemViewType.isForNextActivity) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
