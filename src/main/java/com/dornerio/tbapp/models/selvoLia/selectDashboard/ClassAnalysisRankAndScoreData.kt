package com.dornerio.tbapp.models.selvoLia.selectDashboard

/**
 * The select dashboard's study-stats row: rank and test score, study hours and attendance next to
 * the batch-best figures, the weekly average banner and the week's watch logs.
 */
data class ClassAnalysisRankAndScoreData(
    val myRank: String,
    val totalRank: String,
    val myTestScore: String,
    val bestInBatchTestScore: String,
    val myTotalStudyHours: String,
    val bestInBatchStudyHours: String,
    val myAttendance: String,
    val showComparison: Boolean,
    val testScoreComparison: String?,
    val studyHoursComparison: String?,
    val increaseInWeeklyAverage: Boolean,
    val weeklyAverage: String,
    val weeklyAverageStartDate: String,
    val weeklyAverageEndDate: String,
    val maxWatchLogDuration: Int,
    val watchLogs: List<WatchLogs>
)
