/*
 * Binds a StudentTarget onto a target card in a RecyclerView row. bind fills the counts, status,
 * title, logo and avatars, and wires a card tap plus an overflow popup menu. A card tap logs a
 * click event and opens the exam screen. The popup either shares a prepared message or posts a
 * remove request on the default EventBus. shareText and popupMenu are replaced on every bind, so a
 * recycled holder always acts on the latest target. The listeners read them only when tapped.
 */
package app.peltedor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.NumberFormatUtils
import app.databinding5.TargetCardBinding
import app.toast.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.models.students.StudentTarget
import de.greenrobot.event.EventBus
import referral.ui.ShareHelper

class StudentTargetViewHolder(private val context: Context, private val binding: TargetCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutId = R.layout.dashboard_item_new_your_targets

        /**
         * The row is inflated without attaching it to parent (false), because RecyclerView
         * attaches rows itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): StudentTargetViewHolder {
            val binding = DataBindingUtil.inflate<TargetCardBinding>(inflater, layoutId, parent, false)
            return StudentTargetViewHolder(context, binding)
        }
    }

    private var shareText: String? = null
    private var popupMenu: PopupMenu? = null

    /**
     * Example: title "SSC CGL" and courseName "SSC" give "Target- SSC CGL, Group- SSC, SuperGroup-
     * ".
     */
    private fun buildAnalyticsLabel(target: StudentTarget): String {
        return "Target- ${target.title}, Group- ${target.courseName}, SuperGroup- "
    }

    private fun loadLogo(logo: String?) {
        logo?.let {
            ImageLoader.load(context, binding.targetIv, it, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
    }

    /**
     * Fills the {examName} and {targetName} placeholders of share_new_exam, with null becoming
     * empty. Appends a deep link ending in the target id and stores the result for the share
     * action in setupMenu.
     */
    private fun buildShareText(_id: String?, title: String?, superGroup: String?) {
        var shareText = context.getString(com.dornerio.tbapp.resource_module.R.string.share_new_exam)
        shareText = shareText.replace("{examName}", title ?: "")
        shareText = shareText.replace("{targetName}", superGroup ?: "")
        shareText +=
            "\n\nhttps://link.example/LINK_ID?\$deeplink_path=exampleapp://app/examPage/$_id"
        this.shareText = shareText
    }

    private fun bindPreparing(target: StudentTarget) {
        val value = target.studentPreparing
        // bind calls bindCount afterwards, which writes countText again with the formatted
        // studentCount. The value set here is therefore replaced within the same bind.
        binding.countText.text = value.toString()
        binding.statusText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.enrolled)
    }

    private fun bindCount(target: StudentTarget) {
        val title = target.title
        val studentCount = target.studentCount
        binding.countText.text = NumberFormatUtils.format(studentCount)
        binding.titleText.text = title
    }

    /**
     * The popup is anchored to moreIcon and rebuilt on each bind, so the share and remove actions
     * use this target's id and text.
     */
    private fun setupMenu(targetId: String, target: Any) {
        popupMenu = PopupMenu(context, binding.moreIcon)
        popupMenu?.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.explore_exam_menu, popupMenu?.menu)
        popupMenu?.setOnMenuItemClickListener {
            when (it.itemId) {
                com.dornerio.tbapp.ui.R.id.action_share -> {
                    ShareHelper(context).shareGeneric(shareText)
                }
                com.dornerio.tbapp.ui.R.id.action_remove_exam -> {
                    // The remove request carries the id, the REMOVE_FROM_EXAM action, the row's
                    // layoutPosition at tap time and the target itself for the subscriber.
                    EventBus.getDefault().post(
                        EventBusTargetModel(
                            targetId,
                            EventBusTargetModel.REMOVE_FROM_EXAM,
                            layoutPosition,
                            target
                        )
                    )
                }
            }
            // Returns true for every menu item, marking the click as handled even for unmatched
            // ids.
            true
        }
    }

    fun setClickListeners(target: StudentTarget) {
        binding.root.setOnClickListener {
            Analytics.trackEvent(
                ClickEvent(
                    "Exam Card",
                    "Dashboard",
                    "Exam Card Clicked",
                    buildAnalyticsLabel(target)
                ), context
            )
            // The click event is logged before the exam screen opens for target.id.
            ExamScreenActivity.start(context, target.id)
        }
        binding.moreIcon.setOnClickListener {
            popupMenu?.show()
        }
    }

    /**
     * setClickListeners can run before setupMenu because the more-icon listener reads popupMenu
     * only when tapped.
     */
    fun bind(target: StudentTarget) {
        setClickListeners(target)
        bindPreparing(target)
        buildShareText(target.id, target.title, target.courseName)
        setupMenu(target.id, target)
        loadLogo(target.logo)
        bindCount(target)
        binding.studentImages.setImages(target.studentImages)
    }
}
