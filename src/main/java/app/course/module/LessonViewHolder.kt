/*
 * Binds an unpurchased lesson row: title, metadata, seen tick, one of three tag styles, a row
 * click and, for demo lessons, a reminder bell. bindLesson decides the bell's set state from the
 * item's isRegistered and from reminderSet, a flag kept on the holder. It does not check the
 * bundle's isSetReminderClicked, although onReminderClicked sets both. onReminderClicked then
 * swaps the icon and forwards the bundle to the ModuleClickListener. bindLesson hands the bundle
 * to the binding as its last step.
 */
package app.course.module

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedLessonBinding
import app.download4.CourseItemFormatter
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class LessonViewHolder(private val binding: UnpurchasedLessonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    // Set once the reminder bell was tapped in this holder
    private var reminderSet = false

    private fun bindRegisteredState() {
        binding.reminderIv.setImageResource(R.drawable.set_reminder_icon)
    }

    private fun setReminderListener(
        type: UnpurchasedModuleItemViewType,
        clickListener: ModuleClickListener
    ) {
        // A stroked bell means no reminder yet. The tap listener closes over this item, so the
        // bundle passed on a tap is the one bound here.
        binding.reminderIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notification_bell_stroked)
        binding.reminderIv.setOnClickListener { view ->
            onReminderClicked(type, this, clickListener, view)
        }
    }

    private fun onReminderClicked(
        item: UnpurchasedModuleItemViewType,
        viewHolder: LessonViewHolder,
        clickListener: ModuleClickListener,
        view: View?
    ) {
        item.selvoLiaModuleBundle.isSetReminderClicked = true
        viewHolder.bindRegisteredState()
        // This flag, not the bundle's, is what bindLesson consults to keep the filled icon.
        viewHolder.reminderSet = true
        clickListener.onModuleClick(item.selvoLiaModuleBundle)
    }

    fun bindLesson(
        clickListener: ModuleClickListener,
        lessonItemViewType: UnpurchasedLessonItemViewType
    ) {
        // getTitle needs a Context, so the title is resolved from the item view's context at bind
        // time.
        binding.lessonNameTv.text = lessonItemViewType.getTitle(itemView.context)
        binding.moduleContTimeTv.text = lessonItemViewType.metaData

        if (lessonItemViewType.isSeen) {
            binding.seenIv.visibility = VISIBLE
            binding.seenIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_module_tick_mark)
        } else {
            binding.seenIv.visibility = GONE
        }

        if (lessonItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.demoTagTv.visibility = VISIBLE
            if (!lessonItemViewType.isRegistered && !reminderSet) {
                setReminderListener(lessonItemViewType, clickListener)
            } else {
                bindRegisteredState()
            }
        }
        val tag = lessonItemViewType.tag
        // The tag is compared with the three CourseItemFormatter values in turn. Each match shows
        // exactly one of liveTag, the grey border tag and the red border tag; any other value,
        // null included, hides all three.
        if (tag == CourseItemFormatter.liveTag()) {
            binding.liveTag.visibility = VISIBLE
            binding.moduleTagLiveGreyBorder.visibility = GONE
            binding.moduleTagLiveRedBorder.visibility = GONE
        } else if (lessonItemViewType.tag == CourseItemFormatter.greyTag()) {
            binding.moduleTagLiveGreyBorder.visibility = VISIBLE
            binding.moduleTagLiveRedBorder.visibility = GONE
            binding.liveTag.visibility = GONE
        } else if (lessonItemViewType.tag == CourseItemFormatter.redTag()) {
            binding.moduleTagLiveGreyBorder.visibility = GONE
            binding.moduleTagLiveRedBorder.visibility = VISIBLE
            binding.liveTag.visibility = GONE
        } else {
            binding.liveTag.visibility = GONE
            binding.moduleTagLiveGreyBorder.visibility = GONE
            binding.moduleTagLiveRedBorder.visibility = GONE
        }

        // The current lesson is highlighted and loses its row click; every other lesson opens
        // through onModuleClick with its bundle.
        if (lessonItemViewType.isCurrentEntity) {
            binding.itemCl.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_user_background_grey)
            binding.rootLayout.setOnClickListener(null)
        } else {
            binding.itemCl.background = null
            if (lessonItemViewType.isForNextActivity) {
                binding.itemCl.setPadding(
                    0,
                    16,
                    0,
                    16
                )
            }
            binding.rootLayout.setDebouncedClickListener {
                clickListener.onModuleClick(lessonItemViewType.selvoLiaModuleBundle)
            }
        }

        // The divider is only made visible here, at reduced alpha, for rows leading to the next
        // activity.
        if (lessonItemViewType.isForNextActivity) {
            binding.bottomDivider.visibility = VISIBLE
            binding.bottomDivider.alpha = 0.6f
        }
        binding.setBundle(lessonItemViewType.selvoLiaModuleBundle)
    }
}
