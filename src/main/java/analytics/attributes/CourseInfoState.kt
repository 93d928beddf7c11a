/*
 * Mutable holder of eight course info strings, each starting empty until assigned.
 */
package analytics.attributes

class CourseInfoState {
    var name: String = ""
    var description: String = ""
    var imageUrl: String = ""
    var price: String = ""
    var language: String = ""
    var tag: String = ""
    var level: String = ""
    var duration: String = ""
}
