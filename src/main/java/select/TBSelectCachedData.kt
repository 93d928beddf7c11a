package select

/**
 * The Select exams the app has seen in this process, by exam id. A test analysis of an exam in
 * this set shows the student's classes; any other exam shows the subscription pitch.
 */
object TBSelectCachedData {

    private val selectExamIds = HashSet<String>()

    fun isSelectExam(examId: String): Boolean = selectExamIds.contains(examId)
}
