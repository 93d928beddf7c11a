/*
 * Mutable video fields, all strings that start empty, duration included.
 */
package analytics.attributes

class VideoInfo2 {
    var videoId: String = ""
    var videoTitle: String = ""
    var duration: String = ""
    var thumbnailUrl: String = ""
    var description: String = ""
    var videoUrl: String = ""
}
