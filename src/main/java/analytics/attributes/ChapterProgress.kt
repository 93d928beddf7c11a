/*
 * Mutable holder of a chapter video's descriptive fields, all Strings starting empty.
 */
package analytics.attributes

class ChapterProgress {
    var title: String = ""
    var subject: String = ""
    var videoUrl: String = ""
    var thumbnail: String = ""
    var duration: String = ""
    var author: String = ""
    var description: String = ""
}
