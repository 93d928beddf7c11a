/*
 * Tells ListAdapter how to diff two snapshots of the mixed test item list. Both methods pair items
 * only when they share a class. For each listed class, identity is full equality through ==, while
 * content compares a chosen subset of fields. DiffUtil calls areContentsTheSame only for pairs
 * that areItemsTheSame accepted, and a false result there makes the adapter rebind that row.
 */
package asm.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData

class AsmItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Items of different classes, or of a class with no branch, fall through to false, and
     * DiffUtil then treats them as a removal plus an insertion. For example, a
     * CollapsedNavItemData replaced by an ExpandedNavItemData at the same position is handled as
     * one row leaving and another arriving, not as a changed row.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when {
            oldItem is ASMTestQuestionHeader && newItem is ASMTestQuestionHeader -> return oldItem == newItem
            oldItem is CompTestQuestion && newItem is CompTestQuestion -> return oldItem == newItem
            oldItem is SinglePageCompTestOptionsList && newItem is SinglePageCompTestOptionsList -> return oldItem == newItem
            oldItem is CollapsedNavItemData && newItem is CollapsedNavItemData -> return oldItem == newItem
            oldItem is ExpandedNavItemData && newItem is ExpandedNavItemData -> return oldItem == newItem
            oldItem is SubmitTestData && newItem is SubmitTestData -> return oldItem == newItem
            oldItem is SectionsSummaryTitleData && newItem is SectionsSummaryTitleData -> return oldItem == newItem
            oldItem is UnattemptedSectionsSummaryData && newItem is UnattemptedSectionsSummaryData -> return oldItem == newItem
            oldItem is AttemptedSectionsSummaryData && newItem is AttemptedSectionsSummaryData -> return oldItem == newItem
            oldItem is AttemptedSectionData && newItem is AttemptedSectionData -> return oldItem == newItem
            oldItem is ASMTestTitle && newItem is ASMTestTitle -> return oldItem == newItem
            oldItem is  ASMFixedCompQuestionPlusOptions    && newItem is  ASMFixedCompQuestionPlusOptions -> return oldItem == newItem
        }

        return false
    }

    /**
     * Only the listed fields count, so a change to any other field leaves the bound row as it is.
     * For example, two ASMTestQuestionHeader items with equal questionId, isMarked,
     * attemptedOption and questionNumber are reported unchanged and are not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when {
            oldItem is ASMTestQuestionHeader && newItem is ASMTestQuestionHeader -> return oldItem.questionId == newItem.questionId && oldItem.isMarked == newItem.isMarked && oldItem.attemptedOption == newItem.attemptedOption && oldItem.questionNumber==newItem.questionNumber
            oldItem is CompTestQuestion && newItem is CompTestQuestion -> return oldItem.question == newItem.question
            oldItem is SinglePageCompTestOptionsList && newItem is SinglePageCompTestOptionsList -> return oldItem.questionId == newItem.questionId && oldItem.isMarked == newItem.isMarked && oldItem.attemptedOption == newItem.attemptedOption
            oldItem is CollapsedNavItemData && newItem is CollapsedNavItemData -> return oldItem.sectionName == newItem.sectionName
            oldItem is ExpandedNavItemData && newItem is ExpandedNavItemData -> return oldItem.sectionName == newItem.sectionName
            // itemName is compared with ===, by reference, so two equal but distinct string
            // instances count as changed and the row is rebound.
            oldItem is SubmitTestData && newItem is SubmitTestData -> return oldItem.itemName === newItem.itemName
            oldItem is SectionsSummaryTitleData && newItem is SectionsSummaryTitleData -> return oldItem.isTestCompleted == newItem.isTestCompleted
            oldItem is UnattemptedSectionsSummaryData && newItem is UnattemptedSectionsSummaryData -> return oldItem.description == newItem.description
            oldItem is AttemptedSectionsSummaryData && newItem is AttemptedSectionsSummaryData -> return oldItem.list == newItem.list
            oldItem is AttemptedSectionData && newItem is AttemptedSectionData -> return oldItem.titleValue == newItem.titleValue
            // A title rebinds when its text, limit or skip value changes.
            oldItem is ASMTestTitle && newItem is ASMTestTitle -> return oldItem.title == newItem.title &&oldItem.limit == newItem.limit && oldItem.skip == newItem.skip
            // Only questionId and isMarked are compared, so other changes in this item do not
            // trigger a rebind.
            oldItem is ASMFixedCompQuestionPlusOptions && newItem is ASMFixedCompQuestionPlusOptions -> return oldItem.questionId == newItem.questionId&& oldItem.isMarked == newItem.isMarked
        }

        return false
    }
}
