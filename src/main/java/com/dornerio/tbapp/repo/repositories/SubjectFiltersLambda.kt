package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

internal suspend fun DoubtsRepo.SubjectFiltersLambda(
    batchSlug: String?
): LinkedHashMap<String, SubjectFilter> {
    Log.e(
        "Doubts Repo", "Subject Filters call"
    )

    // batchSlug may be null and goes to the helper unchanged; the returned map keeps insertion
    // order.
    return helper.getSubjectFilters(batchSlug.orEmpty())
}
