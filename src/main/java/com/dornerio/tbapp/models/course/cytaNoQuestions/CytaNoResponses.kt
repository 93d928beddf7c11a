package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.ProgressModule

/**
 * Everything a practice screen shows, put together by the repository: the practice info, its
 * questions and the student's saved responses, the class progress (class practices only), and
 * what the repository works out from them (question lookup, starting question, stats, filter).
 */
class CytaNoResponses {
    lateinit var practiceInfoResponse: CytaNoInfoResponse
    lateinit var questionsResponse: CytaNoQuestionsResponse
    lateinit var questionsResponses: CytaNoQuestionsResponses
    var cytaNoBundle: CytaNoBundle? = null
    var classProgress: SelvoLiaScheduleProgressResponse? = null

    /** Questions by id. */
    val questionsHashMap = HashMap<String, CytaNoQuestion>()

    /** Number of questions that have content in each language code. */
    var langQuestionCountHashMap = HashMap<String, Int>()
    var startingQuestion: CytaNoQuestion? = null

    /** The questions the active filters keep; empty when no filter is set. */
    val filteredQuestionsResponse = ArrayList<CytaNoQuestion>()
    var filterCount = 0
    var practiceAttempted = false

    /** The class module of this practice (class practices only). */
    var module: ProgressModule? = null

    /** The question to continue from: the highest-numbered question with a saved response. */
    var continueQuestion: CytaNoQuestion? = null

    @get:JvmName("questionsStatsValue") @set:JvmName("questionsStatsValue")
    var questionsStats: CytaNoQuestionsStats? = null

    @get:JvmName("practiceAttemptedInLessonValue") @set:JvmName("practiceAttemptedInLessonValue")
    var practiceAttemptedInLesson = false

    val isPracticeAttemptedInLesson: Boolean
        get() = practiceAttemptedInLesson

    fun setQuestionsStats(stats: CytaNoQuestionsStats?) {
        questionsStats = stats
    }

    fun setPracticeAttemptedInLesson(attempted: Boolean) {
        practiceAttemptedInLesson = attempted
    }

    /** The analysis list shown once the practice is submitted (made by the analysis repository). */
    var cytaNoAnalysis: CytaNoAnalysis? = null

    /**
     * Whether the language switch is offered: the practice comes in more than one language. Null
     * until the practice info is in.
     */
    val showLanguageIcon: Boolean?
        get() = if (::practiceInfoResponse.isInitialized) {
            practiceInfoResponse.data?.practice?.languages?.let { it.size > 1 }
        } else null

    /** The practice's result summary (its marks), from the summary request. */
    var summaryData: com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse.Data? = null
        private set

    fun setCytaNoSummaryData(data: com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse.Data) {
        summaryData = data
    }
}
