/*
 * Tells a RecyclerView DiffUtil how to compare the mixed item objects of one list. areItemsTheSame
 * decides whether an old and a new object fill the same slot, and areContentsTheSame decides
 * whether that slot must be rebound; DiffUtil only asks the second question for pairs that passed
 * the first. Both methods test a pair against the same types in the same order. They return false
 * when the two objects are of different types or of a type neither lists. The context is used only
 * to resolve section titles into strings for identity.
 */
package app.exam

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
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

class ItemDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    /**
     * Returning false here makes DiffUtil report a change, so the row is rebound. Most types use
     * their own equals, while several compare only selected fields.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> {
            oldItem == newItem
        }
        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
            oldItem == newItem
        }
        oldItem is TorneTixItemViewType && newItem is TorneTixItemViewType -> {
            // Any two such items count as equal in content, so once matched they are never rebound
            // by a diff.
            true
        }
        oldItem is Course && newItem is Course -> {
            // Only titles are compared: a course whose other fields change while its titles stay
            // equal is not rebound.
            oldItem.titles == newItem.titles
        }
        oldItem is TestSeries && newItem is TestSeries -> {
            oldItem == newItem
        }
        oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType -> {
            oldItem == newItem
        }
        oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> {
            oldItem == newItem
        }
        oldItem is EnrolledCourseData && newItem is EnrolledCourseData -> {
            oldItem == newItem
        }
        oldItem is Entity && newItem is Entity -> {
            oldItem == newItem
        }
        oldItem is PracticeSection && newItem is PracticeSection -> {
            oldItem == newItem
        }
        oldItem is CoursesHorizontalViewType && newItem is CoursesHorizontalViewType -> {
            oldItem == newItem
        }
        oldItem is PassHeading && newItem is PassHeading -> {
                    // isSame starts false, so a heading where neither pass part is present on both
                    // sides always counts as changed.
                    var isSame = false
                    if (oldItem.passesTestPassStart.testPassStartsFrom != null
                            && newItem.passesTestPassStart.testPassStartsFrom != null
                    ) {
                        // Needs both items to have a test pass, the same pass id and monthly
                        // price, and a coupon applied on both; when no coupon is applied on either
                        // side the result is false.
                        isSame = oldItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass
                            && newItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass
                            && oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id == newItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id
                            && oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth == newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth
                            && oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.couponApplied
                            && newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.couponApplied
                    }
                    // The test pass check, when both sides have one, decides the result
                    if (oldItem.passesTestPassStart.testPass != null
                            && newItem.passesTestPassStart.testPass != null
                    ) {
                        // This overwrites the earlier result: if the first check gave true but
                        // both testPass objects have couponApplied false, the method returns
                        // false.
                        isSame = oldItem.passesTestPassStart.testPass!!.couponApplied
                            && newItem.passesTestPassStart.testPass!!.couponApplied
                            && oldItem.passesTestPassStart.testPass!!._id == newItem.passesTestPassStart.testPass!!._id
                            && oldItem.passesTestPassStart.testPass!!.newPricePerMonth == newItem.passesTestPassStart.testPass!!.newPricePerMonth
                    }
                    isSame

        }
        oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> {
            // True only when the coupon is applied on both sides; two unapplied coupons compare as
            // changed, so every diff rebinds them.
            oldItem.isApplied && newItem.isApplied
        }
        oldItem is ExamPassesPromotion && newItem is ExamPassesPromotion -> {
            // Only the course and test counts matter; other fields of the promotion never trigger
            // a rebind.
            oldItem.courseCount == newItem.courseCount && oldItem.testCount == newItem.testCount

        }
        oldItem is ExamPassesTitleHeader && newItem is ExamPassesTitleHeader -> {
            oldItem.tbPassStudentCount == newItem.tbPassStudentCount &&
                    oldItem.tbPassDescriptionEndingText == newItem.tbPassDescriptionEndingText &&
                    oldItem.tbPassExamTitle == newItem.tbPassExamTitle &&
                    oldItem.tbPassSelectionInText == newItem.tbPassSelectionInText
        }
        oldItem is LiveSectionTitleView && newItem is LiveSectionTitleView -> {
            // Compares the title resource id, not resolved text, so no context is needed here.
            oldItem.titleRes == newItem.titleRes
        }
        oldItem is PopularCourse && newItem is PopularCourse -> {
            oldItem == newItem
        }
        else -> false
    }

    /**
     * Identity keys differ by type. Tests, quizzes, entities and courses use ids, series and
     * enrolled data use nested ids, sections use titles, and single-purpose rows return true. For
     * those rows any two objects count as one slot, and areContentsTheSame alone decides whether
     * it changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> {
            oldItem.id == newItem.id
        }
        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
            // Identity is the title resolved through context, so two sections whose titles resolve
            // to the same text are taken as one item even if other fields differ.
            oldItem.getTitle(context) == newItem.getTitle(context)
        }
        oldItem is TorneTixItemViewType && newItem is TorneTixItemViewType -> {
            true
        }
        oldItem is Course && newItem is Course -> {
            oldItem._id == newItem._id
        }
        oldItem is TestSeries && newItem is TestSeries -> {
            oldItem.details.id == newItem.details.id
        }
        oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType -> {
            // Keyed on the wrapped series' details id, so it matches the same key used for plain
            // TestSeries items above.
            oldItem.testSeries.details.id == newItem.testSeries.details.id
        }
        oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> {
            oldItem.quiz.id == newItem.quiz.id
        }
        oldItem is EnrolledCourseData && newItem is EnrolledCourseData -> {
            // Keyed on the class id nested in enrolledData, not on any field of the outer object.
            oldItem.enrolledData.classes._id == newItem.enrolledData.classes._id
        }
        oldItem is Entity && newItem is Entity -> {
            oldItem.id == newItem.id
        }
        oldItem is PracticeSection && newItem is PracticeSection -> {
            // Practice sections are keyed on title, so two with the same title match as one item.
            oldItem.title == newItem.title
        }
        oldItem is CoursesHorizontalViewType && newItem is CoursesHorizontalViewType -> {
            // Any two rows of this type are taken as the same item, as with every true branch
            // below.
            true
        }
        oldItem is PassHeading && newItem is PassHeading -> {
            true
        }
        oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> {
            true
        }
        oldItem is ExamPassesPromotion && newItem is ExamPassesPromotion -> {
            true
        }
        oldItem is ExamPassesTitleHeader && newItem is ExamPassesTitleHeader -> {
            true
        }
        oldItem is LiveSectionTitleView && newItem is LiveSectionTitleView -> {
            true
        }
        oldItem is PopularCourse && newItem is PopularCourse -> {
            true
        }
        else -> false
    }
}
