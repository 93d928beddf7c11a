/*
 * Mutable holder of seven course summary strings, each empty until a caller sets it.
 */
package analytics.attributes

class CourseSummaryState {
    var courseName: String = ""
    var courseSlug: String = ""
    var teacherName: String = ""
    var thumbnailUrl: String = ""
    var language: String = ""
    var level: String = ""
    var duration: String = ""
}
