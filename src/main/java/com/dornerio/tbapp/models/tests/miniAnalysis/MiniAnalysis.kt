/*
 * Models one test attempt's result summary (scores, answer counts, timing, rank and targets), plus
 * mutable fields kept outside the constructor.
 */
package com.dornerio.tbapp.models.tests.miniAnalysis

import com.dornerio.tbapp.models.exam.examEntitiesResponse.Target
import com.dornerio.tbapp.models.tests.asm.TargetSuperGroup
import java.util.Date

/**
 * Duration, isAnalysisGenerated, target, isFree and isLive have no defaults, so every constructor
 * call must pass them.
 */
data class MiniAnalysis(
    val _id: String,
    val correct: Int,
    val createdOn: String,
    val expiresOn: String,
    val marks: Float,
    val partial: Int,
    val sid: String,
    val skipped: Int,
    val tid: String,
    val timeTaken: Int,
    val wrong: Int,
    val maxMarks: Float,
    val rank: Int = 0,
    val totalStudents: Int = 0,
    val speed: Int = 0,
    var name:String = "",
    var duration: Int,
    var analysisAfter: Long = 30L,
    var isScholarship: Boolean = false,
    var isAnalysisGenerated:Boolean?,
    var IsOutlier: Boolean = false,
    var totalQues: Int = 0,
    val targetSuperGroup: List<TargetSuperGroup>,
    var target:ArrayList<Target>?,
    var isFree:Boolean?,
    var isLive:Boolean?
) {
    /**
     * Body properties are outside the primary constructor, so equals, hashCode, toString and copy
     * ignore them; endTime starts at creation time.
     */
    var endTime: Date = Date()
    var type: String = "QUIZ"
    var courseId: String = ""
    var isLiveModule: Boolean = true
}
