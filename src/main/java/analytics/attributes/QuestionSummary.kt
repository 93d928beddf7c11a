package analytics.attributes

/**
 * Mutable question descriptor. questionId, subject, topic, difficulty and title are free strings
 * defaulting to "", with no check on difficulty values.
 */
class QuestionSummary {

    private var questionId: String = ""

    private var subject: String = ""

    private var topic: String = ""

    private var difficulty: String = ""

    private var title: String = ""

    fun getQuestionId() = questionId

    fun getSubject() = subject

    fun getDifficulty() = difficulty

    fun getTitle() = title

    fun getTopic() = topic

    fun setQuestionId(questionId: String) {
        this.questionId = questionId
    }

    fun setSubject(subject: String) {
        this.subject = subject
    }

    fun setDifficulty(difficulty: String) {
        this.difficulty = difficulty
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setTopic(topic: String) {
        this.topic = topic
    }
}
