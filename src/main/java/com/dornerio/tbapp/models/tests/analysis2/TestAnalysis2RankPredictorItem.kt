package com.dornerio.tbapp.models.tests.analysis2

/**
 * The marks-to-rank graph of a test analysis. setData takes the rank for each marks value, the
 * sorted marks and the graph's lower and upper marks (minMarks, maxMarks).
 */
class TestAnalysis2RankPredictorItem {
    var rankMarkMap: HashMap<Double, Int> = hashMapOf()
    var marksList: List<Double> = emptyList()
    var minMarks: Float = 0f
    var maxMarks: Float = 0f
    var testMaxMarks: Float = 0f
    var studentMarks: Float = 0f
    var studentRank: Int = 0

    fun setData(rankMarkMap: HashMap<Double, Int>, marksList: List<Double>, minMarks: Float, maxMarks: Float) {
        this.rankMarkMap = rankMarkMap
        this.marksList = marksList
        this.minMarks = minMarks
        this.maxMarks = maxMarks
    }

    /** The rank of the table's marks value nearest to marks (0 when the table is empty). */
    fun findClosestRank(marks: Float): Int {
        val closest = marksList.minByOrNull { Math.abs(it - marks) } ?: return 0
        return rankMarkMap[closest] ?: 0
    }
}
