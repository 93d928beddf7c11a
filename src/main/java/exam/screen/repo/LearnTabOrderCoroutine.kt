/*
 * Fetches the learn tab order by passing the examId fixed at construction to the repo and
 * returning its wrapped response.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class LearnTabOrderCoroutine(private val repo: ExamScreenRepo, private val examId: String) {
    suspend operator fun invoke(): BaseResponse<LearnTabOrder> {
        return repo.fetchLearnTabOrderFrom(examId)

    }

}
