/*
 * Shows the dashboard as one RecyclerView list of mixed model objects, each drawn by its own view
 * holder. getItemViewType maps an item's class to an Int, onCreateViewHolder turns that Int back
 * into a holder, and onBindViewHolder branches on the holder's class and casts the item to the
 * matching model. The three tables must stay in step for every type. ListAdapter diffs list
 * changes with DashboardItemDiffCallback, so items arrive through submitList and are read with
 * getItem. The view models, fragment manager, resources and course fields from the constructor are
 * handed to holders either when they are created or when they are bound.
 */
package app.dashboard.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.resource.ResourceListViewHolder
import app.databinding5.AnnouncementsLayoutBinding
import app.databinding5.ImageBinding
import app.databinding5.LottieImageBinding
import app.databinding5.ProgressGuideBaseBinding
import app.dashboard.select.AccuracyViewHolder
import app.dashboard.select.ClassLeaderboardViewHolder
import app.dashboard.select.ClassProgressViewHolder
import app.dashboard.select.CourseNotStartedViewHolder
import app.dashboard.select.InstalmentViewHolder
import app.dashboard.select.LearningNotStartedViewHolder
import app.dashboard.select.RankScoreViewHolder
import app.select.holders.ImageSupportViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.AnnouncementsViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.ContinueWhereLeftViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SelvoLiaTitleViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesBannerViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.SkillCoursesProgressViewHolder
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.TodayLiveClassesViewHolder
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import referral.ui.ReferralCardViewHolder
import solvavio.EmiAccessViewModel

/**
 * Items are typed Any so that one list can hold announcement, analysis, referral, instalment,
 * skill course and title entries side by side. A new kind of item needs a branch in each override
 * here. It also needs a branch in DashboardItemDiffCallback if it is to be diffed as anything
 * other than a replacement.
 */
class SelvoLiaDashboardAdapter(
    private val context: Context,
    private val viewModel: SelvoLiaDashboardViewModel,
    private val childFragmentManager: FragmentManager,
    private val emiAccessSharedViewModel: EmiAccessViewModel,
    private val resources: Resources,
    private val courseId: String?,
    private val courseName: String?,
    requireActivity: FragmentActivity
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DashboardItemDiffCallback()) {

    /**
     * View types are layout resource ids or holder constants, not small indices, which lets
     * onCreateViewHolder match on the very same values. An item class with no branch yields -1.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Branches test the item's runtime class from top to bottom, so an object that passes two
        // checks takes the first one.
        return when (val item = getItem(position)) {
            is GenericModel<*> -> {
                // Any GenericModel, whatever its type argument, goes to the resource list layout.
                // Binding later assumes that its list holds ResourceEntityModel.
                ResourceListViewHolder.layoutRes
            }
            is  AnnouncementsList -> {
                R.layout.course_announcements
            }
            is PurchasedTodayLiveClasses -> {
                TodayLiveClassesViewHolder.TODAY_LIVE_CLASSES_RV
            }
            is  CurrentActivityData -> {
                ContinueWhereLeftViewHolder.CONTINUE_RV
            }
            is  ClassAnalysisRankAndScoreData -> {
                RankScoreViewHolder.getLayoutRes()
            }
            is  ClassAnalysisQuestionAttemptedAndAnalysisData -> {
                AccuracyViewHolder.getLayoutRes()
            }
            is  ClassProgressData -> {
                ClassProgressViewHolder.layoutRes
            }
            is ClassLeaderboardItemList -> {
                ClassLeaderboardViewHolder.layoutRes
            }
            is  CourseNotStarted -> {
                CourseNotStartedViewHolder.layoutRes
            }
            is LearningNotStarted -> {
                LearningNotStartedViewHolder.layoutRes
            }
            is  ReferralCardResponse -> {
                ReferralCardViewHolder.layoutRes
            }
            is InstalmentDetails -> {
                // This layout id comes from a different R class, but it is still a plain Int
                // compared like the others.
                com.dornerio.tbapp.select.R.layout.select_emi_pending_item
            }
            is SkillCoursesProgressItem -> {
                R.layout.skill_courses_progress_item
            }
            is SkillCoursesBanner -> {
                R.layout.skill_course_banner_item
            }
            is TitleItem -> {
                R.layout.purchased_courses_title_item
            }
            is SupportImageItem -> {
                ImageSupportViewHolder.layoutId
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Reads the item at the same position that chose the view type and dispatches on the holder's
     * class. Each cast assumes the holder was built from that item's view type, and a mismatch
     * throws ClassCastException. A holder class with no branch here leaves its view unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ResourceListViewHolder -> {
                val genericModel = item as GenericModel<*>
                // The list inside GenericModel is cast unchecked to List<ResourceEntityModel>. The
                // element type is not checked at this point, so a wrong element only fails where
                // it is used as a ResourceEntityModel.
                holder.bind(genericModel.mutableList as List<ResourceEntityModel>)
            }
            is AnnouncementsViewHolder -> {
                val announcementsList = item as AnnouncementsList
                holder.bind(announcementsList)
            }
            is ContinueWhereLeftViewHolder -> {
                val currentActivityList = item as CurrentActivityData
                // ContinueWhereLeftViewHolder is the only holder given resources, courseId and
                // courseName. The two course values may be null.
                holder.bind(currentActivityList, viewModel, resources, courseId, courseName)
            }
            is TodayLiveClassesViewHolder -> {
                val todayLiveClassesList = item as PurchasedTodayLiveClasses
                // TodayLiveClassesViewHolder gets viewModel at bind time, while
                // AnnouncementsViewHolder received it at construction and here gets only its list.
                holder.bind(todayLiveClassesList, viewModel)
            }
            is RankScoreViewHolder -> {
                val rankAndScoreData = item as ClassAnalysisRankAndScoreData
                holder.bind(rankAndScoreData)
            }
            is ClassProgressViewHolder -> {
                val classProgressData = item as ClassProgressData
                holder.bind(classProgressData)
            }
            is AccuracyViewHolder -> {
                val accuracyData = item as ClassAnalysisQuestionAttemptedAndAnalysisData
                holder.bind(accuracyData)
            }
            is ClassLeaderboardViewHolder -> {
                val leaderboardData = item as ClassLeaderboardItemList
                holder.bind(leaderboardData)
            }
            is CourseNotStartedViewHolder -> {
                val courseNotStartedData = item as CourseNotStarted
                holder.bind(courseNotStartedData)
            }
            is LearningNotStartedViewHolder -> {
                val learningNotStarted = item as LearningNotStarted
                holder.bind(learningNotStarted)
            }
            is ReferralCardViewHolder -> {
                val referralCardResponse = item as ReferralCardResponse
                holder.bind(referralCardResponse)
            }
            is InstalmentViewHolder -> {
                val instalmentDetails = item as InstalmentDetails
                // InstalmentViewHolder is the only holder given emiAccessSharedViewModel, together
                // with the dashboard viewModel.
                holder.bind(instalmentDetails, viewModel, emiAccessSharedViewModel)
            }
            is SkillCoursesProgressViewHolder -> {
                val skillCoursesProgressItem = item as SkillCoursesProgressItem
                holder.bind(skillCoursesProgressItem)
            }
            is SkillCoursesBannerViewHolder -> {
                val skillCoursesBannerItem = item as SkillCoursesBanner
                // The banner holder receives childFragmentManager on every bind, not at creation.
                holder.bind(skillCoursesBannerItem, childFragmentManager)
            }
            is SelvoLiaTitleViewHolder -> {
                val selvoLiaTitleItem = item as TitleItem
                holder.bind(selvoLiaTitleItem)
            }
            is ImageSupportViewHolder -> {
                val supportImageItem = item as SupportImageItem
                holder.bind(supportImageItem)
            }
        }
    }

    /**
     * Inverse of getItemViewType: each branch matches one value returned there and builds its
     * holder. Branches are checked in order, so view type values must be distinct, or the first
     * matching branch takes both. An unmatched value such as -1 reaches the null branch, and the
     * trailing !! turns it into a NullPointerException at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ResourceListViewHolder.layoutRes ->{
                ResourceListViewHolder.create(
                    parent.context,
                    layoutInflater,
                    parent
                )
            }
            R.layout.course_announcements -> {
                // Inflated with attachToParent set to false because RecyclerView attaches the item
                // view itself, and a view that already has a parent cannot be added again.
                val announcementsBinding = DataBindingUtil.inflate<AnnouncementsLayoutBinding>(
                    layoutInflater,
                    R.layout.course_announcements, parent, false
                )
                // AnnouncementsViewHolder keeps viewModel from construction, so reusing a holder
                // keeps the same view model.
                AnnouncementsViewHolder(announcementsBinding, viewModel)
            }
            TodayLiveClassesViewHolder.TODAY_LIVE_CLASSES_RV -> {
               TodayLiveClassesViewHolder.create(layoutInflater, parent)
            }
            ContinueWhereLeftViewHolder.CONTINUE_RV -> {
                ContinueWhereLeftViewHolder.create(layoutInflater, parent)
            }

            // course selection Viewholder
            RankScoreViewHolder.getLayoutRes() -> {
                RankScoreViewHolder.create(layoutInflater, parent)
            }

            AccuracyViewHolder.getLayoutRes() -> {
                AccuracyViewHolder.create(layoutInflater, parent)
            }

            ClassProgressViewHolder.layoutRes -> {
               ClassProgressViewHolder.create(layoutInflater, parent)
            }

            ClassLeaderboardViewHolder.layoutRes -> {
                ClassLeaderboardViewHolder.create(layoutInflater, parent)
            }

            CourseNotStartedViewHolder.layoutRes -> {
                CourseNotStartedViewHolder.create(layoutInflater, parent)
            }

            LearningNotStartedViewHolder.layoutRes -> {
                LearningNotStartedViewHolder.create(layoutInflater, parent)
            }

            // referral card holder
            ReferralCardViewHolder.layoutRes -> {
                // Every referral card in this list is created with the same fixed argument
                // "selectInfo".
                ReferralCardViewHolder.create(
                    layoutInflater,
                    parent, "selectInfo"
                )
            }
            // instalment holder
            com.dornerio.tbapp.select.R.layout.select_emi_pending_item -> {
                // Must match the other module's layout id that getItemViewType returns for
                // InstalmentDetails, or instalment items fall through to null.
                InstalmentViewHolder.create(layoutInflater, parent)
            }
            // Skill Course progress item
            R.layout.skill_courses_progress_item -> {
                val progressGuideBaseBinding = DataBindingUtil.inflate<ProgressGuideBaseBinding>(
                    layoutInflater,
                    R.layout.skill_courses_progress_item, parent, false
                )
                // Skill course holders are built directly from a binding and receive the adapter's
                // context. The factory-built holders above take only the inflater and the parent.
                SkillCoursesProgressViewHolder(context, progressGuideBaseBinding)
            }

            R.layout.skill_course_banner_item -> {
                val imageBinding = DataBindingUtil.inflate<ImageBinding>(
                    layoutInflater,
                    R.layout.skill_course_banner_item, parent, false
                )
                // The banner layout is inflated through ImageBinding, and the holder is given the
                // context before the binding, the same order as the progress holder.
                SkillCoursesBannerViewHolder(context, imageBinding)
            }

            R.layout.purchased_courses_title_item -> {
                val titleItemBinding = DataBindingUtil.inflate<LottieImageBinding>(
                    layoutInflater,
                    R.layout.purchased_courses_title_item, parent, false
                )
                // The title holder takes the binding first and the context second, the reverse
                // order of the two skill course holders. Its layout is inflated as
                // LottieImageBinding.
                SelvoLiaTitleViewHolder(titleItemBinding, context)
            }

            ImageSupportViewHolder.layoutId -> {
                // ImageSupportViewHolder.layoutId is the same value getItemViewType returns for
                // SupportImageItem, which keeps creation and binding paired.
                ImageSupportViewHolder.create(layoutInflater, parent)
            }

            else -> null
        }!!
    }
}
