/*
 * Loads series details through the modules repository and sends a null series id as an empty
 * string.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel

internal suspend fun LessonsExploreRepo.IncompleteSeriesDetailsFetch(
    seriesId: String?
): SeriesDetailsModel =
    modulesRepository.getSeriesDetails(seriesId.orEmpty())
