package com.dornerio.tbapp.repo.repositories

import app.util2.Callback
import callbacks.FunnelCallback
import callbacks.ResponseCallback
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.misc.Student

/**
 * The live poll repository under the names the poll view model calls: each member hands on to
 * LivePollingRepo (questions from the realtime database, summaries, answers and the leaderboard).
 */
class PrinoVexRepo(private val repo: LivePollingRepo = LivePollingRepo()) {
    private var missedQuestionError: ((Throwable?) -> Unit)? = null

    fun listenForQuestions(
        entityId: String,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        listener: ResponseCallback<Que>,
        promotionCallback: (MasterclassPromotion) -> Unit,
        funnelCallback: FunnelCallback<PrinoVexFunnelAttributes>
    ) = repo.startListening(
        entityId, parentId.orEmpty(), parentType.orEmpty(), lessonId.orEmpty(), listener,
        promotionCallback, Callback { funnelCallback.onEvent(it) }
    )

    fun listenForLeaderboard(entityId: String, listener: ResponseCallback<LB>) =
        repo.addLeaderBoardListener(entityId, listener)

    fun stopListening() = repo.stopListening()

    fun clearDisposables() = repo.stopTimer()

    /** Seconds to wait before the summary of a question is shown. */
    fun getSummaryDelay(): Long = repo.getAnalysisTime()

    fun getWaitTimeBuffer(): Long = repo.getWaitTimeBuffer()

    /** True when the question was asked for by the student (a missed poll), not pushed live. */
    fun isPollManual(): Boolean = repo.getStartPolling()

    fun getPollingMethod(): String? = repo.getPollingMethod()

    fun getUserName(): String = repo.getStudentName()

    fun getUserDetails(): Student = repo.getStudent()

    suspend fun getCourseModule(
        entityId: String?,
        parentId: String?,
        parentType: String?,
        lessonId: String?
    ): CourseModuleResponse? = repo.getEntityAndQuestionInfo(entityId, parentId = parentId, parentType = parentType, lessonId = lessonId)

    suspend fun fetchLivePollingQuestionsFromDb(entityId: String?): PrinoVexQuestion? =
        repo.getLivePollingQuestionsInfoFromDatabase(entityId)

    /** The question of a recorded class that starts at this playback time (milliseconds). */
    fun getQuestion(publishTime: Long?): Que? = repo.getCurrentQuestion(publishTime)

    /** Keeps the question (with the student's answer) in place of the one with its id. */
    fun saveQuestion(que: Que?) {
        que ?: return
        repo.getQuestionInfos()?.forEach { if (it.qid == que.id) it.que = que }
    }

    suspend fun getQuestionSummary(
        questionId: String?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        entityId: String?,
        question: Que?,
        funnelCallback: FunnelCallback<PrinoVexFunnelAttributes>
    ): PrinoVexSummary? = repo.getEntityQuestionSummary(
        questionId, parentId, parentType, lessonId, entityId, question
    ) { funnelCallback.onEvent(it) }

    /** The options of a single-answer question with the student's own answer checked. */
    fun getMcqOptions(questionId: String, summary: PrinoVexSummary, isLiveClass: Boolean): List<Option>? =
        repo.filterOptionsByMo(questionId, summary, isLiveClass)

    /** The options of a multiple-answer question with the student's own answers checked. */
    fun getMamcqOptions(questionId: String, summary: PrinoVexSummary, isLiveClass: Boolean): List<Option>? =
        repo.filterOptionsByMamo(questionId, summary, isLiveClass)

    suspend fun submitAnswer(
        question: Que,
        answer: SubmittedAnswer?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        entityId: String?
    ): Boolean? = repo.submitAnswer(question, answer, parentId, parentType, lessonId, entityId)

    suspend fun getMasterclassPromotionDetails(entityId: String?): MasterclassPromotionDetails? =
        repo.getMasterclassPromotionDetails(entityId)

    suspend fun getMissedPollQuestion(request: MissedQuestionRequest): BaseResponse<MissedQuestionData>? =
        repo.getMissedPollQuestion(request)

    /**
     * Fetches a question the student missed; it reaches the screen through the question listener
     * given to listenForQuestions, and a failure through onError.
     */
    fun fetchMissedQuestion(
        request: MissedQuestionRequest,
        onQuestion: (Que) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        missedQuestionError = onError
        repo.showMissedQuestion(request, ::onMissedQuestionFailed) {
            repo.getFunnelListener()?.accept(it)
        }
    }

    private fun onMissedQuestionFailed() {
        missedQuestionError?.invoke(Throwable("missed question not shown"))
    }
}
