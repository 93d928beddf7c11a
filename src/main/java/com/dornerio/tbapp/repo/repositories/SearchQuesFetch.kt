/*
 * Fetches one page of the question paper list for an id, always sending the fixed string "pyp"
 * with the content type.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest

internal suspend fun PreviousYearPaperRepo.SearchQuesFetch(
    id: String,
    searchContentType: String,
    page: Int
): PYPTest {
    return this.previousYearPaperService.getQuesPaperList(
        id,
        "pyp",
        searchContentType,
        page
    )
}
