/*
 * Lets DiffUtil work out, for a list mixing many model types, which old and new entries are the
 * same row and whether that row must be redrawn. areItemsTheSame matches pairs by a key picked per
 * type, such as an id, a title or full equality, and for several types just by class. DiffUtil
 * calls areContentsTheSame only for pairs matched that way, and each branch there compares the
 * fields it picks for that type. The context serves only to resolve SectionTitleViewType2 titles.
 */
package app.recycler

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.enroll.EnrolledCourseData
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse.DataHolder
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.miniAnalysis.MiniAnalysisResponse
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.models.viewType.CoursesHorizontalViewType
import com.dornerio.tbapp.models.viewType.TorneTixItemViewType
import com.dornerio.tbapp.models.viewType.PassPageTitle
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/**
 * Each branch pairs items by class; items of two different classes fall to the else branch and
 * count as different items.
 */
class MixedItemDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
    /**
     * A branch returning true matches any two items of that class, leaving areContentsTheSame to
     * decide whether the row changed; with several such items in one list, every pairing of them
     * matches.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DataHolder && newItem is DataHolder -> {
                true
            }
            oldItem is PassPageTitle && newItem is PassPageTitle -> {
                true
            }
            oldItem is TBPass && newItem is TBPass -> {
                true
            }
            oldItem is AllPopularClasses && newItem is AllPopularClasses -> {
                true
            }
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> {
                // Tests, entities and quiz items match on their own ids, so a reordered list moves
                // those rows instead of recreating them.
                oldItem.id == newItem.id
            }
            oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
                // Titles are compared after resolving them through the context, so two sections
                // whose resolved text is equal count as one row.
                oldItem.getTitle(context) == newItem.getTitle(context)
            }
            oldItem is TorneTixItemViewType && newItem is TorneTixItemViewType -> {
                true
            }
            oldItem is Course && newItem is Course -> {
                oldItem._id == newItem._id
            }
            oldItem is TestSeries && newItem is TestSeries ->
                oldItem.details.id == newItem.details.id

            // The wrapper keys on the id of the TestSeries it holds, the same key the branch above
            // uses.
            oldItem is AttemptedTestSeriesViewType && newItem is AttemptedTestSeriesViewType -> {
                oldItem.testSeries.details.id == newItem.testSeries.details.id
            }
            oldItem is DailyQuizQuizItem && newItem is DailyQuizQuizItem -> {
                oldItem.quiz.id == newItem.quiz.id
            }
            oldItem is EnrolledCourseData && newItem is EnrolledCourseData -> {
                // Enrolled courses key on the nested class id rather than on a field of their own.
                oldItem.enrolledData.classes._id == newItem.enrolledData.classes._id
            }
            oldItem is Entity && newItem is Entity -> {
                oldItem.id == newItem.id
            }
            oldItem is PracticeSection && newItem is PracticeSection -> {
                // Practice sections are keyed by title, so two sections sharing a title are one
                // row.
                oldItem.title == newItem.title
            }
            oldItem is CoursesHorizontalViewType && newItem is CoursesHorizontalViewType -> {
                true
            }
            oldItem is PassHeading && newItem is PassHeading -> {
                // This branch returns from the function directly, with the same result as yielding
                // true from the when.
                return true
            }

            oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> {
                // Coupons and mini analyses key on full equality, so any difference equals detects
                // makes them a removed and an inserted row, not a rebound one.
                oldItem == newItem
            }
            oldItem is ExamPassesPromotion && newItem is ExamPassesPromotion -> {
                true
            }
            oldItem is ExamPassesTitleHeader && newItem is ExamPassesTitleHeader -> {
                true
            }
            oldItem is MiniAnalysisResponse && newItem is MiniAnalysisResponse -> {
                oldItem == newItem
            }
            oldItem is TBPassBottomSheetCTA && newItem is TBPassBottomSheetCTA -> {
                true
            }

            else -> {
                // Unlisted types count as the same item when both sides share the class, so their
                // contents check decides whether they rebind; mixed-class pairs are different items.
                oldItem.javaClass == newItem.javaClass
            }
        }
    }

    /**
     * Returning false makes DiffUtil rebind the matched row; true keeps its current view.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DataHolder && newItem is DataHolder -> {
                // The row counts as unchanged only when both sides report isResultOut and their
                // first final tests share an id; if either side lacks a result the row rebinds on
                // every update. finalTests[0] is read only once both flags are true, so finalTests
                // must then hold at least one test.
                oldItem.isResultOut && newItem.isResultOut &&
                    oldItem.finalTests[0].id == newItem.finalTests[0].id
            }
            oldItem is PassPageTitle && newItem is PassPageTitle -> {
                // Page titles, popular classes and TorneTix rows never rebind once matched, so new
                // data for them does not reach the view.
                true
            }
            oldItem is TBPass && newItem is TBPass -> {
                // Any change to selection, price, cost, recommendation, coupon state or offer
                // texts rebinds the pass card; for example toggling isSelected on a pass rebinds
                // that card.
                oldItem._id == newItem._id &&
                    oldItem.isSelected == newItem.isSelected &&
                    oldItem.testPassOffersMetadata.offerDescription == newItem.testPassOffersMetadata.offerDescription &&
                    oldItem.newPricePerMonth == newItem.newPricePerMonth &&
                    oldItem.isRecommended == newItem.isRecommended &&
                    oldItem.cost == newItem.cost &&
                    oldItem.isCouponApplied == newItem.isCouponApplied &&
                    oldItem.couponAppliedText == newItem.couponAppliedText &&
                    oldItem.testPassOffersMetadata.claimedText == newItem.testPassOffersMetadata.claimedText
            }
            oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> {
                // Only the two applied flags count, so applying a coupon to the selected pass or
                // removing it redraws the row.
                oldItem.isApplied == newItem.isApplied &&
                    oldItem.isCouponAppliedOnSelectedPass == newItem.isCouponAppliedOnSelectedPass
            }

            oldItem is AllPopularClasses && newItem is AllPopularClasses -> {
                true
            }
            oldItem is TestSeriesSectionTest && newItem is TestSeriesSectionTest -> {
                // The equality branches rely on each model's equals, so they detect only the
                // changes equals compares.
                oldItem == newItem
            }
            oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
                oldItem == newItem
            }
            oldItem is TorneTixItemViewType && newItem is TorneTixItemViewType -> {
                true
            }
            oldItem is Course && newItem is Course -> {
                // Courses compare titles only; changes to other course fields leave the row as it
                // was.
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

                // Headings without pass info count as unchanged; the test pass check, when present, decides last
                var isSame = true
                // Both sides need testPassStartsFrom. The pair is unchanged only if both have a
                // test pass, the pass id and monthly price match and both have couponApplied true;
                // for instance equal ids and prices with couponApplied false give false, so such
                // headings rebind every time.
                if (oldItem.passesTestPassStart.testPassStartsFrom != null &&
                    newItem.passesTestPassStart.testPassStartsFrom != null
                ) {
                    isSame = (
                        oldItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass &&
                            newItem.passesTestPassStart.testPassStartsFrom!!.haveTestPass &&
                            oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id ==
                            newItem.passesTestPassStart.testPassStartsFrom!!.tbPass._id &&
                            oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth ==
                            newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.newPricePerMonth &&
                            oldItem.passesTestPassStart.testPassStartsFrom!!.tbPass.couponApplied &&
                            newItem.passesTestPassStart.testPassStartsFrom!!.tbPass.couponApplied
                        )
                }

                // When both sides also carry testPass, this result replaces the one above: if the
                // check above gave false but both testPass objects have couponApplied true with
                // equal id and price, isSame ends true.
                if (oldItem.passesTestPassStart.testPass != null && newItem.passesTestPassStart.testPass != null) {
                    isSame = (
                        oldItem.passesTestPassStart.testPass!!.couponApplied &&
                            newItem.passesTestPassStart.testPass!!.couponApplied &&
                            oldItem.passesTestPassStart.testPass!!._id ==
                            newItem.passesTestPassStart.testPass!!._id &&
                            oldItem.passesTestPassStart.testPass!!.newPricePerMonth ==
                            newItem.passesTestPassStart.testPass!!.newPricePerMonth
                        )
                }

                isSame
            }

            oldItem is ExamPassesPromotion && newItem is ExamPassesPromotion -> {
                // Only the course and test counts decide whether the promotion redraws.
                oldItem.courseCount == newItem.courseCount &&
                    oldItem.testCount == newItem.testCount
            }
            oldItem is ExamPassesTitleHeader && newItem is ExamPassesTitleHeader -> {
                // The header redraws when the student count or any of its three text fields
                // differ.
                oldItem.tbPassStudentCount == newItem.tbPassStudentCount &&
                    oldItem.tbPassDescriptionEndingText == newItem.tbPassDescriptionEndingText &&
                    oldItem.tbPassExamTitle == newItem.tbPassExamTitle &&
                    oldItem.tbPassSelectionInText == newItem.tbPassSelectionInText
            }
            oldItem is MiniAnalysisResponse && newItem is MiniAnalysisResponse -> {
                // Mini analyses compare their nested analysis id only.
                oldItem.data.miniAnalysis._id == newItem.data.miniAnalysis._id
            }
            // The CTA is always rebound
            oldItem is TBPassBottomSheetCTA && newItem is TBPassBottomSheetCTA -> {
                false
            }

            else -> {
                // Unlisted types matched by class never rebind, so their content changes stay off
                // screen.
                true
            }
        }
    }
}
