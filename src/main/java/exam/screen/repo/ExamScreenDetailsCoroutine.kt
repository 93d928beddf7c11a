package exam.screen.repo

import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import kotlin.coroutines.cancellation.CancellationException

class ExamScreenDetailsCoroutine(private val repo: ExamScreenRepo, private val examId: String) {
    suspend operator fun invoke(): ExamScreenDetails? {
        // Any exception other than cancellation from the service lookup or the call yields null, so
        // callers must handle a missing result.
        return try {
            val examService = repo.examService
            examService.getExamScreenDetails(examId, repo.getSectionQuery())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    }

}
