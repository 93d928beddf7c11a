/*
 * Lets a RecyclerView list that mixes question and section rows match old entries to new ones.
 * Questions match by quesId and are redrawn when their bookmark state changes; sections match on
 * details, name and couldHaveAttempted; items of different or other types never match.
 */
package app.solutions

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem

class SolutionItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSolutionQuestionItem && new is TestSolutionQuestionItem) {
            old.quesId == new.quesId
        } else old is TestSolutionSectionItem && new is TestSolutionSectionItem
                && old.sectionDetails == new.sectionDetails
                && old.sectionName == new.sectionName
                && old.couldHaveAttempted == new.couldHaveAttempted
    }

    /**
     * A question with the same quesId whose isBookmarked changed counts as the same item with new
     * contents, so it is rebound in place rather than removed and inserted.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return if (old is TestSolutionQuestionItem && new is TestSolutionQuestionItem) {
            old.quesId == new.quesId && old.isBookmarked == new.isBookmarked
        } else old is TestSolutionSectionItem && new is TestSolutionSectionItem
                && old.sectionDetails == new.sectionDetails
                && old.sectionName == new.sectionName
                && old.couldHaveAttempted == new.couldHaveAttempted
    }
}
