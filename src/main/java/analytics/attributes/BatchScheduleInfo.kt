package analytics.attributes

/**
 * batchId and instructorName have private setters, so outside code sees them stay "".
 * durationMinutes starts at -1.
 */
class BatchScheduleInfo {
    var batchId: String = ""
        private set
    var batchName: String = ""
    var courseName: String = ""
    var courseId: String = ""
    var instructorName: String = ""
        private set
    var startTime: String = ""
    var status: String = ""
    var notes: String = ""
    var durationMinutes: Int = -1
}
