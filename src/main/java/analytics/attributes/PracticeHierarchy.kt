/*
 * Records where a practice item sits across the exam, subject, chapter and topic levels, with a
 * name and an id for each level. The fields are private, so Kotlin generates no accessors for them
 * and no renaming is needed. Outside the class, the explicit getters and setters are the only
 * access. All values start empty and any string is accepted.
 */
package analytics.attributes

class PracticeHierarchy {

    /**
     * The levels are independent fields; setting a topic neither clears nor checks the chapter
     * above it.
     */
    private var examName: String = ""

    private var examId: String = ""

    private var subjectName: String = ""

    private var subjectId: String = ""

    private var chapterName: String = ""

    private var chapterId: String = ""

    private var topicName: String = ""

    private var topicId: String = ""

    fun getTopicId() = topicId

    fun getExamId() = examId

    fun getTopicName() = topicName

    fun getExamName() = examName

    fun getSubjectId() = subjectId

    fun getSubjectName() = subjectName

    fun getChapterName() = chapterName

    fun getChapterId() = chapterId

    fun setTopicId(topicId: String) {
        this.topicId = topicId
    }

    fun setExamId(examId: String) {
        this.examId = examId
    }

    fun setTopicName(topicName: String) {
        this.topicName = topicName
    }

    fun setExamName(examName: String) {
        this.examName = examName
    }

    fun setSubjectId(subjectId: String) {
        this.subjectId = subjectId
    }

    fun setSubjectName(subjectName: String) {
        this.subjectName = subjectName
    }

    fun setChapterName(chapterName: String) {
        this.chapterName = chapterName
    }

    fun setChapterId(chapterId: String) {
        this.chapterId = chapterId
    }
}
