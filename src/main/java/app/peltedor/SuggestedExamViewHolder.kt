/*
 * Binds one of two target models into a suggested-exam card: the common Target or the onboarding
 * Target. bind dispatches on runtime type. Each branch pulls out title, logo, student count,
 * enrolled flag and avatars, then calls the same helpers. Tapping the card opens the exam screen
 * and logs an analytics event naming the source. Tapping the add text posts an EventBusTargetModel
 * on the default EventBus with the row's layoutPosition. The holder keeps no fields, so both the
 * label shown and the action posted come from the enrolled flag of the last bind.
 */
package app.peltedor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatUtils
import app.databinding5.StudentsCardBinding
import app.image.setDebouncedClick
import app.toast.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import de.greenrobot.event.EventBus

class SuggestedExamViewHolder(val context: Context, val binding: StudentsCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.item_suggested_exam

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SuggestedExamViewHolder {
            val binding = DataBindingUtil.inflate<StudentsCardBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SuggestedExamViewHolder(context, binding)
        }
    }

    fun bindTarget(target: Target) {
        val title = target.properties.title
        val logo = target.properties.logo
        // Here stats is read without a null check, unlike the onboarding variant below.
        var studentCount = target.stats.studentCount
        setupClicks(target._id, target.isEnrolled, target)
        loadLogo(logo)
        bindTitle(title, studentCount)
        updateEnrolledState(target.isEnrolled)
        binding.studentsAvatars.setImages(target.studentImages)
    }



    fun bindOnboardingTarget(target: com.dornerio.tbapp.models.onboarding.Target) {
        val title = target.properties.title
        val logo = target.properties.logo
        // A null stats falls back to 0, so the card shows zero formatted by NumberFormatUtils.
        var studentCount = target.stats?.studentCount ?: 0
        setupClicks(target.id, target.isEnrolled, target)
        loadLogo(logo)
        bindTitle(title,studentCount)
        updateEnrolledState(target.isEnrolled)
        binding.studentsAvatars.setImages(target.studentImages)
    }

     /**
      * Any other type, including null, matches no branch and leaves the row's views as they were.
      */
     fun bind(target: Any?) {
        when(target) {
            is Target -> bindTarget(target)
            is com.dornerio.tbapp.models.onboarding.Target -> bindOnboardingTarget(target)
        }

    }

    /**
     * targetId, enrolled and anyTarget are captured when the listeners are created, so a tap uses
     * the values from the bind that set them.
     */
    fun setupClicks(targetId: String, enrolled: Boolean, anyTarget: Any) {
        binding.root.setOnClickListener {
            ExamScreenActivity.start(context, targetId)
            // For a common Target this logs "Opened Exam from Suggested Exam" with source
            // "Suggested Exam"; otherwise both use "Popular Exam".
            trackExamOpened("Opened Exam from ${getTargetType(anyTarget)}", getTargetType(anyTarget))
        }
        // The enrolled flag from bind chooses the action: not enrolled posts ADD_TO_EXAM, enrolled
        // posts REMOVE_FROM_EXAM.
        binding.addToExamTv.setDebouncedClick {
            // 1 asks to add the exam, 0 to remove it
            EventBus.getDefault().post(EventBusTargetModel(targetId, if (!enrolled) EventBusTargetModel.ADD_TO_EXAM else EventBusTargetModel.REMOVE_FROM_EXAM, layoutPosition, anyTarget))
        }
    }

    private fun loadLogo(logo: String?) {
        logo?.let {
            ImageLoader.load(context, binding.targetIv, it, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
    }

    private fun bindTitle(title: String?, studentCount: Int) {
        binding.subtitleText.text = NumberFormatUtils.format(studentCount)
        binding.infoText.text = title
    }

    /**
     * Anything that is not the common Target, such as the onboarding Target, counts as "Popular
     * Exam".
     */
    private fun getTargetType(target: Any): String {
        return if (target is Target) "Suggested Exam" else "Popular Exam"
    }

    /**
     * Null names are sent as empty strings.
     */
    private fun trackExamOpened(eventName: String?, source: String?) {
        Analytics.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global ",
                    eventName ?: "",
                    source ?: "",
                    "global_exam_screen_explored"
                )
            ), context
        )
    }

    /**
     * The label and the thumb icon switch together, so the pair always matches the enrolled flag.
     */
    private fun updateEnrolledState(enrolled: Boolean) {
        if (enrolled) {
            binding.addToExamTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.exam_added)
            binding.thumbImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_download_complete)
        } else {
            binding.addToExamTv.text = context.getString(com.dornerio.tbapp.resource_module.R.string.add_to_my_exams)
            binding.thumbImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_plus_svg)
        }
    }
}
