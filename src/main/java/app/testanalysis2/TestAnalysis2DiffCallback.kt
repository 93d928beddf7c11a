/*
 * Tells RecyclerView's DiffUtil how to compare the mixed item types of the test analysis list. An
 * item is only matched with another item of the same class; every other pairing falls to else and
 * returns false. For each type, areItemsTheSame picks the fields that identify the row. DiffUtil
 * calls areContentsTheSame only for pairs that passed areItemsTheSame, to decide whether the
 * matched row must be rebound. Most types use the same fields in both methods; the rank predictor,
 * compare graph and download items compare more narrowly or differently in the content check.
 */
package app.testanalysis2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.SelectPitchCourse
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem

class TestAnalysis2DiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * A false result makes DiffUtil treat the pair as a removal plus an insertion instead of an
     * in-place change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestAnalysis2SingleAttemptQuickStatusItem &&
                newItem is TestAnalysis2SingleAttemptQuickStatusItem -> {
                // The row keeps its identity only while both rank and score are unchanged. Any
                // change in either appears as a new row, not as an update.
                oldItem.securedRank == newItem.securedRank && oldItem.scoreSecured == newItem.scoreSecured
            }
            oldItem is MelvaVoData &&
                newItem is MelvaVoData -> {
                oldItem.listOfItems == newItem.listOfItems
            }
            oldItem is TestAnalysis2EditorNotesItem &&
                newItem is TestAnalysis2EditorNotesItem -> {
                oldItem.notes == newItem.notes
            }
            oldItem is SelectPitchCourse &&
                newItem is SelectPitchCourse -> {
                oldItem.premiumClasses == newItem.premiumClasses
            }
            oldItem is TestAnalysis2DiscussionItem &&
                newItem is TestAnalysis2DiscussionItem -> {
                oldItem.testDiscussion.duration == newItem.testDiscussion.duration
            }
            oldItem is StrengthsAndWeaknessesItem &&
                newItem is StrengthsAndWeaknessesItem -> {
                oldItem.tagsHashMap == newItem.tagsHashMap
            }
            oldItem is HeadingItem &&
                newItem is HeadingItem -> {
                oldItem.title == newItem.title
            }
            oldItem is TestAnalysis2RankPredictorItem &&
                newItem is TestAnalysis2RankPredictorItem -> {
                // Identity rests on maxMarks alone. For example, old 200/120 and new 200/130
                // (max/min) count as the same row, and areContentsTheSame then reports the change
                // in minMarks.
                oldItem.maxMarks == newItem.maxMarks
            }
            oldItem is TestAnalysis2RatingItem &&
                newItem is TestAnalysis2RatingItem -> {
                // Only one rating row is expected, so any two rating items match. Because the
                // content check is also always true, a rating row is never rebound by a diff.
                true
            }
            oldItem is CompareGraphItem &&
                newItem is CompareGraphItem -> {
                // Identity here uses the class's own equals, while the content check compares only
                // sectionId, maxMarks and scrollToPosition.
                oldItem == newItem
            }
            oldItem is DoubtsOnAnalysisResultInformation &&
                newItem is DoubtsOnAnalysisResultInformation -> {
                // Both doubts types always return false, so on every list update their rows are
                // removed and inserted again rather than matched.
                false
            }
            oldItem is DoubtsResponseOnAnalysis && newItem is DoubtsResponseOnAnalysis -> {
                false
            }
            oldItem is DownloadTestAnalysisData && newItem is DownloadTestAnalysisData -> {
                oldItem == newItem
            }
            else -> false
        }
    }

    /**
     * Called only for pairs that passed areItemsTheSame. Returning false rebinds the existing row
     * in place.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TestAnalysis2SingleAttemptQuickStatusItem &&
                newItem is TestAnalysis2SingleAttemptQuickStatusItem -> {
                oldItem.securedRank == newItem.securedRank && oldItem.scoreSecured == newItem.scoreSecured
            }
            oldItem is MelvaVoData &&
                newItem is MelvaVoData -> {
                oldItem.listOfItems == newItem.listOfItems
            }
            oldItem is TestAnalysis2EditorNotesItem &&
                newItem is TestAnalysis2EditorNotesItem -> {
                oldItem.notes == newItem.notes
            }
            oldItem is SelectPitchCourse &&
                newItem is SelectPitchCourse -> {
                oldItem.premiumClasses == newItem.premiumClasses
            }
            oldItem is TestAnalysis2DiscussionItem &&
                newItem is TestAnalysis2DiscussionItem -> {
                oldItem.testDiscussion.duration == newItem.testDiscussion.duration
            }
            oldItem is StrengthsAndWeaknessesItem &&
                newItem is StrengthsAndWeaknessesItem -> {
                oldItem.tagsHashMap == newItem.tagsHashMap
            }
            oldItem is HeadingItem &&
                newItem is HeadingItem -> {
                oldItem.title == newItem.title
            }
            oldItem is TestAnalysis2RankPredictorItem &&
                newItem is TestAnalysis2RankPredictorItem -> {
                // Adds minMarks to the identity check, so a change in minMarks alone produces an
                // update of the same row.
                oldItem.maxMarks == newItem.maxMarks && oldItem.minMarks == newItem.minMarks
            }
            oldItem is TestAnalysis2RatingItem &&
                newItem is TestAnalysis2RatingItem -> {
                // Always true, so a matched rating row keeps its current binding.
                true
            }
            oldItem is CompareGraphItem &&
                newItem is CompareGraphItem -> {
                // An item that is equal by its own equals but differs in one of these three fields
                // still gets rebound. A difference in any field outside these three is ignored
                // here.
                oldItem.sectionId == newItem.sectionId &&
                    oldItem.maxMarks == newItem.maxMarks &&
                    oldItem.scrollToPosition == newItem.scrollToPosition
            }
            oldItem is DoubtsOnAnalysisResultInformation &&
                newItem is DoubtsOnAnalysisResultInformation -> {
                // Never reached in practice, because areItemsTheSame already returns false for
                // this type.
                false
            }
            oldItem is DoubtsResponseOnAnalysis && newItem is DoubtsResponseOnAnalysis -> {
                false
            }
            oldItem is DownloadTestAnalysisData && newItem is DownloadTestAnalysisData -> {
                // Identity used full equality, so only a change in url triggers a rebind at this
                // stage.
                oldItem.url == newItem.url
            }
            else -> false
        }
    }
}
