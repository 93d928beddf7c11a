/*
 * Holds a question's id, subject, topic, difficulty and title as Strings that start empty. Each is
 * reachable through its property, whose JVM accessors carry a Value suffix, and through explicit
 * get and set methods on the same field.
 */
package analytics.attributes

class QuestionSummary {

    @get:JvmName("getQuestionIdValue") @set:JvmName("setQuestionIdValue") var questionId: String = ""

    @get:JvmName("getSubjectValue") @set:JvmName("setSubjectValue") var subject: String = ""

    @get:JvmName("getTopicValue") @set:JvmName("setTopicValue") var topic: String = ""

    /**
     * Free text; no list of allowed difficulty values is checked here.
     */
    @get:JvmName("getDifficultyValue") @set:JvmName("setDifficultyValue") var difficulty: String = ""

    @get:JvmName("getTitleValue") @set:JvmName("setTitleValue") var title: String = ""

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
