package listeners

import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

/**
 * What the report-question screen does with a row: the issue row picked and an option toggled.
 * It serves as the rows' click listener, whose two callbacks hand on to these.
 */
interface ReportQuestionListener : app.report.ReportQuestionClickListener {
    fun onReportQuestionData(data: ReportQuestionData)
    fun onOptionToggled(optionValue: String)

    override fun onReportQuestionClick(data: ReportQuestionData) = onReportQuestionData(data)

    override fun onReasonSelected(reason: String) = onOptionToggled(reason)
}
