/*
 * Feeds a RecyclerView with a mixed list of promotion, pass, course, test, quiz, lesson and
 * scholarship items, and picks a holder for each item by the item's runtime class. getItemViewType
 * maps each item class to a layout resource id. onCreateViewHolder maps that same id back to a
 * holder factory. onBindViewHolder then casts the item to the class its holder expects, so the
 * three tables must be changed together. The constructor's view models, fragment manager and
 * lifecycle go to the holders that need them, so holders made by one adapter share that state.
 * Bound lesson-list holders are kept in a set until recycled, so lessons can be pushed to them
 * later.
 */
package app.recycler

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.ui.SectionTitleViewHolder
import app.course.viewholder.CourseProgressViewHolder
import app.core.YouTubeIdExtractor
import app.courses.viewmore.TestPassNoticeViewHolder
import app.selvotro.ExamPassesPromotionViewHolder
import app.selvotro.ExamPassesTitleHeaderViewHolder
import app.home.PopularClassesViewHolder
import app.home.list.PopularCoursesViewHolder as HomePopularCoursesViewHolder
import app.home2.SyriLinSharedViewModel
import app.masterclass.adapter.HorizontalListViewHolder
import app.masterclass.adapter.LiveViewAllViewHolder
import app.passes.PassHeadingViewHolder
import app.passes.PassPageTitleViewHolder
import app.pass.notice.OfferCountdown
import app.pass.sheet.CouponViewHolder
import app.pass.sheet.CtaViewHolder
import app.pass.sheet.TbPassBottomSheetViewModel
import app.scholarship.ui.ScholarshipCourseViewHolder
import app.search.viewholders.CourseViewHolder
import app.search.viewholders.PopularCoursesViewHolder
import app.search.viewholders.VideoViewHolder
import app.section.SectionRepo
import app.select.holders.PopularCourseCardHolder
import app.select.holders.PopularCoursesHolder
import app.select.holders.UniqueFeatureHeadingViewHolder
import app.select.holders.UniqueFeatureParentViewHolder
import app.testpass.PassItemViewHolder
import app.testseries.adapter.AttemptedTestSeriesViewHolder
import app.testseries.adapter.TestSeriesViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import app.course.viewholders.VelviRaViewHolder
import brivetra.TorneTixViewHolder
import practice2.PracticeChapterViewHolder
import passes.PassTitleCenterHeadingViewHolder
import referral.ui.ReferralCardViewHolder
import scholarship.promotion.LeaderboardViewHolder
import scholarship.promotion.MiniAnalysisViewHolder
import scholarship.promotion.OutlierCardViewHolder
import scholarship.promotion.PassPromotionViewHolder
import scholarship.promotion.ScholarshipKindRewardHeadingViewHolder
import scholarship.promotion.ScholarshipNotWonViewHolder
import scholarship.promotion.ScholarshipRewardWonHeadingViewHolder
import scholarship.promotion.ScholarshipSelectWonViewHolder
import scholarship.promotion.TestPromotionResultViewHolder
import ui.superpitch.SuperPitchViewHolder
import masterclass.data.SectionLabelName as LiveData
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse
import com.dornerio.tbapp.models.course.allCourses.ScholarshipThanksCourseHeadingResponse
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.Outlier
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipKindRewardHeading
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipPassWon
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewardWonHeading
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipSelectWon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tb_super.SuperPitchData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.models.viewType.TbSelectUniqueFeatureHeading
import com.dornerio.tbapp.R
import lessons.LessonsHeaderItem

/**
 * Items are diffed by a MixedItemDiffCallback built from the context. isLiveTest only picks the
 * source label given to referral cards. examId is written into pass headings at bind time.
 * fromScreen goes to several holders when they are created, and to the super pitch holder when it
 * is bound.
 */
internal class PromotionListAdapter(
    private val isLiveTest: Boolean,
    testName: String,
    resources : Resources,
    private val context: Context,
    private val passViewModel: TbPassBottomSheetViewModel,
    private val fragmentManager: FragmentManager,
    private val testPromotionViewModel: TestPromotionViewModel,
    private val examId: String,
    private val fromScreen: String,
    private val lifecycle: Lifecycle,
    private val superPitchHelper: SyriLinSharedViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    MixedItemDiffCallback(
        context
    )
) {

    /**
     * Assigned during construction, so it is set before any holder can be bound; every
     * VideoViewHolder receives this one instance on bind.
     */
    private lateinit var youtubeHelper: YouTubeIdExtractor
    /**
     * Built from the context's resources and handed to each TestSeriesSectionViewHolder when it is
     * created.
     */
    private val resourceHelper: SectionRepo

    init {
        resourceHelper = SectionRepo(context.resources)
        // The lateinit youtubeHelper is assigned here in init, so reading it later in
        // onBindViewHolder never hits an uninitialised property.
        initYoutubeHelper()
    }

    private fun initYoutubeHelper() {
        this.youtubeHelper = YouTubeIdExtractor()
    }

    /**
     * True when the item starts a run of equal view types. Position 0 always does; otherwise the
     * type is compared with the previous item's. For types [A, A, B], positions 0 and 2 are first
     * and position 1 is not.
     */
    private fun isFirstInViewType(position: Int): Boolean {
        return (position == 0
                || getItemViewType(position) != getItemViewType(position - 1))
    }

    /**
     * True when the item ends a run of equal view types. The itemCount - 1 check comes first and
     * short-circuits, so position + 1 is only looked up when it exists. For types [A, A, B],
     * positions 1 and 2 are last and position 0 is not.
     */
    private fun isLastInViewType(position: Int): Boolean {
        return (itemCount - 1 == position
                || getItemViewType(position) != getItemViewType(position + 1))

    }

    // Writes the status text of the next live class into the class data and returns it
    private fun updateLiveClassStatus(enrolledCourse: EnrolledCourseData, enrolledClass: EnrolledClassData): EnrolledClassData {
        // The course's current time and the live video's start time and duration become either one
        // of three fixed keys or a text shown after the next-live-class label.
        val status = OfferCountdown.getLiveStatus(
            context.resources,
            enrolledCourse.curTime,
            enrolledClass.liveVideo.startTime,
            enrolledClass.liveVideo.duration
        )
        // Strings are compared by equality, so any value other than the three keys falls through
        // to else.
        when (status) {
            "live_now" -> {
                enrolledClass.nextLiveClassStatus = context.getString(com.dornerio.tbapp.resource_module.R.string.live_class_in_progress)
            }
            "live_in_x_time" -> {
                // The status is cleared so that only the countdown set on the next line is shown.
                // The time left comes from the start time and the course's current time.
                enrolledClass.nextLiveClassStatus = ""
                enrolledClass.nextLiveClassTimeLeft = OfferCountdown.getTimeDifference(enrolledClass.liveVideo.startTime, enrolledCourse.curTime)
            }
            "live_class_expired" -> {
                // The key itself is stored as the status, not a localised string.
                enrolledClass.nextLiveClassStatus = "live_class_expired"
            }
            else -> {
                // If status is some time text T, the stored status is the next_live_class string
                // followed directly by T; no separator is added here.
                enrolledClass.nextLiveClassStatus = String.format("%s%s", context.getString(com.dornerio.tbapp.resource_module.R.string.next_live_class), status)
            }
        }
        // The object passed in is returned, changed in place. Because this runs on every bind, the
        // status is recomputed from curTime each time the row is bound.
        return enrolledClass
    }

    /**
     * Read at bind time, so a new listener only reaches daily quiz rows bound after it is set.
     */
    private var listener : DailyQuizViewHolder.OnQuizClickListener? = null
    /**
     * A set, so a holder bound many times is stored only once.
     */
    private val lessonHolders = mutableSetOf<HorizontalListViewHolder>()

    fun setListener(listener: DailyQuizViewHolder.OnQuizClickListener?) {
        this.listener = listener
    }

    // Passes the lesson to every bound lessons holder, if any
    fun setLessonOnHolder(lesson : Lesson?){
        // Every bound HorizontalListViewHolder gets the lesson. If no such holder has been bound
        // yet, nothing happens. If a holder exists and lesson is null, the !! throws.
        lessonHolders.forEach {
            it.updateLesson(lesson!!)
        }
    }

    /**
     * Drops a recycled lesson-list holder from lessonHolders, so setLessonOnHolder no longer
     * reaches a holder that may be rebound to other data.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is HorizontalListViewHolder) {
            lessonHolders.remove(holder)
        }
    }

    /**
     * Made public so callers outside the adapter can read an item. The !! makes the result
     * non-null.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)!!
    }

    // The layout of the holder that shows an item is used as its view type
    override fun getItemViewType(position: Int): Int {
        // Only the item's runtime class decides the type. The first matching branch wins, so an
        // item that is an instance of more than one listed class gets the earlier layout. A Course
        // with isPremium gets PopularCourseCardHolder's layout; any other Course gets course_item.
        // An item of an unlisted class gets 0. No branch in onCreateViewHolder matches 0, so
        // creating its holder throws there.
        return when (val item = super.getItemViewType(position).let { getItem(position) }) {
            is TBSelectUniqueFeaturesData -> UniqueFeatureParentViewHolder.getLayoutRes()
            is TbSelectUniqueFeatureHeading -> UniqueFeatureHeadingViewHolder.getLayoutRes()
            is EventGsonTestsPromotionResponse.DataHolder -> R.layout.test_promotion_result
            is PassPageTitle -> R.layout.item_pass_page_heading
            is TBPass -> com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            is TBPassBottomSheetCTA -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is PassTitleCenterHeading -> R.layout.new_testbbook_pass_center_heading_layout
            is AllPopularClasses -> com.dornerio.tbapp.ui.R.layout.item_improve_your_score_with_lists
            is TestPassNoticeItem -> R.layout.test_pass_notice_item
            is TestSeriesSectionTest -> R.layout.test_series_section_item_test
            is SectionTitleViewType2 -> com.dornerio.tbapp.ui.R.layout.exam_item_section_title
            is TorneTixItemViewType -> R.layout.exam_quick_access
            is Course -> if (item.isPremium) PopularCourseCardHolder.layoutId else R.layout.course_item
            is VelviRaResponse -> VelviRaViewHolder.getLayoutRes()
            is ScholarshipPopularCourse -> com.dornerio.tbapp.select.R.layout.scholarship_course_promotion_card
            is TestSeries -> TestSeriesViewHolder.layoutId
            is AttemptedTestSeriesViewType -> AttemptedTestSeriesViewHolder.layoutId
            is DailyQuizQuizItem -> R.layout.list_item_daily_quiz
            is EnrolledCourseData -> CourseProgressViewHolder.Factory.layoutId
            is Entity -> VideoViewHolder.layoutRes
            is PracticeSection -> PracticeChapterViewHolder.getLayoutId()
            is CoursesHorizontalViewType -> PopularCoursesViewHolder.layoutRes
            is ExamPassesTitleHeader -> R.layout.exam_pass_title_item
            is ExamPassesPromotion -> R.layout.exam_pass_video_test_item
            is PassHeading -> R.layout.passes_heading
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is MiniAnalysisResponse -> MiniAnalysisViewHolder.layoutId
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            is PopularCourse -> PopularCoursesHolder.layoutId
            is ScholarshipThanksCourseHeadingResponse -> R.layout.scholarship_course_promotion_text_notwon
            is ScholarshipKindRewardHeading -> R.layout.scholarship_course_promotion_text_kind
            is ScholarshipRewardWonHeading -> R.layout.scholarship_course_promotion_text_pass
            is ScholarshipSelectWon -> R.layout.scholarship_course_promotion_card_select
            is ScholarshipPassWon -> R.layout.scholarship_course_promotion_card_pass
            is Outlier -> R.layout.scholarship_outlier_card_item
            is LeaderBoardData -> R.layout.scholarship_leaderboard_rv
            is LessonsHeaderItem<*>, is LessonsModel.Data,is GenericModel<*> -> HorizontalListViewHolder.layoutRes
            is LiveData -> LiveViewAllViewHolder.getLayoutRes()
            is SuperPitchData -> R.layout.learn_super_fragment

            else -> 0
        }
    }


    /**
     * Branches on the holder's class, not on the view type. It casts the item to the class that
     * getItemViewType paired with that holder's layout, and a mismatched pair throws
     * ClassCastException. A holder whose class is not listed here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)!!

        when (holder) {
            is UniqueFeatureParentViewHolder ->{
                holder.bind(data as TBSelectUniqueFeaturesData)
            }

            is UniqueFeatureHeadingViewHolder -> {
                // The item is passed uncast.
                holder.bind(data)
            }
            is ReferralCardViewHolder -> {
                holder.bind(data as ReferralCardResponse)
            }
            is MiniAnalysisViewHolder -> {
                (holder).bind(data as MiniAnalysisResponse, testPromotionViewModel)
            }
            is TestPromotionResultViewHolder -> {
                holder.bind(data as EventGsonTestsPromotionResponse.DataHolder)
            }
            is PassPageTitleViewHolder ->{
                holder.bind(data as PassPageTitle)
            }
            is PassItemViewHolder ->{
                (data as TBPass).screen = "LiveTestPromotions"
                // The screen field is set on the list item itself before binding, so the shared
                // item object keeps the change.
                holder.bind(data)
            }
            is CtaViewHolder ->{
                holder.bind(data as TBPassBottomSheetCTA)
            }
            is CouponViewHolder ->{
                holder.bind(data as TBPassBottomSheetCoupon)
            }
            is PassTitleCenterHeadingViewHolder ->{
                holder.bind(data as PassTitleCenterHeading)
            }
            is TestPassNoticeViewHolder -> holder.bind(
                testPromotionViewModel,
                (data as TestPassNoticeItem)
            )
            is PopularCoursesHolder -> {
                holder.bind(data as PopularCourse)
            }
            is TestSeriesSectionViewHolder ->
                holder.bind(data as TestSeriesSectionTest)
            is SectionTitleViewHolder ->
                holder.bind(data as SectionTitleViewType2)
            is TorneTixViewHolder ->
                holder.bind(data as TorneTixItemViewType)
            is CourseViewHolder ->
            {
                (data as Course).screen="LiveTestPromotions"
                // The first argument is null. The screen value was set on the item just above, the
                // same as for premium course cards.
                holder.bind(null, data)
            }


            is PopularCourseCardHolder -> {
                (data as Course).screen="LiveTestPromotions"
                // Premium courses reach this branch through getItemViewType, and they get the same
                // screen value as plain course rows.
                holder.bind(data)
            }
            is VelviRaViewHolder ->{
                holder.bind(data as VelviRaResponse)
            }

            is ScholarshipCourseViewHolder ->
                holder.bind(data as ScholarshipPopularCourse)
            is TestSeriesViewHolder ->
                holder.bind(data as TestSeries, testPromotionViewModel)
            is AttemptedTestSeriesViewHolder ->
                holder.bind(data as AttemptedTestSeriesViewType)
            is DailyQuizViewHolder -> {
                // isLastInViewType is passed before isFirstInViewType. Both compare neighbouring
                // view types, so a run of consecutive quiz items is treated as one group.
                holder.bind(data as DailyQuizQuizItem, listener, isLastInViewType(position), isFirstInViewType(position))
            }
            is CourseProgressViewHolder -> {
                val enrolledCourse = data as EnrolledCourseData
                // Rewrites the status fields of the enrolled class inside the item before it is
                // bound.
                val enrolledClass = updateLiveClassStatus(enrolledCourse, enrolledCourse.enrolledData)
                holder.bind(context, null, enrolledClass)
            }
            is VideoViewHolder -> {
                holder.bind(data as Entity, youtubeHelper)
            }
            is PracticeChapterViewHolder -> {
                holder.bind(data as PracticeSection)
            }
            is PopularCoursesViewHolder -> {
                // This bare cast smart-casts data for the next line.
                data as CoursesHorizontalViewType
                // The courses list is cast unchecked; it must be an ArrayList at runtime, or the
                // cast throws.
                holder.bind(data.courses as ArrayList<Any>)
            }

            is ExamPassesTitleHeaderViewHolder -> {
                holder.bind(data as ExamPassesTitleHeader)
            }

            is ExamPassesPromotionViewHolder -> {
                holder.bind(data as ExamPassesPromotion)
            }

            is PassHeadingViewHolder -> {
                // This check only guards the mutation below; the cast passed to bind still
                // requires a PassHeading.
                if(data is PassHeading){
                    if(data.passesTestPassStart.testPassStartsFrom != null){
                        // Tags the starting pass with this screen's examId and the target-page
                        // item type before binding. When testPassStartsFrom is null, nothing is
                        // set.
                        data.passesTestPassStart.testPassStartsFrom!!.tbPass.itemId = examId
                        data.passesTestPassStart.testPassStartsFrom!!.tbPass.itemType = "targetPage"
                    }
                }
                // The first argument is null and the adapter position is passed along with the
                // item.
                holder.bind(null, (data as PassHeading), position)
            }

            is ScholarshipNotWonViewHolder ->{
                // No item is passed to this holder's bind.
                holder.bind()
            }
            is ScholarshipKindRewardHeadingViewHolder ->{
                holder.bind(data as ScholarshipKindRewardHeading)
            }

            is ScholarshipRewardWonHeadingViewHolder -> {
                holder.bind(data as ScholarshipRewardWonHeading)
            }

            is ScholarshipSelectWonViewHolder -> {
                holder.bind(data as ScholarshipSelectWon)
            }

            is PassPromotionViewHolder ->{
                holder.bind(data as ScholarshipPassWon)
            }

            is OutlierCardViewHolder ->{

                // As with the not-won holder, bind takes no item here.
                holder.bind()
            }

            is LeaderboardViewHolder ->{
                holder.bind(data as LeaderBoardData)
            }
            is HorizontalListViewHolder -> {
                // Every bound holder is kept until it is recycled, so that setLessonOnHolder can
                // push lessons to each of them later.
                lessonHolders.add(holder)
                // The item is passed uncast, because three item classes share this holder.
                holder.bindItem(data,true)
            }
            is LiveViewAllViewHolder ->{
                // LiveData is the imported alias for SectionLabelName.
                holder.bind(data as LiveData)
            }
            is PopularClassesViewHolder ->{
                holder.bind(data as AllPopularClasses)
            }
            is SuperPitchViewHolder -> {
                // fromScreen is given to this holder at bind time rather than at creation.
                holder.bind(data as SuperPitchData, fromScreen)
            }
        }
    }

    /**
     * Each branch compares viewType with a layout id that getItemViewType returns, and calls the
     * matching holder factory with the collaborators it needs. An unmatched id makes the when
     * yield null, and the trailing !! turns that into a NullPointerException.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(viewGroup.context).let { layoutInflater ->
            when (viewType) {
                UniqueFeatureHeadingViewHolder.getLayoutRes() -> UniqueFeatureHeadingViewHolder.create(layoutInflater,viewGroup)
                UniqueFeatureParentViewHolder.getLayoutRes() -> UniqueFeatureParentViewHolder.create(layoutInflater,viewGroup,fragmentManager)
                PopularCoursesHolder.layoutId -> PopularCoursesHolder.create(layoutInflater, viewGroup, fromScreen)
                MiniAnalysisViewHolder.layoutId -> MiniAnalysisViewHolder.create(layoutInflater, viewGroup)
                R.layout.test_promotion_result ->  TestPromotionResultViewHolder.create(layoutInflater, viewGroup)
                // The third argument is passed as null.
                R.layout.item_pass_page_heading -> PassPageTitleViewHolder.create(layoutInflater, viewGroup, null)
                // The pass card, buy button and coupon holders all receive passViewModel, so they
                // act on one shared view model.
                com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new -> PassItemViewHolder.create(layoutInflater, viewGroup,passViewModel)
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button -> CtaViewHolder.create(layoutInflater, viewGroup,passViewModel)
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> CouponViewHolder.create(layoutInflater, viewGroup,passViewModel)
                R.layout.new_testbbook_pass_center_heading_layout -> PassTitleCenterHeadingViewHolder.create(context, layoutInflater, viewGroup)
                R.layout.item_dashboard_popular_courses -> {
                    val view = layoutInflater.inflate(R.layout.item_dashboard_popular_courses, viewGroup, false)
                    HomePopularCoursesViewHolder(view, context)
                }
                // Built from a binding inflated with DataBindingUtil. attachToParent is false
                // because RecyclerView attaches the item view itself.
                R.layout.test_pass_notice_item -> TestPassNoticeViewHolder(
                    context,
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.test_pass_notice_item,
                        viewGroup,
                        false
                    ),
                    fragmentManager
                )
                R.layout.exam_quick_access -> TorneTixViewHolder.create(context, layoutInflater, viewGroup)

                // Gets resourceHelper from this adapter and a null fourth argument.
                R.layout.test_series_section_item_test -> TestSeriesSectionViewHolder.create(
                    context,
                    layoutInflater,
                    viewGroup,
                    null,
                    resourceHelper)

                com.dornerio.tbapp.ui.R.layout.exam_item_section_title ->
                    SectionTitleViewHolder.create(
                        context,
                        layoutInflater,
                        viewGroup
                    )

                // Only non-premium courses map to this layout.
                R.layout.course_item -> CourseViewHolder.create(context, layoutInflater, viewGroup,fromScreen)
                R.layout.scholarship_course_promotion_card -> ScholarshipCourseViewHolder.create(layoutInflater, viewGroup,fromScreen)

                PopularCourseCardHolder.layoutId -> PopularCourseCardHolder.create(layoutInflater, viewGroup,fromScreen)

                VelviRaViewHolder.getLayoutRes() -> VelviRaViewHolder.create(layoutInflater,viewGroup,fromScreen)

                // Inflated without attaching to the parent, as with the other holders built
                // directly here.
                R.layout.list_item_daily_quiz -> DailyQuizViewHolder(
                    layoutInflater.inflate(
                        R.layout.list_item_daily_quiz, viewGroup, false
                    )
                )
                TestSeriesViewHolder.layoutId -> TestSeriesViewHolder.create(context, layoutInflater, viewGroup)
                AttemptedTestSeriesViewHolder.layoutId -> AttemptedTestSeriesViewHolder.create(context, layoutInflater, viewGroup)
                CourseProgressViewHolder.Factory.layoutId -> CourseProgressViewHolder.Factory.create(layoutInflater, viewGroup)
                VideoViewHolder.layoutRes -> VideoViewHolder.create(layoutInflater, viewGroup)
                PracticeChapterViewHolder.getLayoutId() -> PracticeChapterViewHolder.create(context, layoutInflater, viewGroup)
                PopularCoursesViewHolder.layoutRes -> PopularCoursesViewHolder.create(context, layoutInflater, viewGroup)

                R.layout.exam_pass_video_test_item -> ExamPassesPromotionViewHolder.create(layoutInflater, viewGroup)

                R.layout.exam_pass_title_item -> ExamPassesTitleHeaderViewHolder.create(layoutInflater, viewGroup)

                R.layout.passes_heading -> PassHeadingViewHolder.create(context, layoutInflater, viewGroup, fragmentManager)

                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> CouponViewHolder.create(layoutInflater, viewGroup, passViewModel)

                // isLiveTest picks the source label: liveTestAnalysis for live tests, quizAnalysis
                // otherwise.
                com.dornerio.tbapp.referral.R.layout.referral_card_layout -> ReferralCardViewHolder.create(layoutInflater, viewGroup, if(isLiveTest)"liveTestAnalysis" else "quizAnalysis")
                R.layout.scholarship_course_promotion_text_notwon -> ScholarshipNotWonViewHolder.create(layoutInflater, viewGroup)
                R.layout.scholarship_course_promotion_text_kind -> ScholarshipKindRewardHeadingViewHolder.create(layoutInflater, viewGroup)
                R.layout.scholarship_course_promotion_text_pass -> ScholarshipRewardWonHeadingViewHolder.create(layoutInflater, viewGroup)
                R.layout.scholarship_course_promotion_card_select -> ScholarshipSelectWonViewHolder.create(layoutInflater, viewGroup)
                R.layout.scholarship_course_promotion_card_pass -> PassPromotionViewHolder.from(layoutInflater, viewGroup)
                R.layout.scholarship_outlier_card_item -> OutlierCardViewHolder.from(layoutInflater, viewGroup)
                R.layout.scholarship_leaderboard_rv -> LeaderboardViewHolder.from(layoutInflater, viewGroup)
                // lifecycle is passed by name. testPromotionViewModel is the same instance given
                // to the mini analysis, test series and notice holders.
                HorizontalListViewHolder.layoutRes -> HorizontalListViewHolder.create(context, layoutInflater, viewGroup, testPromotionViewModel, lifecycle = lifecycle)

                LiveViewAllViewHolder.getLayoutRes() -> LiveViewAllViewHolder.create(context, layoutInflater, viewGroup)
                com.dornerio.tbapp.ui.R.layout.item_improve_your_score_with_lists -> PopularClassesViewHolder.create(context, layoutInflater, viewGroup)

                // superPitchHelper may be null, and it is passed through as it is.
                R.layout.learn_super_fragment -> SuperPitchViewHolder.create(
                    context,
                    layoutInflater, viewGroup,
                    lifecycle,
                    fragmentManager,
                    superPitchHelper)
                else ->
                    null
            }!!
        }
}
