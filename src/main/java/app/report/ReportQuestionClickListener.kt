/*
 * Callbacks for a tapped report question and for a chosen reason string.
 */
package app.report

import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

interface ReportQuestionClickListener {
    fun onReportQuestionClick(data: ReportQuestionData)
    fun onReasonSelected(reason: String)
}
