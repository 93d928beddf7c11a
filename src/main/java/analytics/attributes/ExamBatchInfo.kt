/*
 * Mutable exam, course, batch, series, product, screen and target fields, all strings that start
 * empty, so callers set only what they know.
 */
package analytics.attributes

class ExamBatchInfo {
    var examName: String = ""
    var examId: String = ""
    var courseName: String = ""
    var batchName: String = ""
    var courseId: String = ""
    var batchId: String = ""
    var seriesId: String = ""
    var seriesName: String = ""
    var productId: String = ""
    var productName: String = ""
    var screen: String = ""
    var targetName: String = ""
}
