/*
 * Shows the mixed items of an exam page in one RecyclerView list, choosing a layout and view
 * holder from each item's runtime class. getItemViewType turns an item's class into a layout
 * resource id, onCreateViewHolder turns that id back into the matching holder factory, and
 * onBindViewHolder picks the bind call by holder class and casts the item to what that holder
 * takes, so all three chains have to change together when a type is added. Items come in through
 * ListAdapter's submitList and are diffed by an ItemDiffCallback built from the context. Binding
 * also rewrites some items in place: live-class status on enrolled course data and target-page
 * fields on pass headings.
 */
package app.exam

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.YouTubeIdExtractor
import app.course.ui.SectionTitleViewHolder
import app.course.viewholder.CourseProgressViewHolder
import app.selvotro.ExamPassesPromotionViewHolder
import app.selvotro.ExamPassesTitleHeaderViewHolder
import app.pass.notice.OfferCountdown
import app.pass.sheet.CouponViewHolder
import app.pass.sheet.TbPassBottomSheetViewModel
import app.passes.PassHeadingViewHolder
import app.search.viewholders.CourseViewHolder
import app.search.viewholders.PopularCoursesViewHolder
import app.search.viewholders.VideoViewHolder
import app.section.SectionRepo
import app.select.holders.LiveSectionTitleViewHolder
import app.select.holders.PopularCoursesHolder
import app.testseries3.AttemptedTestSeriesViewHolder
import app.testseries3.TestSeriesViewHolder
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.resource_module.R
import brivetra.TorneTixViewHolder
import practice2.PracticeChapterViewHolder

/**
 * Constructor values are mostly handed on rather than used here: fromScreen goes to both course
 * holders, fragmentManager to the pass heading holder, tbPassBottomSheetViewModel to the coupon
 * holder, and examId is written into pass headings at bind time; context is passed to most holder
 * factories and supplies resources for the live status.
 */
class ExamItemAdapter(
    private val context: Context,
    private val tbPassBottomSheetViewModel: TbPassBottomSheetViewModel,
    private val fragmentManager: FragmentManager,
    private val examId: String,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(context)) {
    /**
     * Null until setDailyQuizListener runs; it is read at each bind, so a holder bound earlier
     * keeps the listener it was given then.
     */
    private var dailyQuizListener: DailyQuizViewHolder.OnQuizClickListener? = null

    /**
     * Built once from the context's resources and shared by every TestSeriesSectionViewHolder this
     * adapter creates.
     */
    private val resourceHelper: SectionRepo = SectionRepo(context.resources)

    init {
        initYoutubeHelper()
    }

    /**
     * Assigned by the init block above; a lateinit with no initializer does nothing at
     * construction, so the value set in init is kept even though this line follows it. The one
     * instance is shared by every VideoViewHolder bind.
     */
    private lateinit var youtubeHelper: YouTubeIdExtractor

    private fun initYoutubeHelper() {
        youtubeHelper = YouTubeIdExtractor()
    }

    /**
     * True when the item opens a run of equal view types; position 0 short-circuits before
     * position - 1 is read. For types A, A, B, B at positions 0 to 3, positions 0 and 2 are first.
     */
    private fun isFirstOfType(position: Int) =
            position == 0 || getItemViewType(position) != getItemViewType(position - 1)

    /**
     * True when the item ends a run; the last position short-circuits before position + 1 is read.
     * For types A, A, B, B, positions 1 and 3 are last.
     */
    private fun isLastOfType(position: Int) =
            itemCount - 1 == position || getItemViewType(position) != getItemViewType(position + 1)

    /**
     * Writes a live-class status onto enrolledClassData from the item's curTime and the live
     * video's start time and duration, then returns that same object; it runs on every bind of a
     * CourseProgressViewHolder.
     */
    private fun updateLiveClassStatus(
            currentAffair: EnrolledCourseData,
            enrolledClassData: EnrolledClassData,
    ): EnrolledClassData {
        // A missing duration counts as 0L.
        val liveStatus = OfferCountdown.getLiveStatus(
            context.resources,
            currentAffair.curTime,
            enrolledClassData.liveVideo.startTime,
            enrolledClassData.liveVideo.duration ?: 0L
        )
        // Only the fields of the branch taken are written; the others keep whatever the object
        // already held.
        when (liveStatus) {
            "live_now" -> {
                enrolledClassData.nextLiveClassStatusInt = R.string.live_class_in_progress
            }

            "live_in_x_time" -> {
                enrolledClassData.nextLiveClassStatus = ""
                // The time left is the gap between startTime and curTime, worked out by
                // OfferCountdown.
                enrolledClassData.nextLiveClassTimeLeft = OfferCountdown.getTimeDifference(
                    enrolledClassData.liveVideo.startTime,
                    currentAffair.curTime
                )
            }

            "live_class_expired" -> {
                enrolledClassData.nextLiveClassStatus = "live_class_expired"
            }
            else -> {
                // Any other string from getLiveStatus is kept as the value itself and paired with
                // the next_live_class string resource.
                enrolledClassData.nextLiveClassStatusValue = liveStatus
                enrolledClassData.nextLiveClassStatusInt = R.string.next_live_class
            }
        }


        return enrolledClassData
    }


    fun setDailyQuizListener(listener: DailyQuizViewHolder.OnQuizClickListener?) {
        dailyQuizListener = listener
    }

    /**
     * ListAdapter.getItem is protected; this override only widens it to public so code outside the
     * adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The layout id doubles as the view type
        var final = com.dornerio.tbapp.R.layout.exam_quick_access
        val item = getItem(position)
        // Checks run in this order and the first is-match wins, so an item that is an instance of
        // two listed types gets the earlier layout. Items of any unlisted class keep the
        // exam_quick_access default and so get a TorneTixViewHolder, whose bind casts them to
        // TorneTixItemViewType.
        if (item is TestSeriesSectionTest) {
            final = com.dornerio.tbapp.R.layout.test_series_section_item_test
        } else if (item is SectionTitleViewType2) {
            final = com.dornerio.tbapp.ui.R.layout.exam_item_section_title
        } else if (item is TorneTixItemViewType) {
            // Gives the same layout as the default above.
            final = com.dornerio.tbapp.R.layout.exam_quick_access
        } else if (item is Course) {
            final = com.dornerio.tbapp.R.layout.course_item
        } else if (item is TestSeries) {
            final = TestSeriesViewHolder.layoutId
        } else if (item is AttemptedTestSeriesViewType) {
            final = AttemptedTestSeriesViewHolder.layoutId
        } else if (item is DailyQuizQuizItem) {
            final = com.dornerio.tbapp.R.layout.list_item_daily_quiz
        } else if (item is EnrolledCourseData) {
            final = CourseProgressViewHolder.Factory.layoutId
        } else if (item is Entity) {
            final = VideoViewHolder.layoutRes
        } else if (item is PracticeSection) {
            final = PracticeChapterViewHolder.getLayoutId()
        } else if (item is CoursesHorizontalViewType) {
            final = PopularCoursesViewHolder.layoutRes
        } else if (item is ExamPassesTitleHeader) {
            final = com.dornerio.tbapp.R.layout.exam_pass_title_item
        } else if (item is ExamPassesPromotion) {
            final = com.dornerio.tbapp.R.layout.exam_pass_video_test_item
        } else if (item is PassHeading) {
            final = com.dornerio.tbapp.R.layout.passes_heading
        } else if (item is TBPassBottomSheetCoupon) {
            final = com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
        } else if (item is PopularCourse) {
            final = PopularCoursesHolder.layoutId
        } else if (item is LiveSectionTitleView) {
            final = LiveSectionTitleViewHolder.layoutRes
        }

        return final
    }

    /**
     * Dispatch goes by holder class rather than by view type, and each branch casts the item
     * unchecked, so a holder must only ever meet the item class its layout was chosen for in
     * getItemViewType, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is TestSeriesSectionViewHolder) {
            holder.bind(item as TestSeriesSectionTest)
        } else if (holder is SectionTitleViewHolder) {
            holder.bind(item as SectionTitleViewType2)
        } else if (holder is TorneTixViewHolder) {
            holder.bind(item as TorneTixItemViewType)
        } else if (holder is CourseViewHolder) {
            holder.bind(null, item as Course)
        } else if (holder is TestSeriesViewHolder) {
            holder.bind(item as TestSeries, null)
        } else if (holder is AttemptedTestSeriesViewHolder) {
            holder.bind(item as AttemptedTestSeriesViewType)
        } else if (holder is DailyQuizViewHolder) {
            // The last-of-run flag is passed before the first-of-run flag; both compare view types
            // of neighbouring positions, so a daily quiz run ends wherever another item type sits
            // beside it.
            holder.bind(
                item as DailyQuizQuizItem,
                dailyQuizListener,
                isLastOfType(position),
                isFirstOfType(position)
            )
        } else if (holder is CourseProgressViewHolder) {
            val currentAffair = item as EnrolledCourseData
            // The enrolled data is updated in place before binding, using the parent item's
            // curTime.
            val enrolledClassData = updateLiveClassStatus(
                currentAffair,
                currentAffair.enrolledData,
            )
            holder.bind(context, null, enrolledClassData)
        } else if (holder is VideoViewHolder) {
            holder.bind(item as Entity, youtubeHelper)
        } else if (holder is PracticeChapterViewHolder) {
            holder.bind(item  as PracticeSection)
        } else if (holder is PopularCoursesViewHolder) {
            // The courses list has to be an ArrayList at runtime, or this cast throws.
            holder.bind((item as CoursesHorizontalViewType).courses as ArrayList<Any>)
        } else if (holder is ExamPassesTitleHeaderViewHolder) {
            holder.bind(item as ExamPassesTitleHeader)
        } else if (holder is ExamPassesPromotionViewHolder) {
            holder.bind(item as ExamPassesPromotion)
        } else if (holder is PassHeadingViewHolder) {
            // Tag the pass with this exam as its target page
            if (item is PassHeading && item.passesTestPassStart.testPassStartsFrom != null) {
                // Rewritten on every bind of this position, with the exam id given to the adapter.
                item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemId = examId;
                item.passesTestPassStart.testPassStartsFrom!!.tbPass.itemType = "targetPage"
            }
            holder.bind(null, item as PassHeading, position)
        } else if (holder is CouponViewHolder) {
            holder.bind(item as TBPassBottomSheetCoupon)
        } else if (holder is LiveSectionTitleViewHolder) {
            holder.bind(item as LiveSectionTitleView,"Exam")
        } else if (holder is PopularCoursesHolder) {
            holder.bind(item as PopularCourse)
        }
    }

    /**
     * viewType is the layout id from getItemViewType, compared against each holder's layout in a
     * chain that must cover every id that method can return.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup, @LayoutRes viewType: Int
    ): RecyclerView.ViewHolder {
        // The inflater comes from the parent's context, while most factories also get the
        // adapter's own context.
        val inflater = LayoutInflater.from(viewGroup.context)

        val viewHolder: RecyclerView.ViewHolder?

        if (viewType == com.dornerio.tbapp.R.layout.exam_quick_access) {
            viewHolder = TorneTixViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.R.layout.test_series_section_item_test) {
            viewHolder = TestSeriesSectionViewHolder.create(
                context,
                inflater,
                viewGroup,
                null,
                resourceHelper
            )
        } else if (viewType == com.dornerio.tbapp.ui.R.layout.exam_item_section_title) {
            viewHolder = SectionTitleViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.R.layout.course_item) {
            viewHolder = CourseViewHolder.create(context, inflater, viewGroup, fromScreen)
        } else if (viewType == com.dornerio.tbapp.R.layout.list_item_daily_quiz) {
            // Daily quiz holders are built directly from an inflated list_item_daily_quiz view
            // rather than through a create factory.
            viewHolder =
                DailyQuizViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_daily_quiz, viewGroup, false))
        } else if (viewType == TestSeriesViewHolder.layoutId) {
            viewHolder = TestSeriesViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == AttemptedTestSeriesViewHolder.layoutId) {
            viewHolder = AttemptedTestSeriesViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == CourseProgressViewHolder.Factory.layoutId) {
            viewHolder = CourseProgressViewHolder.Factory.create(inflater, viewGroup)
        } else if (viewType == VideoViewHolder.layoutRes) {
            viewHolder = VideoViewHolder.create(inflater, viewGroup)
        }else if (viewType == PracticeChapterViewHolder.getLayoutId()) {
            viewHolder = PracticeChapterViewHolder.create(context, inflater, viewGroup)
        }else if (viewType == PopularCoursesViewHolder.layoutRes) {
            viewHolder = PopularCoursesViewHolder.create(context, inflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.R.layout.exam_pass_video_test_item) {
            viewHolder = ExamPassesPromotionViewHolder.create(inflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.R.layout.exam_pass_title_item) {
            viewHolder = ExamPassesTitleHeaderViewHolder.create(inflater, viewGroup)
        } else if (viewType == com.dornerio.tbapp.R.layout.passes_heading) {
            viewHolder =
                PassHeadingViewHolder.create(context, inflater, viewGroup, fragmentManager)
        } else if (viewType == com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode) {
            viewHolder = CouponViewHolder.create(inflater, viewGroup, tbPassBottomSheetViewModel)
        } else if (viewType == LiveSectionTitleViewHolder.layoutRes) {
            viewHolder = LiveSectionTitleViewHolder.create(inflater, viewGroup)
        } else if (viewType == PopularCoursesHolder.layoutId) {
            viewHolder = PopularCoursesHolder.create(inflater, viewGroup,fromScreen)
        } else {
            // An id matched by none of the branches leaves null here, and the !! below then throws
            // NullPointerException.
            viewHolder = null
        }

        return viewHolder!!
    }

}
