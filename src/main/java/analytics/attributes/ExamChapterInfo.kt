/*
 * Mutable chapter, exam, topic and subject names and ids, all starting as empty strings.
 */
package analytics.attributes

class ExamChapterInfo {
    var chapterId: String = ""
    var examId: String = ""
    var chapterName: String = ""
    var examTitle: String = ""
    var topicName: String = ""
    var subjectName: String = ""
    var topicId: String = ""
    var subjectId: String = ""
}
