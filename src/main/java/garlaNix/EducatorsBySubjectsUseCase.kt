/*
 * Turns a goal's faculties for one subject into CourseInfo2 cards by flattening each faculty's
 * properties and marketing pitch.
 */
package garlaNix

import app.educators.repo.AllEducatorRepositoryImpl
import app.educators.models.CourseInfo2
import app.educators.models.FacultyPitch

class EducatorsBySubjectsUseCase(private val allEducatorRepositoryImpl: AllEducatorRepositoryImpl){
    /**
     * The repository takes the subject name first and the goal id second; the result is null when
     * the repository returns null or its faculties list is null.
     */
    suspend operator fun invoke(goalId: String, selectedSubjectName: String) =
        allEducatorRepositoryImpl.getAllGoalFaculties(selectedSubjectName, goalId)?.faculties?.map {
            // Missing designation or coaching become empty strings, while a missing pitch stays
            // null.
            CourseInfo2(
                id = it.facultyId,
                photo = it.properties.photo,
                name = it.properties.name,
                description = it.properties.shortBio,
                pitch = it.marketingProperties.pitch?.map { item ->
                    FacultyPitch(
                        item.count,
                        item.heading
                    )
                },
                subjects = it.properties.subjects,
                designation = it.properties.designation ?: "",
                coaching = it.properties.coaching ?: ""
            )
        }

}
