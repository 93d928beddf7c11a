/*
 * Holds the same eight kinds of field as ExamChapterInfo, but with examName where that class has
 * examTitle.
 */
package analytics.attributes

class ExamSubjectInfo {
    var examId: String = ""
    var topicId: String = ""
    var topicName: String = ""
    var examName: String = ""
    var subjectName: String = ""
    var chapterId: String = ""
    var subjectId: String = ""
    var chapterName: String = ""
}
