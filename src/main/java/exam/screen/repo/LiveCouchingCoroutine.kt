/*
 * Returns the repo's ExamUnAttemptedCourseResponse for the examId fixed at construction, each time
 * it is invoked.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse

class LiveCouchingCoroutine(private val repo: ExamScreenRepo, private val examId: String) {

    suspend operator fun invoke(): ExamUnAttemptedCourseResponse {
        return repo.fetchLiveCouchingFrom(examId)
    }
}
