/*
 * Header of one report; the dates are plain strings, so no format is checked.
 */
package analytics.attributes

class ReportHeader {
    var reportId: String = ""
    var reportTitle: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var author: String = ""
    var footerText: String = ""
}
