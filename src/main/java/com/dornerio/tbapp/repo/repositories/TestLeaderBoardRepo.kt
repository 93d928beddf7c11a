/*
 * Loads a test's leaderboard and flattens it into a mixed list for display. getLeaderBoardData
 * fetches on the IO dispatcher and hands the response to mapLeaderBoardData. That method bundles
 * the first three entries into one LeaderBoardTop3Item and appends each later entry as its own
 * LeaderBoardRankItem, with position flags built by createRankItem.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem
import com.dornerio.tbapp.network.BaseRepo
import app.network.api.TestResultApi as TestAnalysisService
import java.text.DecimalFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestLeaderBoardRepo : BaseRepo() {

    private var testAnalysisService: TestAnalysisService = retrofit.create(TestAnalysisService::class.java)

    private fun createRankItem(
        item: LeaderboardItem,
        isFirstInList: Boolean,
        isLastInList: Boolean,
        isFourth: Boolean
    ): LeaderBoardRankItem {
        // Formats marks with at most two decimals and no trailing zeros, so 7.5 becomes "7.5" and
        // 8.0 becomes "8".
        val df = DecimalFormat("#.##")
        return LeaderBoardRankItem(
            item.name,
            df.format(item.marks),
            item.totalMarks,
            item.dp,
            item.rank,
            isFirstInList,
            isLastInList,
            isFourth
        )
    }

    suspend fun getLeaderBoardData(testId: String): List<Any> {
        return withContext(ioDispatcher) {
            val leaderBoardDataRequest = async {
                testAnalysisService.getLeaderBoardData(testId)
            }
            mapLeaderBoardData(leaderBoardDataRequest.await())
        }
    }

    fun mapLeaderBoardData(leaderBoardResponse: GetLeaderBoardData): List<Any> {
        val outputList = mutableListOf<Any>()
        val top3RankItems = mutableListOf<LeaderBoardRankItem>()
        val otherRankItems = mutableListOf<LeaderBoardRankItem>()
        // A null data list yields an empty result.
        leaderBoardResponse.data?.forEachIndexed { index, leaderboardItem ->
            if (index < 3) {
                top3RankItems.add(
                    createRankItem(
                        leaderboardItem,
                        isFirstInList = false,
                        isLastInList = false,
                        isFourth = false
                    )
                )
            } else if (index == 3) {
                // With exactly four entries the fourth is the only non-top item and gets the
                // isFourth flag; otherwise it is flagged as first of the rest.
                if (leaderBoardResponse.data.size == 4) {
                    otherRankItems.add(createRankItem(leaderboardItem, false, false, true))
                } else {
                    otherRankItems.add(createRankItem(leaderboardItem, true, false, false))
                }
            } else if (index == leaderBoardResponse.data.size - 1) {
                // The final entry past index 3 is flagged last; with five entries, index 4 gets
                // this flag.
                otherRankItems.add(createRankItem(leaderboardItem, false, true, false))
            } else otherRankItems.add(
                createRankItem(
                    leaderboardItem,
                    isFirstInList = false,
                    isLastInList = false,
                    isFourth = false
                )
            )
        }
        // The top-three card goes first, so the output is the Top3Item followed by the rank items
        // when both groups exist.
        if (top3RankItems.isNotEmpty()) {
            outputList.add(LeaderBoardTop3Item(top3RankItems))
        }
        if (otherRankItems.isNotEmpty()) {
            outputList.addAll(otherRankItems)
        }
        return outputList
    }
}
