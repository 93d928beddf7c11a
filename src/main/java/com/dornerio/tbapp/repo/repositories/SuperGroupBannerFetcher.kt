/*
 * Loads banners for the fixed key tbSelectBanner, throwing NullPointerException if the repo
 * returns null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

suspend fun superGroupBannerFetcher(repo: TestBookSelectRepo): SuperGroupBannerResponse = repo.getSuperGroupBanners("tbSelectBanner")!!
