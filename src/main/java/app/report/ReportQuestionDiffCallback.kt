/*
 * Compares report-question list items for DiffUtil. Identity uses ReportQuestionData's equals, and
 * content compares only isClicked. A pair that includes any other type never matches.
 */
package app.report

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

class ReportQuestionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if ((oldItem is ReportQuestionData && newItem is ReportQuestionData)) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if ((oldItem is ReportQuestionData && newItem is ReportQuestionData)) {
            // Only a change in isClicked makes an otherwise identical item rebind.
            oldItem.isClicked == newItem.isClicked
        } else {
            false
        }
    }
}
