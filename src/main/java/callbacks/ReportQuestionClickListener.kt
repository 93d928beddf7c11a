package callbacks

/** The report-question rows' click listener, under the name the row holders import. */
typealias ReportQuestionClickListener = app.report.ReportQuestionClickListener
