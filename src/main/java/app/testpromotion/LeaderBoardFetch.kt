package app.testpromotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData

/**
 * The second argument is passed as true; every other parameter stays default.
 */
suspend fun TestPromotionRepo.leaderBoardFetch(testId: String): LeaderBoardData {
    // Remaining parameters keep their default values
    return testPromotionService.getScholarshipLeaderBoard(testId, true)
}
