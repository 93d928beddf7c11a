package analytics.attributes

/**
 * Mutable holder whose fields all start as empty strings, never null.
 */
class ExamBatchInfo {
    var examName: String = ""
    var examId: String = ""
    var courseName: String = ""
    var batchName: String = ""
    var courseId: String = ""
    var batchId: String = ""
}
