/*
 * Mutable lesson and topic ids and names plus a video URL, all starting empty.
 */
package analytics.attributes

class LessonTopicDetails {
    var topicName:String = ""
    var lessonTitle:String = ""
    var topicId:String = ""
    var lessonId:String = ""
    var videoUrl:String = ""
}
