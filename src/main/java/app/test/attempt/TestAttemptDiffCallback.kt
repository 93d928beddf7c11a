/*
 * Tells DiffUtil which test attempt items are the same entry and whether a matched entry needs
 * rebinding. Each method tests the pair's classes in turn and applies that class's rule. Items of
 * different classes, or of a class not listed, never match. areItemsTheSame decides identity, and
 * DiffUtil consults areContentsTheSame only for pairs it accepts.
 */
package app.test.attempt

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData

class TestAttemptDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Questions, options, sections and submit rows are identified by equals on the whole item.
     * List and grid entries match on questionId alone, so a changed entry for the same question is
     * kept and updated in place rather than removed and reinserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is GenericQuestionData && newItem is GenericQuestionData) {
            return oldItem == newItem
        }
        if (oldItem is GenericOptionNumericalData && newItem is GenericOptionNumericalData) {
            return oldItem == newItem
        }
        if (oldItem is GenericOptionNonNumericalData && newItem is GenericOptionNonNumericalData) {
            return oldItem == newItem
        }
        if (oldItem is TestAttemptNavigationData && newItem is TestAttemptNavigationData) {
            // The navigation tab counts as the same item only when both its grid and list views
            // are equal, so a change in either replaces it.
            return oldItem.gridView == newItem.gridView && oldItem.listView == newItem.listView
        }
        if (oldItem is TestAttemptNavigationSectionData && newItem is TestAttemptNavigationSectionData) {
            return oldItem == newItem
        }
        if (oldItem is TestAttemptListViewItem && newItem is TestAttemptListViewItem) {
            return oldItem.questionId == newItem.questionId
        }
        if (oldItem is SubmitTestData && newItem is SubmitTestData) {
            return oldItem == newItem
        }
        if (oldItem is TestAttemptGridViewItem && newItem is TestAttemptGridViewItem) {
            return oldItem.questionId == newItem.questionId
        }
        // Unlike classes, or an unlisted class, are never the same item, so DiffUtil removes the
        // old one and inserts the new one.
        return false
    }

    /**
     * Returning false makes DiffUtil rebind the holder of a matched pair. Each branch lists the
     * fields whose change redraws that kind of row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is GenericQuestionData && newItem is GenericQuestionData) {
            // A question redraws only when its value changes.
            return oldItem.value == newItem.value
        }
        if (oldItem is GenericOptionNumericalData && newItem is GenericOptionNumericalData) {
            // A numerical option redraws when the user's answer or its question id changes.
            return oldItem.userAnswer == newItem.userAnswer && oldItem.questionId == newItem.questionId
        }
        if (oldItem is GenericOptionNonNumericalData && newItem is GenericOptionNonNumericalData) {
            // Non-numerical options compare the option list, the marked option and the question
            // id.
            return oldItem.options == newItem.options && oldItem.markedOption == newItem.markedOption && oldItem.questionId == newItem.questionId
        }
        if (oldItem is TestAttemptNavigationData && newItem is TestAttemptNavigationData) {
            return oldItem.listView == newItem.listView && oldItem.gridView == newItem.gridView
        }
        if (oldItem is TestAttemptNavigationSectionData && newItem is TestAttemptNavigationSectionData) {
            // Section rows redraw when the name, any of the three counts, or data changes. For
            // example, attemptedCount going from 3 to 4 with the rest equal rebinds the row.
            return oldItem.sectionName == newItem.sectionName && oldItem.attemptedCount == newItem.attemptedCount && oldItem.unattemptedCount == newItem.unattemptedCount && oldItem.unseenCount == newItem.unseenCount && oldItem.data == newItem.data
        }
        if (oldItem is TestAttemptListViewItem && newItem is TestAttemptListViewItem) {
            return oldItem.questionId == newItem.questionId && oldItem.isMarked == newItem.isMarked && oldItem.questionNumber == newItem.questionNumber && oldItem.questionAnswered && newItem.questionAnswered && oldItem.questionAttempted == newItem.questionAttempted
        }
        if (oldItem is SubmitTestData && newItem is SubmitTestData) {
            // Submit rows compare name, value and resource id.
            return oldItem.itemName == newItem.itemName && oldItem.itemValue == newItem.itemValue && oldItem.resourceId == newItem.resourceId
        }
        if (oldItem is TestAttemptGridViewItem && newItem is TestAttemptGridViewItem) {
            return oldItem.questionAnswered == newItem.questionAnswered && oldItem.isMarkedForReview && newItem.isMarkedForReview && oldItem.questionId == newItem.questionId
        }
        // Pairs that reach here always count as changed in content.
        return false
    }
}
