/*
 * Binds a quiz row where, unlike the list variant, the title goes into titleText and the date into
 * dateText. dateText switches to metaData once curTime exceeds startTime, for example 150 against
 * 100. Clicks on container reach onModuleClick unless the row is the current entity.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedBaseBinding2
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.resource_module.R

class QuizViewHolder(val binding: UnpurchasedBaseBinding2, ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, quizItemViewType: UnpurchasedQuizItemViewType, showDivider: Boolean) {
        binding.titleText.text = quizItemViewType.getTitle(itemView.context)
        binding.dateText.text = quizItemViewType.date
        binding.setBundle(quizItemViewType.selvoLiaModuleBundle)

        val startTime = quizItemViewType.startTime
        val curTime = quizItemViewType.curTime
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.dateText.text = quizItemViewType.metaData
        }

        // The current entity gets the grey background and no click listener. Other rows clear the
        // background and add 16 px vertical padding when they are next-activity items.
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

        // Every bound quiz has isModuleAvailable set to false on its bundle object. This is the
        // same object bound to the layout and passed to onModuleClick.
        quizItemViewType.selvoLiaModuleBundle.isModuleAvailable = false

        if (quizItemViewType.isForNextActivity) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
