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

    // The names the previous year paper viewer sets these under for its share event: the screen,
    // the target, the pdf name, whether the test is available, the test id, the language and the
    // pdf id (read by PypPdfSharedEvent as courseId, courseName, startTime, durationMinutes,
    // batchName, status and notes).
    var content_type: String?
        get() = courseId
        set(value) { courseId = value.orEmpty() }
    var item_id: String?
        get() = courseName
        set(value) { courseName = value.orEmpty() }
    var item_name: String?
        get() = startTime
        set(value) { startTime = value.orEmpty() }
    var content_category: Int
        get() = durationMinutes
        set(value) { durationMinutes = value }
    var currency: String?
        get() = batchName
        set(value) { batchName = value.orEmpty() }
    var price: String?
        get() = status
        set(value) { status = value.orEmpty() }
    var index_value: String?
        get() = notes
        set(value) { notes = value.orEmpty() }
}
