/*
 * Binds a notes row from an UnpurchasedNotesItemViewType. The title goes into dateText and the
 * date into titleText, which is replaced by metaData once curTime exceeds startTime. Clicks go to
 * ModuleClickListener.onModuleClick unless the row is the current entity.
 */
package app.course.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedModuleBaseBinding
import app.image.setOnClickListenerDebounced
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.resource_module.R

class NotesViewHolder(val binding: UnpurchasedModuleBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(clickListener: ModuleClickListener, notesItemViewType: UnpurchasedNotesItemViewType) {
        binding.dateText.text = notesItemViewType.getTitle(itemView.context)
        binding.titleText.text = notesItemViewType.date
        binding.unpurchasedBundle = notesItemViewType.selvoLiaModuleBundle

        if (notesItemViewType.isDateVisible) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        val startTime = notesItemViewType.startTime
        val curTime = notesItemViewType.curTime
        // Both times must be non-null. With startTime 100 and curTime 150, titleText shows
        // metaData; with equal times it keeps the date.
        if (startTime != null && curTime != null) {
            if (curTime > startTime)
                binding.titleText.text = notesItemViewType.metaData
        }

        if (notesItemViewType.isCurrentEntity) {
            // don't set click listener
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.allItemsCl.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (notesItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.allItemsCl.setOnClickListenerDebounced {
                clickListener.onModuleClick(notesItemViewType.selvoLiaModuleBundle)
            }
        }

        // Inactive items get isModuleAvailable set to false on the bundle object itself. The
        // change therefore stays on the model, and the bundle later passed to onModuleClick
        // carries it.
        if (!notesItemViewType.isActive) {
            notesItemViewType.selvoLiaModuleBundle.isModuleAvailable = false
        }

        if (notesItemViewType.isForNextActivity) {
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
