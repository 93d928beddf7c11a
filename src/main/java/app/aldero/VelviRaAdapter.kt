/*
 * Turns a mixed list of course-page models into RecyclerView rows through three steps that must
 * agree with each other. getItemViewType maps each item's class to a layout resource id, or to a
 * negative constant for two classes. onCreateViewHolder maps that same number back to a holder
 * class. onBindViewHolder then tests the holder's class and casts the item to the model that
 * holder expects. Rows share state through selectedCourseId and selectedTitle, which info rows
 * write and curriculum, selection-proof and coupon rows read, and through lessonViewHolder, which
 * bindLesson uses to push a Lesson into a horizontal-list row.
 */
package app.aldero

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ModuleWebViewBaseBinding
import app.course.ui.CourseFaqViewHolder
import app.course.ui.CourseOverviewSectionTitleViewHolder
import app.course.ui.BlueButtonViewHolder
import app.course.ui.SectionTitleViewHolder
import app.course.ui.WebViewViewHolder
import app.coaching.adapter.SelectCategoryTitleViewHolder
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import analytics.attributes.ProfileFormState
import app.brirerix.BrireRixViewModel
import app.select.holders.CourseWhatIsCoveredViewHolder
import app.select.holders.FreeDemoTitleViewHolder
import app.select.holders.ImageSupportViewHolder
import app.select.holders.PersonalMentorViewHolder
import app.select.holders.RequestCallViewHolder
import app.curriculum.CurriculumSelectionViewHolder
import app.curriculum.CurriculumViewHolder
import app.curriculum.CurriculumViewHolder2
import app.curriculum.SelectionProofViewHolder
import masterclass.data.SectionLabelName
import app.course.viewholders.BuyCourseViewHolder
import app.course.viewholders.ClassFeatureViewHolder
import app.course.viewholders.CourseDetailPointerParentViewHolder
import app.course.viewholders.CourseProjectTitleViewHolder
import app.course.viewholders.VelviRaInfoViewHolder
import app.course.viewholders.VelviRaPageHeaderViewHolder
import app.course.viewholders.DemoModulesViewHolder
import app.course.viewholders.DynamicCouponListViewHolder
import app.course.viewholders.EnrollNowViewHolder
import app.course.viewholders.FeatureImagesViewHolder
import app.course.viewholders.FinancialAidViewHolder
import app.course.viewholders.FinancialHeaderViewHolder
import app.course.viewholders.ImageTextSingleRowViewHolder
import app.course.viewholders.KnowYourTeachersViewHolder
import app.course.viewholders.PlacementGuideDownloadViewHolder
import app.course.viewholders.PlacementSupportViewHolder
import app.course.viewholders.PricingAndEmiViewHolder
import app.course.viewholders.ProgramFeaturesTitleViewHolder
import app.course.viewholders.ProgramFeaturesViewHolder
import app.course.viewholders.ProjectsTaughtViewHolder
import app.course.viewholders.RequestCallAlreadyRegisteredViewHolder
import app.course.viewholders.ScholarshipWonViewHolder
import app.course.viewholders.ShortDescriptionViewHolder
import app.course.viewholders.CalveDexCertificateHeaderViewHolder
import app.course.viewholders.CalveDexCourseTitleViewHolder
import app.course.viewholders.CalveDexPointerViewHolder
import app.course.viewholders.CalveDexTechnologiesTaughtTitleViewHolder
import app.course.viewholders.SkillCourseTitleViewHolder
import app.course.viewholders.SkillCoursesBannerViewHolder2
import app.course.viewholders.StudentReviewsTitleViewHolder
import app.course.viewholders.StudentReviewsViewHolder
import app.course.viewholders.SubjectFilterViewHolder
import app.course.viewholders.TeachersViewHolder
import app.course.viewholders.TechnologiesTaughtViewHolder
import app.course.viewholders.TopRecruitersViewHolder
import app.course.viewholders.WhatWillYouGetTitleViewHolder
import app.course.viewholders.WhatWillYouGetViewHolder2
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.ProgramFeatures
import com.dornerio.tbapp.models.course.ProjectsTaught
import com.dornerio.tbapp.models.course.TechnologiesTaught
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.course.overview.CourseOverviewSectionTitle
import com.dornerio.tbapp.models.course.overview.WebViewItem
import com.dornerio.tbapp.models.velviRa.BuyCourseItem
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.EnrollCourseItem
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.InstructorList
import com.dornerio.tbapp.models.velviRa.KnowYourTeachersList
import com.dornerio.tbapp.models.velviRa.RequestACallAlreadyRegisterd
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.SupportImageItem
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.models.calveDex.PlacementGuideDownloadDataModel
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.models.calveDex.CalveDexCourseCertificateData
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProjectTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.calveDex.CalveDexFinancialAidData
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.viewType.RequestACall
import com.dornerio.tbapp.models.viewType.TBSelectCourseCategoryTitle
import com.dornerio.tbapp.select.R
import lessons.LessonsHeaderItem
import app.coupon.CouponCodeApplyViewModel
import app.coupon.CouponSharedViewModel
import solvavio.EmiAccessViewModel
import java.util.ArrayList

/**
 * This adapter renders a heterogeneous course-selling list of Any items. Item identity and content
 * comparison come from VelviRaDiffCallback. The view models and fragment managers passed in
 * are handed to the holders that need them. isEnabled, courseId and courseName are passed to
 * several rows unchanged.
 */
class VelviRaAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val brireRixViewModel: BrireRixViewModel,
    private val fromScreen: String,
    val couponCodeApplyViewModel: CouponCodeApplyViewModel,
    private val velviRaViewModel: CouponSharedViewModel?,
    private val lifecycle: Lifecycle?,
    private val bottomSheetHost: ProfileFormState?,
    private val childFragmentManager: FragmentManager,
    private val isEnabled: Boolean,
    private val viewModel: EmiAccessViewModel,
    private val courseId: String,
    private val courseName: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(VelviRaDiffCallback(context)) {

    /**
     * These fields carry the course id and title from the info rows to the curriculum,
     * selection-proof and coupon rows that are bound later. They hold whatever the last bound
     * VelviRaInfo or SkillCourseTitleInfo supplied. Binding depends on scroll order, not
     * list order, so a row bound before its info row sees the initial values: an empty id and an
     * empty title.
     */
    private var selectedCourseId: String = ""
    private var selectedTitle: String? = ""
    /**
     * Points to the HorizontalListViewHolder most recently passed to onBindViewHolder. It stays
     * null until such a row is bound. Three item classes map to that holder, so when several are
     * on screen only the last one bound is kept here.
     */
    private var lessonViewHolder: HorizontalListViewHolder? = null

    /**
     * Forwards a Lesson to the remembered horizontal-list row. When no such row has been bound
     * yet, the call does nothing, and a null lesson goes unchecked. Once a row is held, a null
     * lesson makes the !! throw a NullPointerException.
     */
    fun bindLesson(lesson: Lesson?) {
        lessonViewHolder?.let {
            it.updateLesson(lesson!!)
        }
    }

    /**
     * Returns the element at position from the list last submitted to ListAdapter. A position
     * outside that list throws from the underlying list lookup.
     */
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    // View types for items that have no layout id of their own
    private val selectDemoViewType: Int = -1

    /**
     * Must differ from selectDemoViewType, so that SelectDemoModules and FeatureImages rows get
     * separate holders. App resource ids are positive, so neither negative value can equal a
     * layout id returned by another branch. onCreateViewHolder compares against these same fields,
     * not against literal numbers.
     */
    private val featureImagesViewType: Int = -2

    override fun getItemViewType(position: Int): Int {
        // The base class's result is discarded. The number returned comes only from the when
        // below.
        super.getItemViewType(position)
        val item = getItem(position)


        // The first matching is-check wins, and its value becomes the viewType that
        // onCreateViewHolder compares against. For example, a VelviRaInfo item yields
        // R.layout.course_selling_course_info, which creates a VelviRaInfoViewHolder. Classes that
        // share one value share one holder type. An unmatched class yields 0, which is never a
        // valid resource id.
        return when (item) {
            is CalveDexCourseTitleInfo -> {
                R.layout.skill_academy_header_component
            }
            is CalveDexDetailPointerData -> {
                R.layout.skill_academy_course_pointer_parent
            }
            is CalveDexCurriculumData -> {
                R.layout.skill_academy_download_curiculum
            }
            is CalveDexCourseProjectTitleInfo -> {
                R.layout.skill_academy_course_project_title_item
            }
            is ProjectsTaught -> {
                R.layout.skill_academy_course_project
            }
            is CalveDexCourseCertificateData -> {
                R.layout.skill_academy_certificate_header_layout
            }
            is CalveDexTechnologiesTaughtTitleItemData -> {
                R.layout.skill_academy_tech_taught_title_item
            }
            is TechnologiesTaught -> {
                R.layout.skill_academy_cutting_edge_tech_layout
            }
            is CalveDexCourseProgramFeaturesTitleInfo -> {
                R.layout.skill_academy_program_features_title
            }
            is ProgramFeatures -> {
                R.layout.skill_academy_program_feature_item
            }
            is VelviRaPageComponentTitleInfo -> {
                R.layout.course_selling_page_header_bg_layout
            }
            is VelviRaFinancialAidTitleInfo -> {
                R.layout.financial_header_layout
            }
            is CalveDexFinancialAidData -> {
                R.layout.skill_academy_financial_aid_container_layout
            }
            is PricingAndEmiDataModel -> {
                R.layout.pricing_and_emi
            }
            is CalveDexTopRecruitersInfo -> {
                R.layout.top_recruiting_companies_layout
            }
            is CourseOverviewSectionTitle -> {
                CourseOverviewSectionTitleViewHolder.layoutId
            }
            is VelviRaInfo -> {
                R.layout.course_selling_course_info
            }
            is CurriculumAndSelection -> {
                R.layout.tbselect_download_curriculum_item
            }
            is SelectionProof -> SelectionProofViewHolder.getLayoutId()
            is Curriculum -> CurriculumViewHolder.getLayoutId()
            is WebViewItem -> {
                com.dornerio.tbapp.base_course.R.layout.item_rich_text_layout
            }
            is TBSelectUniqueFeatures ->
                R.layout.personal_mentor
            is BuyCourseItem -> {
                com.dornerio.tbapp.ui.R.layout.course_selling_buy_course_item
            }
            is EnrollCourseItem -> {
                com.dornerio.tbapp.ui.R.layout.course_selling_enroll_now_item
            }

            is PassFAQs -> com.dornerio.tbapp.base_course.R.layout.passes_faq
            is CourseFaqItem -> CourseFaqViewHolder.getLayoutId()
            is KnowYourTeachersList -> KnowYourTeachersViewHolder.getLayoutRes()
            is InstructorList -> TeachersViewHolder.getLayoutId()
            is RequestACall -> RequestCallViewHolder.getLayoutResId()
            is CourseStudentReviews -> StudentReviewsViewHolder.layoutRes
            is ImageTextSingleRow -> R.layout.course_selling_content_included_single_row
            is ClassFeature -> R.layout.course_selling_course_overview
            is TBSelectCourseCategoryTitle -> SelectCategoryTitleViewHolder.LAYOUT_RES
            is SubjectFilter -> SubjectFilterViewHolder.layoutRes
            is SelectDemoModules -> {
                // A negative constant is used here because this model has no layout id of its own
                // in this mapping.
                selectDemoViewType
            }
            is BlueButtonViewType -> BlueButtonViewHolder.layoutId
            is RequestACallAlreadyRegisterd -> RequestCallAlreadyRegisteredViewHolder.layoutId
            is ShortDescriptionItem -> ShortDescriptionViewHolder.LAYOUT_ID
            is WhatWillYouGetTitleItem -> WhatWillYouGetTitleViewHolder.layoutId
            is WhatWillYouGetData -> WhatWillYouGetViewHolder2.layoutId
            is CourseStudentsReviewsTitleItem -> StudentReviewsTitleViewHolder.layoutRes
            is CourseDetailPointerData -> CourseDetailPointerParentViewHolder.layoutId
            is SkillCourseTitleInfo -> SkillCourseTitleViewHolder.getLayoutRes()
            is CourseWhatIsCoveredTitleItem -> CourseWhatIsCoveredViewHolder.layoutId
            is FreeDemoTitle -> FreeDemoTitleViewHolder.getLayoutRes()
            is SkillCoursesBanner -> SkillCoursesBannerViewHolder2.getLayoutRes()
            is SelectRewardItem -> R.layout.scholarship_won_card
            is DynamicCouponList -> R.layout.dynamic_coupon_parent
            is LessonsHeaderItem<*>, is LessonsModel.Data, is GenericModel<*> -> {
                // Three unrelated model classes share one view type. Its binding branch passes the
                // item as Any without a cast, so each of them can reach HorizontalListViewHolder.
                HorizontalListViewHolder.layoutRes
            }
            is SectionLabelName -> {
                LiveViewAllViewHolder.getLayoutRes()
            }
            is FeatureImages -> featureImagesViewType
            is PlacementSupportDataModel -> PlacementSupportViewHolder.layoutRes
            is PlacementGuideDownloadDataModel -> PlacementGuideDownloadViewHolder.layoutId
            is SupportImageItem-> ImageSupportViewHolder.layoutId

            else -> 0
        }
    }


    /**
     * Dispatch is on the holder's class, not the item's. Each item as X cast only holds because
     * the holder was created from this same item's viewType; if the two mappings disagree, the
     * cast throws ClassCastException. Rows that read selectedCourseId or selectedTitle see
     * whatever the last info row bound left there.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is CalveDexCourseTitleViewHolder) {
            holder.bind(item as CalveDexCourseTitleInfo)
        } else if (holder is CalveDexPointerViewHolder) {
            holder.bind(item as CalveDexDetailPointerData)
        } else if (holder is CurriculumViewHolder2) {
            // Uses the constructor's courseId and courseName, not the selected values that info
            // rows record.
            holder.bind(item as CalveDexCurriculumData, courseId,courseName,isEnabled)
        } else if (holder is CourseProjectTitleViewHolder) {
            holder.bind(item as CalveDexCourseProjectTitleInfo)
        } else if (holder is ProjectsTaughtViewHolder) {
            holder.bind(item as ProjectsTaught)
        } else if (holder is CalveDexCertificateHeaderViewHolder) {
            holder.bind(item as CalveDexCourseCertificateData)
        } else if (holder is CalveDexTechnologiesTaughtTitleViewHolder) {
            holder.bind(item as CalveDexTechnologiesTaughtTitleItemData)
        } else if (holder is TechnologiesTaughtViewHolder) {
            holder.bind(item as TechnologiesTaught)
        } else if (holder is ProgramFeaturesTitleViewHolder) {
            holder.bind(item as CalveDexCourseProgramFeaturesTitleInfo)
        } else if (holder is ProgramFeaturesViewHolder) {
            holder.bind(item as ProgramFeatures)
        } else if (holder is VelviRaPageHeaderViewHolder) {
            holder.bind(item as VelviRaPageComponentTitleInfo)
        } else if (holder is FinancialHeaderViewHolder) {
            holder.bind(item as VelviRaFinancialAidTitleInfo)
        } else if (holder is PricingAndEmiViewHolder) {
            // The EMI row gets the adapter's EmiAccessViewModel and Context at bind time, so a
            // recycled holder is re-given them on every bind.
            holder.bind(
                item as PricingAndEmiDataModel,
                viewModel,
                context
            )
        } else if (holder is FinancialAidViewHolder) {
            holder.bind(item as CalveDexFinancialAidData)
        } else if (holder is TopRecruitersViewHolder) {
            holder.bind(item as CalveDexTopRecruitersInfo)
        } else if (holder is VelviRaInfoViewHolder) {
            if (item is VelviRaInfo) {
                // The !! makes binding throw if this VelviRaInfo has a null courseId or title.
                // Both fields are overwritten on every bind of such a row. So with two info rows,
                // whichever was bound last decides what later curriculum rows receive.
                selectedCourseId = item.courseId!!
                selectedTitle = item.title!!
            }
            holder.bind(item as VelviRaInfo)
        } else if (holder is SkillCourseTitleViewHolder) {
            if (item is SkillCourseTitleInfo) {
                // Replaces only the title and leaves selectedCourseId as it was. For example,
                // after VelviRaInfo(courseId "A", title "T1") and then SkillCourseTitleInfo(title
                // "T2"), a curriculum row bound next receives "A" and "T2". The title may be null
                // here; the readers below turn it into an empty string with orEmpty().
                selectedTitle = item.title
            }
            holder.bind(item as SkillCourseTitleInfo)
        } else if (holder is CurriculumSelectionViewHolder) {
            // bottomSheetHost is passed through as the named form argument even when it is null.
            holder.bind(item as CurriculumAndSelection, selectedCourseId, selectedTitle.orEmpty(), form = bottomSheetHost)
        } else if (holder is CurriculumViewHolder) {
            holder.bind(item as Curriculum, selectedCourseId, selectedTitle.orEmpty())
        } else if (holder is WebViewViewHolder) {
            holder.bindDescription(item as WebViewItem)
        } else if (holder is PersonalMentorViewHolder) {
            holder.bind(item as TBSelectUniqueFeatures)
        } else if (holder is BuyCourseViewHolder) {
            holder.bind(item as BuyCourseItem)
        } else if (holder is EnrollNowViewHolder) {
            holder.bind(item as EnrollCourseItem)
        } else if (holder is KnowYourTeachersViewHolder) {
            if (item is KnowYourTeachersList) {
                // This branch binds only when the item really is a KnowYourTeachersList; otherwise
                // the holder keeps whatever it showed before. The cast to ArrayList<Any> throws if
                // the list's runtime class is not an ArrayList.
                holder.bind(item.instructorList as ArrayList<Any>)
            }
        } else if (holder is TeachersViewHolder) {
            if (item is InstructorList) {
                // Same guard and cast as the teachers row above, applied to InstructorList.
                holder.bind(item.instructorList as ArrayList<Any>)
            }
        } else if (holder is SubjectFilterViewHolder) {
            holder.bind(item as SubjectFilter, isEnabled)
        } else if (holder is DemoModulesViewHolder) {
            holder.bind(item as SelectDemoModules)
        } else if (holder is RequestCallViewHolder) {
            if (item is RequestACall) {
                // Unlike the curriculum rows, this row takes its course id and name from the item
                // itself. The fixed string and the adapter's isEnabled flag are passed along
                // unchanged.
                holder.bind(
                    item.curriculum,
                    item.courseId,
                    item.courseName,
                    "IndividualCourse",
                    isEnabled
                )
            }
        } else if (holder is StudentReviewsViewHolder) {
            if (item is CourseStudentReviews) {
                // The raw ArrayList cast takes its element type from bind's parameter. It throws
                // ClassCastException if reviews is another List implementation.
                holder.bind(item.reviews as ArrayList)
            }
        } else if (holder is SelectCategoryTitleViewHolder) {
            holder.bind(item as TBSelectCourseCategoryTitle)
        } else if (holder is ImageTextSingleRowViewHolder) {
            holder.bind(item as ImageTextSingleRow)
        } else if (holder is ClassFeatureViewHolder) {
            holder.bind(item as ClassFeature)
        } else if (holder is CourseFaqViewHolder) {
            holder.bind(item as CourseFaqItem)
        } else if (holder is CourseOverviewSectionTitleViewHolder) {
            holder.bind(item as CourseOverviewSectionTitle)
        } else if (holder is BlueButtonViewHolder) {
            holder.bind(item as BlueButtonViewType)
        } else if (holder is RequestCallAlreadyRegisteredViewHolder) {
            if (item is RequestACallAlreadyRegisterd) {
                // Only the mobile number from the item reaches this holder.
                holder.bind(item.mobileNo)
            }
        } else if (holder is ShortDescriptionViewHolder) {
            holder.bind(item as ShortDescriptionItem)
        } else if (holder is WhatWillYouGetTitleViewHolder) {
            holder.bind(item as WhatWillYouGetTitleItem)
        } else if (holder is WhatWillYouGetViewHolder2) {
            holder.bind(item as WhatWillYouGetData)
        } else if (holder is StudentReviewsTitleViewHolder) {
            holder.bind(item as CourseStudentsReviewsTitleItem)
        } else if (holder is CourseDetailPointerParentViewHolder) {
            holder.bind(item as CourseDetailPointerData)
        } else if (holder is CourseWhatIsCoveredViewHolder) {
            holder.bind(item as CourseWhatIsCoveredTitleItem)
        } else if (holder is FreeDemoTitleViewHolder) {
            holder.bind(item as FreeDemoTitle)
        } else if (holder is SkillCoursesBannerViewHolder2) {
            holder.bind(item as SkillCoursesBanner)
        } else if (holder is ScholarshipWonViewHolder) {
            holder.bind(item as SelectRewardItem)
        } else if (holder is DynamicCouponListViewHolder) {
            // With no CouponSharedViewModel the coupon row is never bound and keeps its previous
            // content. Its course id is selectedCourseId, which is empty until a VelviRaInfo row
            // has been bound.
            if (velviRaViewModel != null) {
                holder.bind(
                    item as DynamicCouponList,
                    selectedCourseId,
                    couponCodeApplyViewModel,
                    velviRaViewModel
                )
            }
        } else if (holder is HorizontalListViewHolder) {
            // The holder is stored before binding, so bindLesson can reach it later. The second
            // argument is always true in this adapter.
            this.lessonViewHolder = holder
            this.lessonViewHolder?.bindItem(item,true)
        } else if (holder is LiveViewAllViewHolder) {
            holder.bind(item as SectionLabelName)
        } else if (holder is FeatureImagesViewHolder) {
            holder.bind(item as FeatureImages)
        } else if (holder is SelectionProofViewHolder) {
            // The safe cast hands null to the holder instead of throwing when the item has another
            // type.
            holder.bind(item as? SelectionProof, selectedCourseId, selectedTitle.orEmpty())
        } else if (holder is PlacementSupportViewHolder) {
            holder.bind(item as PlacementSupportDataModel)
        } else if (holder is PlacementGuideDownloadViewHolder) {
            // Uses the constructor values, plus fromScreen, instead of the selected course id and
            // title.
            holder.bind(item as PlacementGuideDownloadDataModel,courseId,courseName,isEnabled,fromScreen)
        } else if (holder is ImageSupportViewHolder) {
            holder.bind(item as SupportImageItem)
        }

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context. Several holders also receive the adapter's
        // own context as a separate argument.
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // Each branch must match a value that getItemViewType returns, and the comparisons run in
        // order until one matches. A viewType that no branch matches leaves viewHolder null.
        val viewHolder = if (viewType == R.layout.skill_academy_header_component) {
            CalveDexCourseTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_course_pointer_parent) {
            CalveDexPointerViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_download_curiculum) {
            CurriculumViewHolder2.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_course_project_title_item) {
            CourseProjectTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_tech_taught_title_item) {
            CalveDexTechnologiesTaughtTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_cutting_edge_tech_layout) {
            TechnologiesTaughtViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_course_project) {
            ProjectsTaughtViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_certificate_header_layout) {
            CalveDexCertificateHeaderViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_program_features_title) {
            ProgramFeaturesTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.skill_academy_program_feature_item) {
            ProgramFeaturesViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.course_selling_page_header_bg_layout) {
            VelviRaPageHeaderViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.financial_header_layout) {
            FinancialHeaderViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.pricing_and_emi) {
            // The pricing and financial-aid rows get childFragmentManager, whereas the mentor and
            // request-call rows below get fragmentManager.
            PricingAndEmiViewHolder.create(layoutInflater, viewGroup, childFragmentManager, context)
        } else if (viewType == R.layout.skill_academy_financial_aid_container_layout) {
            FinancialAidViewHolder.create(layoutInflater, viewGroup, childFragmentManager)
        } else if (viewType == R.layout.top_recruiting_companies_layout) {
            TopRecruitersViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.course_selling_course_info) {
            VelviRaInfoViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.tbselect_download_curriculum_item) {
            CurriculumSelectionViewHolder.create(layoutInflater, viewGroup, context)
        } else if (viewType == CurriculumViewHolder.getLayoutId()) {
            CurriculumViewHolder.create(layoutInflater, viewGroup, context)
        } else if (viewType == com.dornerio.tbapp.base_course.R.layout.item_rich_text_layout) {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding = DataBindingUtil.inflate<ModuleWebViewBaseBinding>(
                LayoutInflater.from(viewGroup.context),
                com.dornerio.tbapp.base_course.R.layout.item_rich_text_layout,
                viewGroup,
                false
            )
            WebViewViewHolder(binding)
        } else if (viewType == R.layout.personal_mentor) {
            // This row receives fragmentManager, not childFragmentManager, when it is created.
            PersonalMentorViewHolder.create(layoutInflater, viewGroup, fragmentManager)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.course_selling_buy_course_item) {
            BuyCourseViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.course_selling_enroll_now_item) {
            EnrollNowViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == KnowYourTeachersViewHolder.getLayoutRes()) {
            KnowYourTeachersViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == TeachersViewHolder.getLayoutId()) {
            TeachersViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == RequestCallViewHolder.getLayoutResId()) {
            RequestCallViewHolder.create(layoutInflater, viewGroup, fragmentManager)
        } else if (viewType == StudentReviewsViewHolder.layoutRes) {
            // fromScreen is fixed when the holder is created, so it stays the same across rebinds
            // of a recycled holder.
            StudentReviewsViewHolder.create(context, layoutInflater, viewGroup, fromScreen)
        } else if (viewType == CourseFaqViewHolder.getLayoutId()) {
            CourseFaqViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == CourseOverviewSectionTitleViewHolder.layoutId) {
            CourseOverviewSectionTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == SelectCategoryTitleViewHolder.LAYOUT_RES) {
            SelectCategoryTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == SectionTitleViewHolder.layoutId) {
            SectionTitleViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == SubjectFilterViewHolder.layoutRes) {
            SubjectFilterViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == selectDemoViewType) {
            // The demo-modules holder is matched by the negative constant and receives
            // brireRixViewModel when it is created.
            DemoModulesViewHolder.create(context, layoutInflater, viewGroup, brireRixViewModel)
        } else if (viewType == R.layout.course_selling_content_included_single_row) {
            ImageTextSingleRowViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.course_selling_course_overview) {
            ClassFeatureViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == BlueButtonViewHolder.layoutId) {
            BlueButtonViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == RequestCallAlreadyRegisteredViewHolder.layoutId) {
            RequestCallAlreadyRegisteredViewHolder.create(layoutInflater, viewGroup, context)
        } else if (viewType == ShortDescriptionViewHolder.LAYOUT_ID) {
            ShortDescriptionViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == WhatWillYouGetTitleViewHolder.layoutId) {
            WhatWillYouGetTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == WhatWillYouGetViewHolder2.layoutId) {
            WhatWillYouGetViewHolder2.create(layoutInflater, viewGroup)
        } else if (viewType == StudentReviewsTitleViewHolder.layoutRes) {
            StudentReviewsTitleViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == CourseDetailPointerParentViewHolder.layoutId) {
            CourseDetailPointerParentViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == SkillCourseTitleViewHolder.getLayoutRes()) {
            SkillCourseTitleViewHolder.create(layoutInflater, viewGroup, context)
        } else if (viewType == CourseWhatIsCoveredViewHolder.layoutId) {
            CourseWhatIsCoveredViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == FreeDemoTitleViewHolder.getLayoutRes()) {
            // The BrireRix view model is supplied when the holder is created, not when it is
            // bound.
            FreeDemoTitleViewHolder.create(layoutInflater, viewGroup, brireRixViewModel)
        } else if (viewType == SkillCoursesBannerViewHolder2.getLayoutRes()) {
            SkillCoursesBannerViewHolder2.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.scholarship_won_card) {
            ScholarshipWonViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == R.layout.dynamic_coupon_parent) {
            DynamicCouponListViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == HorizontalListViewHolder.layoutRes) {
            // This branch throws NullPointerException when the adapter was built with a null
            // lifecycle and an item mapped to this view type appears.
            HorizontalListViewHolder.create(
                context,
                layoutInflater,
                viewGroup,
                brireRixViewModel,
                lifecycle = lifecycle!!
            )
        } else if (viewType == LiveViewAllViewHolder.getLayoutRes()) {
            LiveViewAllViewHolder.create(context, layoutInflater, viewGroup)
        } else if (viewType == featureImagesViewType) {
            // This branch is matched by the negative constant from getItemViewType, not by a
            // layout id.
            FeatureImagesViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == SelectionProofViewHolder.getLayoutId()) {
            SelectionProofViewHolder.create(layoutInflater, viewGroup, context)
        } else if (viewType == PlacementSupportViewHolder.layoutRes) {
            PlacementSupportViewHolder.create(layoutInflater, viewGroup)
        } else if (viewType == PlacementGuideDownloadViewHolder.layoutId) {
            // This holder gets Context at creation; the course values and fromScreen arrive later
            // in onBindViewHolder.
            PlacementGuideDownloadViewHolder.create(layoutInflater, viewGroup,context)
        } else if (viewType == ImageSupportViewHolder.layoutId) {
            ImageSupportViewHolder.create(layoutInflater,viewGroup)
        } else {
            null
        }
        // RecyclerView requires a non-null holder. When no branch matched, the !! throws a
        // NullPointerException here, so each viewType that getItemViewType can produce needs a
        // branch above.
        return viewHolder!!

    }


}
