package exam.screen.repo

import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails

class ExamScreenDetailsCoroutine(private val repo: ExamScreenRepo, private val examId: String) {
    suspend operator fun invoke(): ExamScreenDetails? {
        // Any exception from the service lookup or the call yields null, so callers must handle a
        // missing result.
        return try {
            val examService = repo.examService
            examService.getExamScreenDetails(examId, repo.getSectionQuery())
        } catch (e: Exception) {
            null
        }

    }

}
