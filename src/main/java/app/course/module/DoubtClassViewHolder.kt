/*
 * Binds an unpurchased doubt class row that, for demo classes, carries a reminder bell instead of
 * a download control. bindDoubtClass sets the title, date, tags and row click. For demo items it
 * either arms the bell through setReminderListener or shows the set state. A bell tap goes to
 * onReminderClicked, which marks the bundle, swaps the icon and forwards the bundle to the same
 * ModuleClickListener used for row clicks. The bundle's isSetReminderClicked flag is the state
 * shared between a tap and later binds of that item.
 */
package app.course.module

import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractUnpurchasedModuleBinding
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class DoubtClassViewHolder(val binding: AbstractUnpurchasedModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Saved at construction so each bind can reset the tag after a reused holder showed the grey
     * past-start style.
     */
    private val defaultModuleTagTvTextColors = binding.moduleTagTv.textColors
    private val defaultModuleTagTvBackground = binding.moduleTagTv.background

    /**
     * Only swaps the icon; clearing the click listener is left to the caller in bindDoubtClass.
     */
    private fun bindRegisteredState() {
        binding.reminderIv.setImageResource(R.drawable.set_reminder_icon)
    }

    private fun setReminderListener(
        type: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        // The stroked bell marks a reminder not yet set. The listener closes over this item, so it
        // must be reattached on every bind to follow the item now in the holder.
        binding.reminderIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notification_bell_stroked)
        binding.reminderIv.setOnClickListener { view ->
            onReminderClicked(type, this, clickListener, view)
        }
    }

    private fun onReminderClicked(
        item: UnpurchasedModuleItemViewType,
        viewHolder: DoubtClassViewHolder,
        clickListener: ModuleClickListener,
        view: View?
    ) {
        // Written to the bundle rather than the holder, so the state follows the item when the row
        // is rebound, possibly into a different holder.
        item.selvoLiaModuleBundle.isSetReminderClicked = true
        viewHolder.bindRegisteredState()
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    fun bindDoubtClass(
        clickListener: ModuleClickListener,
        doubtClassItemViewType: UnpurchasedDoubtClassItemViewType,
        showModuleTag: Boolean
    ) {
        binding.doubtClassTitleTv.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.doubtClassDateTv.text = doubtClassItemViewType.date
        // Only visibility is driven by showModuleTag; the tag's colours are reset further down in
        // every case.
        binding.moduleTagTv.visibility = if (showModuleTag) VISIBLE else GONE
        binding.setModule(doubtClassItemViewType.selvoLiaModuleBundle)
        if (doubtClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.demoTagTv.visibility = VISIBLE
        } else {
            binding.demoTagTv.visibility = GONE
        }

        val startTime: String? = doubtClassItemViewType.startTime
        val curTime: String? = doubtClassItemViewType.curTime

        binding.moduleTagTv.setTextColor(defaultModuleTagTvTextColors)
        binding.moduleTagTv.background = defaultModuleTagTvBackground
        // Lexicographic string check: with fixed-width times, curTime "10:05" > startTime "10:00"
        // turns the tag grey and replaces the date with metaData.
        if (startTime != null && curTime != null && curTime > startTime) {
            binding.moduleTagTv.setTextColor(Color.parseColor("#89959b"))
            binding.moduleTagTv.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_grey_border)
            binding.doubtClassDateTv.text = doubtClassItemViewType.metaData
        }
        binding.setModule(doubtClassItemViewType.selvoLiaModuleBundle)

        if (doubtClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.reminderIv.visibility = VISIBLE
            // Either the server says registered or the bell was tapped for this class; in both
            // cases the filled icon shows and no click listener is attached.
            if (!doubtClassItemViewType.isRegistered && !doubtClassItemViewType.selvoLiaModuleBundle.isSetReminderClicked) {
                setReminderListener(doubtClassItemViewType, clickListener)
            } else {
                binding.reminderIv.setOnClickListener(null)
                bindRegisteredState()
            }
        } else {
            // INVISIBLE rather than GONE keeps the space the bell takes in the layout for non-demo
            // rows.
            binding.reminderIv.visibility = INVISIBLE
        }

        if (doubtClassItemViewType.isCurrentEntity) {
            binding.itemLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_user_background_grey)
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (doubtClassItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(
                    0,
                    16,
                    0,
                    16
                )
            }
            binding.rootLayout.setDebouncedClickListener {
                clickListener.onModuleClick(doubtClassItemViewType.selvoLiaModuleBundle)
            }
        }

        // Set on every bind after the listeners were created. They hold the same bundle object, so
        // a later click passes it with isModuleAvailable false.
        doubtClassItemViewType.selvoLiaModuleBundle.isModuleAvailable = false
        if (doubtClassItemViewType.isForNextActivity) {
            binding.bottomDivider.visibility = VISIBLE
            // Overrides the demo branch above: rows for the next activity never show the bell.
            binding.reminderIv.visibility = GONE
            binding.bottomDivider.alpha = 0.6f
        }

        if(doubtClassItemViewType.isClassRescheduled) {
            binding.doubtClassRescheduleDateTv.visibility = VISIBLE
            binding.doubtClassRescheduleDateTv.text = "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else {
            binding.doubtClassRescheduleDateTv.visibility = GONE
        }
    }
}
