package analytics.attributes

/**
 * The course and teacher fields an analytics event sends; screens fill the ones they know.
 */
class CourseTeacherInfo {
    var courseId: String = ""
    var courseTitle: String = ""
    var startDate: String = ""
    var endDate: String = ""
    var teacherId: String = ""
    var teacherName: String = ""
}
