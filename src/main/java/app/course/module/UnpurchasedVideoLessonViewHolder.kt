/*
 * Binds one row for an unpurchased video lesson. The row shows a title and date, a status badge
 * that is restyled once the current time passes the start time, a reminder bell for demo lessons
 * and a click on the whole row. The status text's original colors and background are captured when
 * the holder is built and restored on every bind. Later changes therefore start from the layout
 * defaults. reminderSet lives in the holder rather than the item, so it carries over to any item
 * later bound to this holder.
 */
package app.course.module

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.VideoClassBaseBinding
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

class UnpurchasedVideoLessonViewHolder(val binding: VideoClassBaseBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    /**
     * Read from the freshly inflated layout before any bind changes them; bind restores both
     * before applying the past-start style.
     */
    private val defaultStatusTextTextColors = binding.statusText.textColors
    private val defaultStatusTextBackground = binding.statusText.background

    /**
     * Set after the bell is tapped; nothing in this class sets it back to false.
     */
    private var reminderSet = false
    private fun bindRegisteredState() {
        binding.reminderIcon.setImageResource(com.dornerio.tbapp.base_course.R.drawable.set_reminder_icon)
    }

    private fun bindReminderButton(videoLessonItemViewType: UnpurchasedModuleItemViewType, clickListener: ModuleClickListener) {
        binding.reminderIcon.setImageResource(R.drawable.ic_notification_bell_stroked)
        // A bell tap flags the bundle with isSetReminderClicked and switches to the registered
        // icon. It then sends the bundle to the same onModuleClick used for row taps, so the flag
        // is what sets it apart.
        binding.reminderIcon.setOnClickListener { view ->
            videoLessonItemViewType.selvoLiaModuleBundle.isSetReminderClicked = true
            bindRegisteredState()
            reminderSet = true
            clickListener.onModuleClick(videoLessonItemViewType.selvoLiaModuleBundle)
        }
    }

    fun bind(clickListener: ModuleClickListener, videoLessonItemViewType: UnpurchasedVideoLessonItemViewType, showDivider: Boolean) {
        val context: Context = itemView.getContext()
        binding.titleText.setText(videoLessonItemViewType.getTitle(context))
        binding.dateText.setText(videoLessonItemViewType.date)
        binding.setBundle(videoLessonItemViewType.selvoLiaModuleBundle)
        val startTime: String? = videoLessonItemViewType.startTime
        val curTime: String? = videoLessonItemViewType.curTime
        binding.statusText.setTextColor(defaultStatusTextTextColors)
        binding.statusText.background = defaultStatusTextBackground
        // The check compares raw strings, which follows time order only when both use the same
        // fixed-width, zero-padded format.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.statusText.setTextColor(Color.parseColor("#89959b"))
            binding.statusText.setBackgroundResource(R.drawable.bg_blue_grey_border)
            // Once past the start time, dateText shows metaData instead of the date.
            binding.dateText.setText(videoLessonItemViewType.metaData)
        }
        if (videoLessonItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.reminderIcon.setVisibility(View.VISIBLE)
            // A registered lesson, or one whose bell was already tapped in this holder, shows the
            // registered icon; any other demo lesson gets the tappable bell.
            if (!videoLessonItemViewType.isRegistered && !reminderSet) {
                bindReminderButton(videoLessonItemViewType, clickListener)
            } else {
                bindRegisteredState()
            }
        } else {
            binding.reminderIcon.setVisibility(View.INVISIBLE)
        }
        if (videoLessonItemViewType.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.allItemsCl.setOnClickListener(null)
        } else {
            binding.contentLayout.background = null
            if (videoLessonItemViewType.isForNextActivity) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.allItemsCl.setDebouncedClickListener { clickListener.onModuleClick(videoLessonItemViewType.selvoLiaModuleBundle) }
        }
        // The item's bundle is changed in place: every bind sets isModuleAvailable to false.
        videoLessonItemViewType.selvoLiaModuleBundle.isModuleAvailable = false
        // Next-activity rows are covered by an overlay at 60% opacity and have their divider
        // hidden.
        if (videoLessonItemViewType.isForNextActivity) {
            binding.overlayView.setVisibility(View.VISIBLE)
            binding.dividerView.setVisibility(View.GONE)
            binding.overlayView.setAlpha(0.6f)
        }
    }
}
