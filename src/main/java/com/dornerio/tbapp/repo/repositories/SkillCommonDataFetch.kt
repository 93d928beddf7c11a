/*
 * Requests the super group banner for one fixed key; yields null when apiService is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

suspend fun TestBookSelectRepo.skillCommonDataFetch(): SuperGroupBannerResponse? {
    return apiService?.getSuperGroupBanner("calveDex")
}
