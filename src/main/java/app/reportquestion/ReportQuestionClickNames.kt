package app.reportquestion

import app.report.ReportQuestionClickListener
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

// The row holders' names for the two callbacks of ReportQuestionClickListener.

/** A tap on an issue row: the row's option. */
internal fun ReportQuestionClickListener.onOptionClicked(item: ReportQuestionData) =
    onReportQuestionClick(item)

/** A selectable row toggled: its English value. */
internal fun ReportQuestionClickListener.onOptionSelected(englishValue: String) =
    onReasonSelected(englishValue)
