package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.misc.AppBannerData

/**
 * Where the home banner's looping pager stands: the banners shown, the banner in view
 * (an index into appBannerData.data) and how many pages the pager has turned so far.
 */
data class LoopingPagerPosition(
    val appBannerData: AppBannerData,
    val bannerPosition: Int,
    val positionCounter: Int
)
