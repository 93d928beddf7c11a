/*
 * Mutable test report fields: strings start empty except testType and reportTitle, both times
 * start at 0 and both flags start false.
 */
package analytics.attributes

class TestReportInfo {
    var testType: String = "Test"
    var endTimeMillis: Long = 0
    var questionSetId: String = ""
    var questionSetName: String = ""
    var sectionName: String = ""
    /**
     * This fixed title stays in place unless a caller overwrites it.
     */
    var reportTitle: String = "Solution & Analysis - Solutions"
    var pdfUrl: String = ""
    var label: String = ""
    var fileName: String = ""
    var fileId: String = ""
    var fileUrl: String = ""
    var startTimeMillis: Long = 0
    var paid: Boolean = false
    var downloaded: Boolean = false
}
