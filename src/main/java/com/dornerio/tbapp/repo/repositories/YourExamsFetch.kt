/*
 * Returns the student targets by delegating to the repository's resumeGetStudentTargets.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.students.StudentTargetsResponse

internal suspend fun PreviousYearPaperRepo.YourExamsFetch(): StudentTargetsResponse {
    return this.resumeGetStudentTargets()
}
