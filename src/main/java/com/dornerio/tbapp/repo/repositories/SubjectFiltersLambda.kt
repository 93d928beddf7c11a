package com.dornerio.tbapp.repo.repositories

import android.util.Log
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

internal suspend fun DoubtsRepo.SubjectFiltersLambda(
    batchSlug: String?
): LinkedHashMap<String, SubjectFilter> {
    Log.e(
        "Doubts Repo", "Subject Filters call"
    )

    // A null batchSlug goes to the helper as an empty id; the returned map keeps insertion
    // order.
    return helper.getSubjectFilters(batchSlug.orEmpty())
}
