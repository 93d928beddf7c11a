/*
 * Models one leaderboard row ready for display, with flags that mark it as first, last or both.
 */
package com.dornerio.tbapp.models.tests.leaderboard

data class LeaderBoardRankItem(
    var name: String,
    var marksSecured: String,
    var totalMarks: Float,
    var dpUrl: String,
    var rank: Int,

    var isFirst: Boolean,
    var isLast: Boolean,
    var isFirstAndLast: Boolean,
)
