package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The select dashboard's leaderboard row: the class, its all-time and last-seven-days boards as
 * preloaded, their full lengths, and how many shimmer rows to show while a page loads.
 * settingAdapter asks the next bind to set the lists up again.
 */
data class ClassLeaderboardItemList(
    val classId: String,
    val leaderboard: MutableList<ClassLeaderboardItemDetails>,
    val currentLeaderboard: MutableList<ClassLeaderboardItemDetails>,
    val leaderboardLength: Int,
    val currentLeaderboardLength: Int,
    val defaultShimmerLoadingItemCount: Int,
    var settingAdapter: Boolean = true
)
