/*
 * Wraps rank rows in one value. Nothing here limits the list to three entries.
 */
package com.dornerio.tbapp.models.tests.leaderboard

data class LeaderBoardTop3Item(
        val list: List<LeaderBoardRankItem>
)
