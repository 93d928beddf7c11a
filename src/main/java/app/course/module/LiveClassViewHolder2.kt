/*
 * Binds a live class row of an unpurchased course under a second binding layout. bindLiveClass
 * fills the title and date, picks between demo and live tags, and greys the module tag once the
 * class has started. It also arms or shows the reminder bell for demo classes and wires a row
 * click to the ModuleClickListener. Tapping the bell runs onReminderClicked, which records the tap
 * in the bundle's isSetReminderClicked, switches the icon to its set state and passes the bundle
 * to the same listener. The next bind of that item reads the flag and leaves the bell without a
 * listener.
 */
package app.course.module

import android.graphics.Color
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractUnpurchasedModuleBinding2
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class LiveClassViewHolder2(val binding: AbstractUnpurchasedModuleBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Taken from the inflated view once, so each bind restores them before the started-class
     * styling may override them on a reused holder.
     */
    private val defaultModuleTagViewTextColors = binding.moduleTagView.textColors
    private val defaultModuleTagViewBackground = binding.moduleTagView.background

    private fun bindRegisteredState() {
        binding.reminderIcon.setImageResource(R.drawable.set_reminder_icon)
    }

    /**
     * The listener captures type, so it is replaced on each bind to point at the item now shown.
     */
    private fun setReminderListener(
        type: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        binding.reminderIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notification_bell_stroked)
        binding.reminderIcon.setOnClickListener { view ->
            onReminderClicked(type, this, clickListener, view)
        }
    }

    private fun onReminderClicked(
        item: UnpurchasedModuleItemViewType,
        viewHolder: LiveClassViewHolder2,
        clickListener: ModuleClickListener,
        view: View?
    ) {
        // Stored on the bundle, so the set state survives rebinding and shows in whichever holder
        // later displays the item.
        item.selvoLiaModuleBundle.isSetReminderClicked = true
        viewHolder.bindRegisteredState()
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    fun bindLiveClass(
        clickListener: ModuleClickListener,
        liveClassItemViewType: UnpurchasedLiveClassItemViewType,
        showModuleTag: Boolean
    ) {
        binding.titleView.text = liveClassItemViewType.getTitle(itemView.context)
        binding.dateView.text = liveClassItemViewType.date
        binding.moduleTagView.visibility = if (showModuleTag) VISIBLE else GONE
        binding.setBundle(liveClassItemViewType.selvoLiaModuleBundle)
        // A demo class hides both module and live tags, overriding the visibility set just above.
        if (liveClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.demoTagView.visibility = VISIBLE
            binding.moduleTagView.visibility = GONE
            binding.liveTagView.visibility = GONE
        } else {
            binding.demoTagView.visibility = GONE
            // Non-demo rows always show the live tag, and showModuleTag alone decides the module
            // tag for them.
            binding.liveTagView.visibility = VISIBLE
        }

        val startTime: String? = liveClassItemViewType.startTime
        val curTime: String? = liveClassItemViewType.curTime

        binding.moduleTagView.setTextColor(defaultModuleTagViewTextColors)
        binding.moduleTagView.background = defaultModuleTagViewBackground
        // Strings compare lexicographically: with equal-format times, curTime "18:01" > startTime
        // "18:00" selects the grey tag and shows metaData in place of the date. Equal times or a
        // null value keep the defaults.
        if (startTime != null && curTime != null && curTime > startTime) {
            binding.moduleTagView.setTextColor(Color.parseColor("#89959b"))
            binding.moduleTagView.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_blue_grey_border)
            binding.dateView.text = liveClassItemViewType.metaData
        }

        if (liveClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.reminderIcon.visibility = VISIBLE
            if (!liveClassItemViewType.isRegistered && !liveClassItemViewType.selvoLiaModuleBundle.isSetReminderClicked) {
                setReminderListener(liveClassItemViewType, clickListener)
            } else {
                binding.reminderIcon.setOnClickListener(null)
                bindRegisteredState()
            }
        } else {
            // INVISIBLE keeps the bell's space in the layout for non-demo rows.
            binding.reminderIcon.visibility = INVISIBLE
        }

        if (liveClassItemViewType.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_user_background_grey)
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.contentLayout.background = null
            if (liveClassItemViewType.isForNextActivity) {
                binding.contentLayout.setPadding(
                    0,
                    16,
                    0,
                    16
                )
            }
            binding.rootLayout.setDebouncedClickListener {
                clickListener.onModuleClick(liveClassItemViewType.selvoLiaModuleBundle)
            }
        }

        // Written on every bind. The click lambdas above hold this same bundle, so they pass it
        // with isModuleAvailable false.
        liveClassItemViewType.selvoLiaModuleBundle.isModuleAvailable = false
        // Unlike the other flags here, both branches set itemLayout, so a recycled holder never
        // keeps it hidden from a previous next-activity row.
        if (liveClassItemViewType.isForNextActivity) {
            binding.dividerView.visibility = VISIBLE
            binding.itemLayout.visibility = GONE
            binding.dividerView.alpha = 0.6f
        } else {
            binding.itemLayout.visibility = VISIBLE
        }

        if(liveClassItemViewType.isClassRescheduled) {
            binding.rescheduleView.visibility = VISIBLE
            binding.rescheduleView.text = "Rescheduled to: ${liveClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleView.visibility = GONE
        }
    }
}
