/*
 * Returns the subject filters for a product id, keyed by string, from the repo's helper.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

suspend fun DoubtsRepo.getSubjectFiltersCoroutine(productId: String): LinkedHashMap<String, SubjectFilter> =
    helper.getSubjectFilters(productId)
