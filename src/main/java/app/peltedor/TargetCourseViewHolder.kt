/*
 * Binds either a TargetExamCourseContent or a StudentTarget into a full-width target row. bindItem
 * dispatches on type. Each branch builds share text, creates the popup menu, loads the logo and
 * header, wires clicks and sets the trailing icon from the enrolled flag. The trailing icon opens
 * the popup only for enrolled targets. The popup's share item sends the prepared text, and its
 * remove item hands the id and layoutPosition to the OnSelectionListener given at creation. Each
 * action logs an ExamScreenEvent, whose source depends on whether the hosting Context is a
 * CourseExamListActivity.
 */
package app.peltedor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TargetFullWidthBinding
import app.examscreen.OnSelectionListener
import app.core.NumberFormatUtils
import app.toast.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamScreenEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.CourseExamListActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.students.StudentTarget
import referral.ui.ShareHelper

class TargetCourseViewHolder(private val context: Context, val binding: TargetFullWidthBinding, private val listener: OnSelectionListener) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.item_your_targets_full_width

        /**
         * The listener is handed straight to the holder and later receives remove requests from
         * the popup.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, listener: OnSelectionListener): TargetCourseViewHolder {
            val binding =
                DataBindingUtil.inflate<TargetFullWidthBinding>(inflater, layoutId, parent, false)
            return TargetCourseViewHolder(context, binding, listener)
        }
    }

    private var shareText: String? = null
    private var popupMenu: PopupMenu? = null

    /**
     * A getter, so the Context type is checked again each time an event is logged.
     */
    private val sourceTitle get() = if (context is CourseExamListActivity) "Your Enrolled Exams" else "All exams"

    /**
     * added is appended after two spaces. Example: super group "SSC" gives the name "Exam Screen
     * Global  SSC".
     */
    private fun trackExamEvent(eventName: String?, added: String?) {
        Analytics.trackEvent(
            ExamScreenEvent(
                ExamScreenEventAttributes(
                    "Exam Screen Global  $added",
                    eventName ?: "",
                    sourceTitle,
                    "global_exam_screen_explored"
                )
            ), context
        )
    }

    /**
     * The popup is anchored to binding.image, the same view whose tap opens it and whose icon
     * updateMoreIcon sets.
     */
    private fun setupMenu(targetId: String, superGroup: String) {
        popupMenu = PopupMenu(context, binding.image)
        popupMenu?.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener {
            // Unmatched ids do nothing, but the listener still returns true.
            when (it?.itemId) {
                com.dornerio.tbapp.ui.R.id.action_share -> {
                    ShareHelper(context).shareGeneric(shareText)
                    trackExamEvent("Share", superGroup)
                }
                com.dornerio.tbapp.ui.R.id.action_remove_exam -> {
                    // Removal goes through the OnSelectionListener rather than an event bus,
                    // passing layoutPosition at tap time.
                    listener.onSelected(targetId, layoutPosition)
                    trackExamEvent("Remove", superGroup)
                }
            }
            true
        }
    }

    fun setClickListeners(targetId: String, enrolled: Boolean, target: Any) {
        binding.root.setOnClickListener {
            ExamScreenActivity.start(context, targetId)
            // The super group is the title of the first superGroupInfo entry. It is empty when the
            // list is null or empty, and stays empty for other target types.
            var superGroup = ""
            when(target) {
                is StudentTarget -> {
                    superGroup = target.superGroupInfo?.firstOrNull()?.title ?: ""

                }
                is TargetExamCourseContent -> {
                    superGroup =target.properties?.superGroupInfo?.firstOrNull()?.title ?: ""

                }
            }
            trackExamEvent("Opened Exam from $sourceTitle", superGroup)
        }
        binding.image.setOnClickListener {
            // For targets that are not enrolled, a tap does nothing, even though a popup was
            // built.
            if (enrolled) {
                popupMenu?.show()
            }
        }
    }

    private fun loadLogo(logo: String?) {
        logo?.let {
            ImageLoader.load(context, binding.targetIv, it, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
    }

    private fun updateMoreIcon(enrolled: Boolean) {
        if (enrolled) {
            // Enrolled targets show the upright more icon. The others show the down arrow rotated
            // 270 degrees.
            binding.image.rotation = 0F
            binding.image.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_more)
        } else {
            binding.image.rotation = 270F
            binding.image.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_artboard__down_arrow)
        }
    }

    private fun buildShareText(_id: String?, title: String?, superGroup: String?) {
        var shareText = context.getString(com.dornerio.tbapp.resource_module.R.string.share_new_exam)
        shareText = shareText.replace("{examName}", title ?: "")
        shareText = shareText.replace("{targetName}", superGroup ?: "")
        shareText +=
            "\n\nhttps://link.example/LINK_ID?\$deeplink_path=exampleapp://app/examPage/$_id"
        this.shareText = shareText
    }

    private fun bindHeader(title: String?, studentCount: Int?) {
        // A null count is shown as a formatted 0.
        binding.title.text = NumberFormatUtils.format(studentCount ?: 0)
        binding.subtitle.text = title
    }

    fun bindCourseTarget(target: TargetExamCourseContent) {
        val superGroup = target.properties?.superGroupInfo?.firstOrNull()?.title ?: ""
        // A missing _id becomes an empty string for the menu and the click listeners.
        setupMenu(target._id ?: "", superGroup)
        val logo = target.properties?.logo
        val title = target.properties?.title
        buildShareText(target._id, title, superGroup)
        loadLogo(logo)
        bindHeader(title, target.stats?.studentCount)
        setClickListeners(target._id ?: "", target.isEnrolled, target)
        updateMoreIcon(target.isEnrolled)
        binding.studentImages.setImages(target.studentImages)
    }

    fun bindStudentTarget(target: StudentTarget) {
        // The share text uses courseName as the target name, while the menu's analytics use the
        // super group title.
        buildShareText(target.id, target.title, target.courseName)
        val superGroup = target.superGroupInfo?.firstOrNull()?.title ?: ""
        setupMenu(target.id, superGroup)
        target.setCustomProperties()
        setClickListeners(target.id, target.isEnrolled, target)
        val logo = target.logo
        val title = target.title
        loadLogo(logo)
        bindHeader(title, target.studentCount)
        updateMoreIcon(target.isEnrolled)
        binding.studentImages.setImages(target.studentImages)
    }

    fun bindItem(item: Any?){
        when(item) {
            // null returns early, and unknown types fall through the when without binding.
            null -> return
            is TargetExamCourseContent -> bindCourseTarget(item)
            is StudentTarget ->  bindStudentTarget(item)

        }
    }
}
