/*
 * Loads the masterclass lessons model from the repo for the stored examId on each invoke.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class MasterclassLessonsCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke(): LessonsModel {
        return repo.getMasterclassLessons(examId)
    }
}
