package analytics.attributes

/**
 * courseId has a private setter, so outside code always sees it as "".
 */
class CourseTeacherInfo {
    var courseId: String = ""
        private set
    var courseTitle: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var teacherId: String = ""
    var teacherName: String = ""
}
