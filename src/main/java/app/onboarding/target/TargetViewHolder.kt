/*
 * Shows one exam target card with a checkbox, logo and title, and toggles that target in the
 * shared onboarding selection. bind stores the view model and the privateJobsOnly flag, checks the
 * box when selectedExams contains an OnboardingTarget for the id, and attaches one handler to both
 * the card and the checkbox. That handler removes an already selected target, logging an
 * ExamEnrolledEvent. Otherwise it checks the box, logs a TargetSelectEvent and adds the target.
 * examType is set in create and shapes the select analytics and the state flag sent on both paths.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ExamEnrolledEventBuilder
import analytics.attributes.TargetSkillEventBuilder
import app.image.UiUtils
import app.onboarding.TargetCardBaseBinding
import app.onboarding.events.AddTargetEvent
import app.onboarding.events.AddTargetWithAnalyticsEvent
import app.onboarding.events.OnboardingTarget
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ExamEnrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.TargetSelectEvent
import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType
import com.dornerio.tbapp.onboarding.R

class TargetViewHolder(private val context: Context,
                       private val binding: TargetCardBaseBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup, type: ExamType?): TargetViewHolder {
            val binding = DataBindingUtil.inflate<TargetCardBaseBinding>(inflater,
                    R.layout.onboarding_target_rv_item, viewGroup, false)
            return TargetViewHolder(context, binding).apply {
                this.examType = type
            }
        }
    }


    /**
     * Read only by the TYPE_SEARCH branch, where it picks between the private-jobs and all-exams
     * search labels.
     */
    private var privateJobsOnly: Boolean = false
    lateinit var viewModel: OnboardingSharedViewModel
    var examType: ExamType? = null

    fun bind(data: Target, viewModel: OnboardingSharedViewModel, privateJobsOnly: Boolean, isExamPage: Boolean) {
        this.viewModel = viewModel
        this.privateJobsOnly = privateJobsOnly
        bindCheckedState(data)
        bindLogo(data)
        bindTitle(data)
        bindClickListeners(data, isExamPage)
    }

    private fun bindCheckedState(data: Target) {
        val id = data.id
        val title = data.properties.title
        val logo = data.properties.logo
        val infoList = data.properties.superGroupInfo.plus(data.properties.stateTags ?: arrayListOf())
        // Membership is tested with an OnboardingTarget built from the id alone, so the match
        // relies on how OnboardingTarget defines equality for that id.
        binding.checkBox.isChecked = viewModel.selectedExams.contains(OnboardingTarget(id))
    }

    private fun bindClickListeners(data: Target, isExamPage: Boolean) {
        binding.root.setOnClickListener {
            onTargetSelected(data, isExamPage)
        }
        // The checkbox needs its own listener, because a tap on it would not otherwise reach the
        // card's listener. Both taps run the same toggle.
        binding.checkBox.setOnClickListener {
            onTargetSelected(data, isExamPage)
        }
    }

    private fun bindLogo(data: Target) {
        val logo = data.properties.logo

        // A target with a null logo shows the default drawable.
        if (logo != null) {
            // The default exam drawable is passed in as well, so a logo URL that fails to load can
            // fall back to the same image as a null logo.
            UiUtils.loadImageEnsuringScheme(context, binding.targetIv, logo, R.drawable.ic_default_exam)
        } else {
            binding.targetIv.setImageResource(R.drawable.ic_default_exam)
        }
    }

    private fun bindTitle(data: Target) {
        binding.nameText.text = data.properties.title
    }


    private fun onTargetSelected(data: Target, isExamPage: Boolean) {
        val id = data.id
        val title = data.properties.title
        val logo = data.properties.logo
        val infoList = data.properties.superGroupInfo.plus(data.properties.stateTags ?: arrayListOf())
        val targetCategory = data.targetCategory
        val supergroupName = data.selectedSupergroup
        val isEnrolled = data.isEnrolled
        // Tapping an already selected target removes it, otherwise it gets added.
        if (viewModel.selectedExams.contains(OnboardingTarget(id))) {
            // The removal path takes the same id, title, logo, info list and enrolment flag as the
            // add path. It does not receive targetCategory or supergroupName, which only the
            // select analytics uses.
            enrollTarget(id, title, logo, infoList, isEnrolled, isExamPage)
        } else {
            selectNewTarget(id, title, logo, infoList, targetCategory,
                supergroupName, isEnrolled, isExamPage)
        }
    }

    private fun selectNewTarget(
            id: String,
            title: String,
            logo: String?,
            superGroupInfos: List<SuperGroupInfo>,
            targetCategory: String?,
            supergroupName: String?,
            isEnrolled: Boolean,
            isExamPage: Boolean
    ) {
        // The box is checked here directly, before the view model is told, so the card shows the
        // selection at once.
        binding.checkBox.isChecked = true
        val targetEvent = TargetSelectEvent(TargetSkillEventBuilder().apply {
            targetName = title
            category = "Onboarding"
            screenName = if (isExamPage) "ExamPage" else "OnboardingV3"
            // The label is built from examType and the group fields. For example, TYPE_SKILL with
            // targetCategory "Law" and supergroupName "Legal" gives "TargetSkills - Legal", while
            // an empty targetCategory gives "OtherSkill - Legal". Only the empty string is tested,
            // so a null targetCategory takes the first branch. A null examType falls to the empty
            // label.
            action = when (examType) {
                ExamType.TYPE_STATE, ExamType.TYPE_NORMAL_TARGET -> {
                    if (targetCategory != "") "TargetExams - $supergroupName" else "OtherTargets - $supergroupName"
                }
                ExamType.TYPE_SKILL -> {
                    if (targetCategory != "") "TargetSkills - $supergroupName" else "OtherSkill - $supergroupName"
                }

                ExamType.TYPE_SEARCH ->
                    if (privateJobsOnly)
                        "SearchTargets - PrivateJobs"
                    else
                        "SearchTargets - AllExamsPreparation"
                else -> ""
            }

            // tab is set only for a non-empty category. For example, "Law" gives "tab-Law", while
            // null or "" leaves tab unset.
            if (!targetCategory.isNullOrEmpty()) {
                tab = "tab-$targetCategory"
            }
        })
        Analytics.trackEvent(targetEvent, itemView.context)
        // The state flag is true only when examType is TYPE_STATE. The holder's current adapter
        // position is passed along with the target.
        viewModel.addExam(AddTargetEvent(id, title, logo, superGroupInfos,
                absoluteAdapterPosition, examType == ExamType.TYPE_STATE, isEnrolled))
    }

    private fun enrollTarget(
            id: String,
            title: String,
            logo: String?,
            superGroupInfos: List<SuperGroupInfo>,
            isEnrolled: Boolean,
            isExamPage: Boolean
    ) {
        // The removal event carries only the name, category and screen. It has no action or tab,
        // unlike the select event.
        val targetFollowEvent = ExamEnrolledEvent(ExamEnrolledEventBuilder().apply {
            targetName = title
            category = "Onboarding"
            screenName = if (isExamPage) "ExamPage" else "OnboardingV3"
        })
        Analytics.trackEvent(targetFollowEvent, itemView.context)
        // These are the same arguments addExam gets, but wrapped in AddTargetWithAnalyticsEvent
        // instead of AddTargetEvent.
        viewModel.removeExam(AddTargetWithAnalyticsEvent(id, title, logo, superGroupInfos, absoluteAdapterPosition, examType == ExamType.TYPE_STATE, isEnrolled))
    }

}
