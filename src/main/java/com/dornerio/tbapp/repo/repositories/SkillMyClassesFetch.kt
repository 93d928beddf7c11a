/*
 * Fetches my classes through the defaults helper, using the tertiary label as base category.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

suspend fun TestBookSelectRepo.skillMyClassesFetch(): MyClassesResponse {
    return getMyClassesWithDefaults(baseCategory = accessTertiaryLabel())
}
