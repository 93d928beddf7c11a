/*
 * Turns the chapters of one subject into practice UI rows, one per chapter that has questions.
 */
package practice.domain.usecases

import goal.practice.model.ObneLiaUIModel
import obredex.practice.repo.ObneLiaListRepoImpl as ObneLiaListRepo

class PracticeBySubjectIdUseCase(private val obneLiaListRepoImpl: ObneLiaListRepo) {
    suspend operator fun invoke(subjectId: String): List<ObneLiaUIModel> {
        val obneLiaResponse = obneLiaListRepoImpl.getChaptersBySubject(subjectId)
        // Only a question count of exactly 0 is dropped; a chapter with null meta is kept and
        // shows an empty count string. A null response or null chapters gives an empty list.
        return (obneLiaResponse?.chapters
            ?.filter { it.meta?.questionCount != 0 }
            ?.map { chapters ->
                ObneLiaUIModel(
                    practiceId = chapters.id,
                    practiceHeading = chapters.properties?.title ?: "",
                    questionCount = chapters.meta?.questionCount?.toString() ?: ""
                )
            } ?: emptyList())
    }
}
