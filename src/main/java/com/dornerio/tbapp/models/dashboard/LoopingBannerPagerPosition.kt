package com.dornerio.tbapp.models.dashboard

import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup

/** Which banner of a target super group's looping pager is shown: its index, and how many pages have been shown so far. */
data class LoopingBannerPagerPosition(
    val supergroup: TargetSuperGroup,
    val bannerIndex: Int,
    val positionCounter: Int
)
