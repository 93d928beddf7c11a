/*
 * Mutable holder of eight course detail strings, each empty until a caller assigns it.
 */
package analytics.attributes

class CourseDetailsState {
    var name: String = ""
    var description: String = ""
    var imageUrl: String = ""
    var price: String = ""
    var language: String = ""
    var tag: String = ""
    var level: String = ""
    var duration: String = ""
}
