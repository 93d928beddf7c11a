package pollresult

/**
 * The result of a numerical question: the student's answer, the share of students who got it
 * right, the result line, the answers and audience shares to chart (RIGHT_ANS, WRONG_ANS,
 * RIGHT_AUDIENCE_NUM, WRONG_AUDIENCE_NUM) and the leaderboard.
 */
data class SummaryResult(
    val userAnswer: Double? = null,
    val correctPercentage: Double? = null,
    val resultStat: ResultStatItem,
    val answerMap: Map<String, Double>? = null,
    val leaderboard: LeaderboardItem2? = null
)
