/*
 * Fetches super group banners for the fixed tbSelectBanner key.
 */
package com.dornerio.tbapp.repo.repositories

suspend fun TestBookSelectRepo.skillSuperGroupBannersFetch() =
    fetchSuperGroupBanner("tbSelectBanner")
