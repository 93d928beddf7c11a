/*
 * Fetches a subject's chapters and keeps only those with a positive drariRoCount. Each one becomes
 * a UI model that carries the count as text.
 */
package drariro.usecases

import app.pellenex.GalriTraUIModel
import drariRo.GalriTraRepoImpl

class GetStudyChaptersBySubjectUseCase constructor(private val galriTraListRepoImpl: GalriTraRepoImpl) {
    suspend operator fun invoke(subjectId: String): List<GalriTraUIModel> {
        var chapterResponse = galriTraListRepoImpl.getChaptersBySubject(subjectId)
        // A chapter with null meta throws. A null title becomes an empty heading.
        return chapterResponse?.chapters?.filter { it.meta!!.drariRoCount > 0 }
            ?.map { GalriTraUIModel(studyNoteId = it.id, studyNoteHeading = it.properties?.title ?: "", pdfCount = it.meta?.drariRoCount.toString()) }
            ?: emptyList()
    }
}
