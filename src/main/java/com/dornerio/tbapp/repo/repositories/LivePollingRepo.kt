/*
 * Runs a live poll session for one course entity. It listens to a Firebase Realtime Database path
 * for published questions and promotions, fetches each question over the REST API, holds it back
 * with an RxJava timer, and then hands it to the registered ResultCallback. Question infos and
 * summaries come either from the API through getEntityAndQuestionInfo or from the DAO through
 * getLivePollingQuestionsInfoFromDatabase. The DAO path sets loadedFromDb, after which answers are
 * queued locally and summaries are read from the cached infos. startListening must run first,
 * because it stores the ids and listeners that the Firebase callback and showQuestionOnly read.
 * Answers update the cached stats first and are then either sent or queued for submitAnswers to
 * flush.
 */
package com.dornerio.tbapp.repo.repositories

import android.util.Log
import app.network.api.MasterclassApi2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardResponse
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.models.liveClassPolling.summary.StudentsDetail
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.stateHandling.course.response.LiveQuestionInfo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import dao.LivePollDao
import app.toast.joinWithoutWhitespace
import firebase.FirebaseDbProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import app.util2.Callback
import app.util2.ResultCallback
import app.goalstate.AppPreferences
import java.util.concurrent.TimeUnit
import kotlin.reflect.KFunction0

/**
 * Keeps the state of one live session in plain fields, shared by Firebase callbacks, coroutines on
 * GlobalScope and Rx timers. There is one set of ids and caches per instance, so a second call to
 * startListening replaces the first entity's context.
 */
class LivePollingRepo : BaseRepo() {
    /**
     * Set to true by getLivePollingQuestionsInfoFromDatabase, and nothing in this class sets it
     * back. While true, submitAnswer queues answers in the DAO instead of calling the API, and
     * summaries are read from questionInfos.
     */
    private var loadedFromDb: Boolean = false
    /**
     * Comes from the stored PrinoVexQuestion row. When present, submitAnswer uses it in place of
     * the classId its caller passes.
     */
    private var classId: String? = null
    /**
     * Last row read by getLivePollingQuestionsInfoFromDatabase; it is null if the DAO had no row
     * for the entity.
     */
    private var prinoVexQuestion: PrinoVexQuestion? = null
    /**
     * Starts false, and is set to true once the first published question has been handled. After
     * that, every later question is shown, whatever its age. stopListening and
     * setPollActive(false) bring back the age check.
     */
    private var pollActive: Boolean = false

    private var parentId: String? = null
    private var parentType: String? = null
    private var lessonId: String? = null
    private var entityId: String? = null
    /**
     * Receives each question once its timer ends, plus any Firebase or API errors. It is set by
     * startListening.
     */
    internal var questionListener: ResultCallback<Que>? = null
    internal var funnelListener: Callback<PrinoVexFunnelAttributes>? = null
    private var questionQuery: Query? = null
    /**
     * Records whether the last question came from showMissedQuestion (true) or from Firebase
     * (false). pushPollData sends this flag along.
     */
    private var startPolling: Boolean = false
    /**
     * Copy of the question last chosen by selectCurrentQuestion. updateAnswerStats restores it
     * when an answer is unchecked.
     */
    private var cachedQue: Que? = null
    /**
     * Copy of the summary last chosen by selectCurrentQuestion, restored together with cachedQue.
     */
    private var cachedSummary: PrinoVexSummary? = null

    // api response question info cache
    private var questionInfos: MutableList<LiveQuestionInfo>? = null

    /**
     * Holds at most one entry: the question most recently published through Firebase or the
     * missed-question path. It stays null until startListening creates it, so a missed question
     * shown before that call is never delivered.
     */
    private var pendingQuestionInfos: MutableList<LiveQuestionInfo>? = null

    /**
     * Questions fetched by getEntityAndQuestionInfo for every qid in questionInfos. They are
     * matched into those infos by id.
     */
    private var questionList: List<Que?>? = null
    private var summaryList: List<PrinoVexSummary?>? = null
    private var courseModuleDetails: CourseModuleDetailsData? = null

    private var prinoVexDao: LivePollDao =
            AppDatabase.getInstance().searchTermsDao
    /**
     * One instance for the whole repo. getEntityAndQuestionInfo passes it every course module
     * response.
     */
    private val pollRecords: ClassRatingRepository = ClassRatingRepository()
    /**
     * Nullable, and every call site goes through ?., so when it is null the API methods return
     * null instead of throwing.
     */
    internal val apiService: MasterclassApi2? =
            this.getRetrofit().create(MasterclassApi2::class.java)
    private var databaseReference: DatabaseReference = FirebaseDbProvider.getDatabaseReference()
    /**
     * Remote config strings read once in init. The getters parse them on each call and fall back
     * to defaults when a string is empty.
     */
    private var analysisTime: String = ""
    private var waitTimeBuffer: String = ""
    private var commentTime: String = ""

    /**
     * Reads the remote config values once, at construction. Values fetched later do not reach this
     * instance.
     */
    init {
        commentTime = RemoteConfigManager.getInstance().prinoVexCommentryTime
        waitTimeBuffer = RemoteConfigManager.getInstance().waitTimeBuffer
        analysisTime = RemoteConfigManager.getInstance().prinoVexAnalysisTime
    }

    /**
     * Single listener object, so startListening can remove it and add it again, and stopListening
     * can detach it from questionQuery.
     */
    private val childListener: ChildEventListener = object : ChildEventListener {
        override fun onCancelled(error: DatabaseError) {
            questionListener?.onError(FirebaseListenerError(error.message))
        }

        // No handling here: only added children can trigger a question.
        override fun onChildChanged(p0: DataSnapshot, p1: String?) {
        }

        // Because the query is limitToLast(1), Firebase calls this for the current last child as
        // soon as the listener is attached, and then once for each newly added child.
        override fun onChildAdded(
                dataSnapshot: DataSnapshot,
                s: String?
        ) {
            val publishedQstn: PublishedQuestion? =
                    dataSnapshot.getValue(PublishedQuestion::class.java)
            Log.d("VIDEO_DIFF", "publishedQstn = $publishedQstn")
            // Current time in whole seconds, minus a 10 second tolerance. For example, a clock at
            // 50,000 ms gives (50,000 - 10,000) / 1000 = 40.
            val epochSeconds = (System.currentTimeMillis() - 10000) / 1000
            // The funnel event is sent only once a poll is active. Its checked value records
            // whether the question passed the freshness check: published at or after the tolerance
            // point.
            if (publishedQstn?.pt != null && pollActive) {
                funnelListener?.accept(
                        PrinoVexFunnelAttributes(
                                courseId = entityId ?: "NA",
                                questionId = publishedQstn?.qid ?: "NA",
                                eventName = "poll_firebase_triggered",
                                publishedTime = publishedQstn?.pt ?: -1L,
                                currentTime = epochSeconds,
                                checked = epochSeconds <= publishedQstn.pt,
                                pollActive = pollActive
                        )
                )
            }
            Log.d("EPOCH_TIME", epochSeconds.toString())
            if (entityId != null && publishedQstn != null) {
                // The first child seen while pollActive is false is shown only if its pt is not
                // older than epochSeconds. This skips a stale question delivered on attach. For
                // example, with pt = 45 and epochSeconds = 40 it is shown; with pt = 30 it is not.
                // Once pollActive is true, every child is shown.
                if (epochSeconds <= publishedQstn.pt || pollActive) {
                    val ids = arrayOf(
                            entityId,
                            parentId,
                            parentType,
                            lessonId
                    )
                    // filterNotNull keeps the order, so after the all-non-null check the indexes 0
                    // to 3 map to entityId, parentId, parentType and lessonId.
                    if (ids.all { it != null }) {
                        val nonNullIds = ids.filterNotNull()
                        showQuestionOnly(
                                nonNullIds[0],
                                publishedQstn,
                                nonNullIds[1],
                                nonNullIds[2],
                                nonNullIds[3],
                                { questionListener?.onError(it) },
                                { funnelListener?.accept(it) },
                                startPolling = false,
                                pollingMethod = "firebase"
                        )
                    }
                }
                // Set even when the question was skipped, so any later child on this listener is
                // shown without the age check.
                pollActive = true
            }
        }

        override fun onChildMoved(
                p0: DataSnapshot,
                p1: String?
        ) {
        }

        override fun onChildRemoved(s: DataSnapshot) {
            Log.d("onChildRemoved", s.toString())
        }
    }

    init {
        CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * "firebase" for questions from the listener, or the request's value for missed questions. It
     * is written by showQuestionOnly and sent by pushPollData.
     */
    internal var pollingMethod: String? = ""
    /**
     * Shared by the question timer and the promotion timer. clear() cancels both, so starting a
     * new question timer also cancels a pending promotion.
     */
    private val disposables = CompositeDisposable()

    // Fetches the published question, then waits until its wait time is over before handing it to the listener
    @Synchronized
    private fun showQuestionOnly(entityId: String?, publishedQstn: PublishedQuestion, parentId: String?, parentType: String?, lessonId: String?, onError: (APIError) -> Unit, funnelEvent: (PrinoVexFunnelAttributes) -> Unit, startPolling: Boolean, pollingMethod: String?) {
        // Stays null until a question is selected, so errors thrown earlier report "NA" as the
        // type.
        var questionType: String? = null
        this.startPolling = startPolling
        this.pollingMethod = pollingMethod
        // The lock covers only the field writes and this launch. The fetch and the timer setup run
        // later on the coroutine, outside @Synchronized.
        GlobalScope.launch {
            try {
                val questions = getPollQuestions(entityId, publishedQstn.qid, parentId, parentType, lessonId, onError)
                funnelEvent(PrinoVexFunnelAttributes(courseId = entityId, questionId = publishedQstn.qid, eventName = "question_api_called"))
                if (!questions.isNullOrEmpty()) {
                    // Replaces the previous entry, so the filterOptions methods with isPendingPoll
                    // = true only see the newest published question.
                    pendingQuestionInfos?.clear()
                    pendingQuestionInfos?.add(
                            LiveQuestionInfo(
                                    qid = publishedQstn.qid,
                                    startTime = publishedQstn.st,
                                    que = questions[0]?.copy(duration = publishedQstn.d),
                                    publishedQuestion = publishedQstn
                            )
                    )
                    selectCurrentQuestion(pendingQuestionInfos)?.let {
                        questionType = it.type
                        // Delay in seconds before delivery. For example, wt = 20 with a buffer of
                        // 5 waits 25 seconds.
                        val waitTime = publishedQstn.wt + getWaitTimeBuffer()
                        // Cancels the timer of an earlier question, so if questions arrive quickly
                        // only the newest one is delivered.
                        disposables.clear()
                        questionListener?.let { listener ->
                            startQuestionTimer(it, waitTime, listener)
                        }
                        funnelEvent(PrinoVexFunnelAttributes(courseId = entityId, questionId = it.id ?: "NA", questionType = it.type ?: "NA", eventName = "question_api_success"))
                    }
                }
            } catch (e: Exception) {
                funnelEvent(PrinoVexFunnelAttributes(courseId = entityId, questionId = publishedQstn.qid, eventName = "question_api_error", errorMessage = e.message ?: "NA"))
                FirebaseCrashlytics.getInstance().recordException(e)
                onError(APIError(e.message ?: "showQuestionOnly-exception", publishedQstn.qid, questionType ?: "NA"))
            }
        }
    }

    /**
     * Observable.timer emits a single value and then completes. The question is delivered on
     * completion, on the io scheduler thread, not on the main thread.
     */
    private fun startQuestionTimer(que: Que, waitTimeInSeconds: Long, firebaseListener: ResultCallback<Que>) {
        val disposable = Observable.timer(waitTimeInSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe({
            Log.d("FIREBASE_WT", it.toString())
        }, {
            FirebaseCrashlytics.getInstance().recordException(it)
            firebaseListener.onError(APIError(it.message
                    ?: "startTimerTillWaitTime-error", que.id ?: "", que.type ?: ""))
            Log.d("FIREBASE_EXP", it.message.toString())
        }, {
            firebaseListener.onSuccess(que)
            // Dropping the finished subscription also disposes any other timer still held in the
            // shared composite.
            disposables.clear()
        })
        disposables.add(disposable)
    }

    /**
     * Same timer pattern as for questions, but errors are only logged and the callback is not told
     * about them.
     */
    private fun startPromotionTimer(promotion: MasterclassPromotion, waitTimeInSeconds: Long, promotionCallback: (MasterclassPromotion) -> Unit) {
        val disposable = Observable.timer(waitTimeInSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe({
            Log.d("FIREBASE_WT", it.toString())
        }, {
            Log.d("FIREBASE_EXP", it.message.toString())
        }, {
            promotionCallback(promotion)
            disposables.clear()
        })
        disposables.add(disposable)
    }

    /**
     * Empties the DAO through deleteAll, not just the rows of one class.
     */
    private suspend fun clearPrinoVexData() {
        prinoVexDao.deleteAll()
    }

    // For the answer-submitting use cases (SubmitAnswerLambda ...). fromFirebase stays unset
    // (left out of the request) until something tells the repo where the question came from.
    internal var fromFirebase: Boolean? = null

    fun getPrinoVexDao(): LivePollDao = prinoVexDao

    fun getPrinoVexQuestionBridge(): PrinoVexQuestion? = prinoVexQuestion

    /** After every queued answer was sent: the queue is cleared, as submitAnswers does. */
    suspend fun waitForCompletionBridge() = clearPrinoVexData()

    // Resets the option state of the first question and caches its original question and summary
    @Synchronized
    private fun selectCurrentQuestion(infos: List<LiveQuestionInfo>?): Que? {
        // Null or empty input gives null, which callers treat as no current question.
        if (infos.isNullOrEmpty()) return null
        val questionInfo = infos[0]
        // The new Option objects are built from prompt and value only, so any other state on the
        // old objects (such as isChecked) is not copied over.
        val options = ArrayList<Option>()
        questionInfo.que?.en?.options?.forEach {
            options.add(Option(it.prompt, it.value))
        }
        // Assigned only when a list already exists, so a question without options keeps null
        // instead of getting an empty list.
        if (questionInfo.que?.en?.options != null) {
            questionInfo.que?.en?.options = options
        }
        // The caches are saved before the copy is returned, so a later unchecked answer can
        // restore this exact question and summary.
        cachedSummary = questionInfo.summary?.copy()
        cachedQue = questionInfo.que?.copy()
        // The returned copy carries the info's duration and its PublishedQuestion, which questions
        // loaded through the API alone do not have.
        return questionInfo.que?.copy(
                duration = questionInfo.que?.duration,
                publishedQuestion = questionInfo.publishedQuestion
        )
    }

    fun addLeaderBoardListener(entityId: String, firebaseListener: ResultCallback<LB>) {
        // Fires once right away and then on every change under livepolling-<entityId>/lb. A null
        // value is skipped.
        databaseReference.child("livepolling-$entityId").child("lb").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.getValue(LB::class.java)?.let { firebaseListener.onSuccess(it) }
            }

            override fun onCancelled(error: DatabaseError) {
                firebaseListener.onError(FirebaseListenerError(error.message))
            }
        })
    }

    /**
     * Must come before any Firebase question can be shown, because childListener and
     * showQuestionOnly need these ids and listeners.
     */
    fun startListening(_entityId: String, _parentId: String, _parentType: String, _lessonId: String, _firebaseListener: ResultCallback<Que>, promotionCallback: (MasterclassPromotion) -> Unit, _pollFunnelListener: Callback<PrinoVexFunnelAttributes>) {
        parentId = _parentId
        entityId = _entityId
        lessonId = _lessonId
        parentType = _parentType
        questionListener = _firebaseListener
        funnelListener = _pollFunnelListener
        // A fresh list each time, which drops any pending question from an earlier session.
        pendingQuestionInfos = ArrayList()
        databaseReference.child("livepolling-$entityId").child("promo").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // An empty promo node is ignored. Each non-null value restarts nothing itself, but
                // startPromotionTimer adds a new timer that waits the buffer time in seconds.
                val promotion = snapshot.getValue(MasterclassPromotion::class.java) ?: return
                startPromotionTimer(promotion, getWaitTimeBuffer(), promotionCallback)
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
        questionQuery = databaseReference.child("livepolling-$entityId").child("ques").limitToLast(1)
        // Removing before adding keeps the shared childListener from being attached twice to this
        // query.
        questionQuery?.removeEventListener(childListener)
        questionQuery?.addChildEventListener(childListener)
    }

    // Orders the top rankers for the podium: first place in the middle, then second and third
    fun arrangeRankers(rankers: MutableList<Ranker>): MutableList<Ranker> {
        if (rankers.size == 3) {
            val secondRanker = rankers[1]
            rankers[1] = rankers[0].copy(color = R.color.yellow_ffd13c, rank = 1, isCenter = true)
            rankers[0] = secondRanker.copy(color = R.color.light_gray, rank = 2)
            rankers[2] = rankers[2].copy(color = R.color.dim_orange, rank = 3)
        } else if (rankers.size == 2) {
            rankers[0] = rankers[0].copy(color = R.color.yellow_ffd13c, rank = 1)
            rankers[1] = rankers[1].copy(color = R.color.light_gray, rank = 2)
        } else if (rankers.size == 1) {
            rankers[0] = rankers[0].copy(color = R.color.yellow_ffd13c, rank = 1)
        }
        return rankers
    }

    fun stopTimer() {
        // dispose(), unlike clear(), also disposes every timer added later. After this, this repo
        // delivers no more timed questions or promotions.
        disposables.dispose()
    }

    fun showMissedQuestion(request: MissedQuestionRequest, error: KFunction0<Unit>, funnelEvent: (PrinoVexFunnelAttributes) -> Unit) {
        // The APIError is dropped and error is called without arguments. startPolling is true
        // here, unlike the Firebase path.
        showQuestionOnly(request.entityId, request.publishedQuestion, request.parentId, request.parentType, request.lessonId, { error() }, { funnelEvent(it) }, true, request.pollingMethod)
    }

    /**
     * Milliseconds. A config value of "3" gives 3000; an empty value gives 2000. Any value that is
     * not a whole number throws from toInt.
     */
    val commentaryTime: Int
        get() {
            return if (commentTime.isNotEmpty())
                commentTime.toInt() * 1000
            else
                2000
        }

    /**
     * Updates the local stats first, and only when an option was marked. It then either queues the
     * answer (returning true, or false if ans is null) or sends it, returning the API's success
     * flag. It returns null when entityId or the question id is missing, or when the API gives no
     * response.
     */
    suspend fun submitAnswer(que: Que, ans: SubmittedAnswer?, classId: String?, eventName: String?, eventTime: String?, entityId: String?): Boolean? {
        var submitClassId = classId
        val quesId = que.id

        ans?.apply {
            markedOption?.let {
                updateAnswerStats(que, true, it)
            }
        }
        if (loadedFromDb) {
            // A classId from the stored row takes precedence over the one the caller passed.
            this.classId?.let { submitClassId = it }
            if (ans == null) return false
            withContext(ioDispatcher) {
                prinoVexDao.addSubmittedPoll(entityId, submitClassId, quesId, ans)
            }
            return true
        }
        if (entityId == null) return null
        quesId ?: return null
        val data: SubmittedAnswerResponse? = withContext(ioDispatcher) {
            apiService?.submitPollAnswer(
                    ans,
                    entityId,
                    quesId,
                    submitClassId,
                    eventName,
                    eventTime
            )
        }
        return data?.success
    }

    /**
     * In seconds from remote config, defaulting to 10. A value that is not a number throws from
     * toLong.
     */
    fun getAnalysisTime(): Long {
        return if (analysisTime.isNotEmpty())
            analysisTime.toLong()
        else
            10L
    }

    /**
     * Sends every queued answer for classId in parallel. supervisorScope keeps one failed send
     * from cancelling the others, and it returns only after all sends have ended. The result is
     * true whenever classId is non-null, whatever the sends returned.
     */
    suspend fun submitAnswers(classId: String?, entityId: String?, eventName: String?, eventTime: String?): Boolean? {
        classId ?: return null
        val submittedPolls = prinoVexDao.getSubmittedPolls(classId)
        supervisorScope {
            submittedPolls.forEach { poll ->
                launch(ioDispatcher) {
                    apiService?.submitPollAnswer(poll.ans, entityId, poll.quesId, classId, eventName, eventTime)
                }
            }
            // Runs right after the sends are launched, not after they finish. Each send already
            // holds its poll object, so emptying the DAO here does not affect them.
            clearPrinoVexData()
        }
        return true
    }

    /**
     * Returns null only when apiService is null; otherwise it returns whatever the API call
     * returns.
     */
    suspend fun getClassLeaderBoard(entityId: String?, eventName: String?, eventTime: String?, className: String?): ClassLeaderBoardResponse? {
        apiService?.apply {
            return this.getClassLeaderboard(entityId, eventName, eventTime, className)
        }
        return null
    }

    fun getPollRecords(): ClassRatingRepository {
        return pollRecords
    }

    fun getCourseModuleDetails(): CourseModuleDetailsData? {
        return courseModuleDetails
    }

    fun setCourseModuleDetails(details: CourseModuleDetailsData?) {
        courseModuleDetails = details
    }

    fun getSummaryList(): List<PrinoVexSummary?>? {
        return summaryList
    }

    fun setSummaryList(summaries: List<PrinoVexSummary?>?) {
        summaryList = summaries
    }

    fun getPendingQuestionInfos(): MutableList<LiveQuestionInfo>? {
        return pendingQuestionInfos
    }

    fun getQuestionList(): List<Que?>? {
        return questionList
    }

    fun setQuestionList(questions: List<Que?>?) {
        questionList = questions
    }

    fun getStudent(): Student {
        return AppPreferences.buildStudentFromPrefs()
    }

    /**
     * Loads the module and its question infos, then the questions for all qids and the summary for
     * the whole entity (quesId null). It attaches both to the infos by qid. When
     * shouldFetchPrinoVexSummary is true, it fetches the summary again and stores the infos in the
     * DAO.
     */
    suspend fun getEntityAndQuestionInfo(courseId: String?, shouldFetchPrinoVexSummary: Boolean = false, parentId: String?, parentType: String?, lessonId: String?): CourseModuleResponse? {
        setCourseModuleDetailsValue(courseId)
        val entityResponse = withContext(ioDispatcher) {
            apiService?.getCourseModule(
                    courseId,
                    parentId,
                    parentType,
                    lessonId
            )
        }
        entityResponse?.let {
            pollRecords.setCourseModuleResponse(it)
        }
        courseModuleDetails = entityResponse?.data
        questionInfos = entityResponse?.data?.entity?.liveQuestionInfo
        // All qids joined into one string with joinWithoutWhitespace, so one request fetches every
        // question.
        val questionIds = questionInfos?.map { it.qid }?.joinWithoutWhitespace()
        questionIds?.apply {
            questionList = withContext(ioDispatcher) {
                getPollQuestions(courseId, this@apply, parentId, parentType, lessonId) {}
            }
        }
        val summaryResponse = withContext(ioDispatcher) {
            getEntityQuestionSummaryFromRemote(null, courseId, parentId, parentType, lessonId)
        }
        summaryList = summaryResponse?.data?.prinoVexSummary
        // A summary is attached to each info with the same qid. If several match, the last one
        // wins.
        questionInfos?.forEach { entityQuestionInfo ->
            summaryList?.forEach { prinoVexSummary ->
                if (entityQuestionInfo.qid == prinoVexSummary?.qid)
                    entityQuestionInfo.summary = prinoVexSummary
            }
        }
        questionInfos?.forEach { entityQuestionInfo ->
            questionList?.forEach {
                if (entityQuestionInfo.qid == it?.id)
                    // The info's duration overrides the duration of the fetched question.
                    entityQuestionInfo.que = it?.copy(duration = entityQuestionInfo.duration)
            }
        }
        if (!shouldFetchPrinoVexSummary)
            return entityResponse
        val response = getEntityQuestionSummaryFromRemote(null, courseId, parentId, parentType, lessonId)
        saveQuestionsToDb(parentId, courseId, questionInfos, response?.data?.prinoVexSummary, parentType, lessonId)
        return entityResponse
    }

    fun getEntityId(): String? {
        return entityId
    }

    suspend fun getEntityQuestionSummary(quesId: String?, parentId: String?, parentType: String?, lessonId: String?, entityId: String?, que: Que?, funnelEvent: (PrinoVexFunnelAttributes) -> Unit): PrinoVexSummary? {
        // && binds tighter than ||. So the cached path is taken when infos exist and came from the
        // DAO, or when the entity is known not to be live, even if questionInfos is null, which
        // then returns null.
        if (questionInfos != null && loadedFromDb || courseModuleDetails?.entity?.isLiveNow == false) {
            val summaryList = withContext(ioDispatcher) {
                questionInfos?.filter { it.qid.equals(quesId) }
            }
            return if (!summaryList.isNullOrEmpty()) summaryList.first().summary else null
        }
        funnelEvent(PrinoVexFunnelAttributes(courseId = entityId ?: "NA", questionId = quesId, questionType = que?.type ?: "NA", eventName = "poll_summary_api_called"))
        val response: EntityQuestionSummaryResponse? = if (entityId == null) null else getEntityQuestionSummaryFromRemote(
                quesId,
                entityId,
                parentId,
                parentType,
                lessonId
        )
        // An empty or missing summary list returns null and no success event is sent.
        if (response?.data?.prinoVexSummary.isNullOrEmpty()) return null
        val summary = response?.data?.prinoVexSummary?.first()
        if (summary != null) {
            val ranker = summary.ranker
            if (ranker != null) {
                if (ranker.isEmpty()) {
                    summary.showLeaderBoard = false
                } else if (ranker.isNotEmpty()) {
                    // The student is taken from the first studentsDetail entry.
                    // showMyInfoInLeaderBoard becomes true when that id is not among the rankers.
                    val studentId = summary.studentsDetail?.first()?.id
                    val studentRank = ranker.firstOrNull { it.sid == studentId }
                    summary.showMyInfoInLeaderBoard = studentRank == null
                    summary.showLeaderBoard = true
                    summary.ranker = arrangeRankers(ranker)
                }
            }
        }
        // The success event depends on response.success, but the summary is returned either way.
        if (response?.success == true) {
            funnelEvent(PrinoVexFunnelAttributes(courseId = entityId ?: "NA", questionId = quesId, questionType = summary?.qType ?: "NA", eventName = "poll_summary_api_success"))
        }
        return summary
    }

    private suspend fun getEntityQuestionSummaryFromRemote(quesId: String?, entityId: String?, parentId: String?, parentType: String?, lessonId: String?): EntityQuestionSummaryResponse? =
            withContext(ioDispatcher) {
                apiService?.getCourseModuleQuestionSummary(
                        entityId,
                        quesId,
                        parentId,
                        parentType,
                        lessonId
                )
            }

    /**
     * Only data.ques of the response is used. classId is accepted but not sent in the request.
     */
    private suspend fun getEntityQuestions(entityId: String?, classId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?, onError: (APIError) -> Unit): List<Que?>? {
        val questionPollingResponse = withContext(ioDispatcher) {
            apiService?.getCourseModuleInfo(entityId, quesId, parentId, parentType, lessonId)
        }
        return questionPollingResponse?.data?.ques
    }

    private suspend fun getPollQuestions(entityId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?, onError: (APIError) -> Unit): List<Que?>? {
        return getEntityQuestions(entityId, null, quesId, parentId, parentType, lessonId, onError)
    }

    /**
     * Attaches summaries to the infos by qid, the same way as in getEntityAndQuestionInfo, and
     * then stores all infos as one PrinoVexQuestion row. A null entityId skips the insert.
     */
    private suspend fun saveQuestionsToDb(parentId: String?, entityId: String?, infos: List<LiveQuestionInfo>?, summaries: List<PrinoVexSummary?>?, parentType: String?, lessonId: String?) {
        infos?.forEach { entityQuestionInfo ->
            summaries?.forEach { prinoVexSummary ->
                if (entityQuestionInfo.qid == prinoVexSummary?.qid)
                    entityQuestionInfo.summary = prinoVexSummary
            }
        }
        infos?.let {
            withContext(ioDispatcher) {
                prinoVexDao.insertPollQuestion(PrinoVexQuestion(entityId ?: return@withContext, it, parentId, parentType, lessonId))
            }
        }
    }

    fun getQuestionListener(): ResultCallback<Que>? {
        return questionListener
    }

    fun getLessonId(): String? {
        return lessonId
    }

    fun getPollingMethod(): String? {
        return pollingMethod
    }

    suspend fun getLivePollingQuestionsInfoFromDatabase(entityId: String?): PrinoVexQuestion? {
        // Set before the read, so the DAO mode applies even when no row is found and questionInfos
        // becomes null.
        loadedFromDb = true
        prinoVexQuestion = withContext(ioDispatcher) {
            prinoVexDao.getPollQuestion(entityId)
        }
        questionInfos = prinoVexQuestion?.questionList?.toMutableList()
        classId = prinoVexQuestion?.classId
        return prinoVexQuestion
    }

    /**
     * Marks each option whose prompt appears anywhere in the student's mamo string. For example,
     * with mamo "AC", prompts "A" and "C" get isChecked. Options are changed in place and never
     * unchecked, so the marks stay on the stored question.
     */
    fun filterOptionsByMamo(quesId: String, summaryItem: PrinoVexSummary, isPendingPoll: Boolean): List<Option>? {
        val currentQuestion =
                if (isPendingPoll)
                    // isPendingPoll picks the single Firebase-published entry; otherwise all
                    // entity question infos are searched.
                    pendingQuestionInfos?.filter { it.qid.equals(quesId) }
                else
                    questionInfos?.filter { it.qid.equals(quesId) }
        val selectedAnswer = if (summaryItem.studentsDetail.isNullOrEmpty()) null else summaryItem.studentsDetail?.first()?.mamo
        val optionsMamo = if (currentQuestion.isNullOrEmpty()) null else currentQuestion.first()
        if (selectedAnswer != null && currentQuestion.isNullOrEmpty().not() && optionsMamo != null) {
            optionsMamo.que?.en?.options?.forEach {
                val prompt = it.prompt
                if (prompt != null && selectedAnswer.contains(prompt)) {
                    it.isChecked = true
                }
            }
        }
        return optionsMamo?.que?.en?.options
    }

    /**
     * Like filterOptionsByMamo, but an option is marked only when its prompt equals mo exactly. A
     * null prompt never matches.
     */
    fun filterOptionsByMo(quesId: String, summaryItem: PrinoVexSummary, isPendingPoll: Boolean): List<Option>? {
        val currentQuestion =
                if (isPendingPoll)
                    pendingQuestionInfos?.filter { it.qid.equals(quesId) }
                else
                    questionInfos?.filter { it.qid.equals(quesId) }
        val rightMo = if (summaryItem.studentsDetail.isNullOrEmpty()) null else summaryItem.studentsDetail?.first()?.mo
        val optionsMamo = if (currentQuestion.isNullOrEmpty()) null else currentQuestion.first()
        if (rightMo != null && currentQuestion.isNullOrEmpty().not() && optionsMamo != null) {
            optionsMamo.que?.en?.options?.forEach {
                if (it.prompt.equals(rightMo)) {
                    it.isChecked = true
                }
            }
        }
        return optionsMamo?.que?.en?.options
    }

    suspend fun getMasterclassPromotionDetails(entityId: String?): MasterclassPromotionDetails? {
        apiService?.apply {
            return fetchMasterclassPromotionDetails(entityId)
        }
        return null
    }

    suspend fun getMissedPollQuestion(
            missedQuestionRequest: MissedQuestionRequest
    ): BaseResponse<MissedQuestionData>? {
        apiService?.apply {
            return fetchMissedPollQuestion(missedQuestionRequest.entityId)
        }
        return null
    }

    fun getParentId(): String? {
        return parentId
    }

    fun getParentType(): String? {
        return parentType
    }

    fun getFunnelListener(): Callback<PrinoVexFunnelAttributes>? {
        return funnelListener
    }

    suspend fun pushPollData(
            quesId: String?,
            ansOptionId: String?,
            questionType: String?,
            eventName: String?,
            eventTime: String?
    ) {
        // Sends the answer along with startPolling and pollingMethod from the most recent
        // showQuestionOnly call, so it reflects the last question shown, not necessarily quesId.
        apiService?.renderSubmittedAnswer(
                quesId,
                ansOptionId,
                questionType,
                eventName,
                eventTime,
                getStartPolling(),
                getPollingMethod()
        )
    }

    @Synchronized
    fun getCurrentQuestion(publishTime: Long?): Que? {
        // Milliseconds to seconds, so that the value can be compared with startTime. For example,
        // 1,234,000 gives 1234. A null publishTime returns null.
        val publishedTime = publishTime?.let {
            it / 1000
        }
        val filteredQuestions = publishedTime?.let {
            // No lookup while the infos are absent or came from the API and the entity is live or
            // its live state is unknown. Only DAO-loaded infos or entities that are not live are
            // searched.
            if ((questionInfos == null || loadedFromDb.not()) && courseModuleDetails?.entity?.isLiveNow != false)
                null
            else {
                Log.d("TIME_SEC", "$it")
                questionInfos?.filter { entityQuestionInfo ->
                    entityQuestionInfo.startTime == it && AppUtils.isValidServerDate(entityQuestionInfo.publishedTime) && entityQuestionInfo.startTime != 0L
                }
            }
        }
        return publishedTime?.let { selectCurrentQuestion(filteredQuestions) }
    }

    fun getQuestionInfos(): MutableList<LiveQuestionInfo>? {
        return questionInfos
    }

    fun setQuestionInfos(infos: MutableList<LiveQuestionInfo>?) {
        questionInfos = infos
    }

    fun isPollActive(): Boolean {
        return pollActive
    }

    fun setPollActive(active: Boolean) {
        pollActive = active
    }

    fun getStudentName(): String {
        return AppPreferences.buildStudentFromPrefs().name ?: ""
    }

    /**
     * Seconds, added to each question's wt and used alone as the promotion delay. An empty value
     * gives 0; a value that is not a number throws.
     */
    fun getWaitTimeBuffer(): Long {
        return if (waitTimeBuffer.isNotEmpty())
            waitTimeBuffer.toLong()
        else
            0L
    }

    fun getStartPolling(): Boolean {
        return startPolling
    }

    fun stopListening() {
        // Resetting pollActive means the question Firebase delivers on the next attach must again
        // pass the age check.
        pollActive = false
        questionQuery?.removeEventListener(childListener)
    }

    /**
     * When checked and marked are set, it marks the question as answered and updates its summary's
     * stats. Otherwise it restores cachedQue and cachedSummary, which come from the last
     * selectCurrentQuestion call. Only the info whose qid equals que.id is touched.
     */
    fun updateAnswerStats(que: Que, checked: Boolean, marked: String?) {
        questionInfos?.forEachIndexed { index, questionInfo ->
            if (questionInfo.qid.equals(que.id)) {
                if (marked != null && checked) {
                    questionInfo.que = que.copy(answered = checked)
                    questionInfo.summary?.apply {
                        // stats is parsed as a map from key to count. For example, {"A":4} with
                        // marked "A" becomes {"A":5}.
                        val map =
                                Gson().fromJson<MutableMap<String, Long>>(
                                        stats,
                                        object : TypeToken<MutableMap<String, Long>>() {}.type
                                ).toMutableMap()
                        if (qType.equals("prinoVex", true)) {
                            // Both branches count only while studentsDetail is null: a missing key
                            // starts at 1 and an existing key goes up by 1.
                            if (!map.containsKey(marked)) questionInfo.summary?.studentsDetail
                                    ?: run {
                                        map[marked] = 1
                                    }
                            else
                                questionInfo.summary?.studentsDetail ?: run {
                                    map[marked] = (map[marked] ?: 0) + 1
                                }

                        } else if (qType.equals("numerical", true) || qType.equals(
                                        "prinoVexNumerical",
                                        true
                                )
                        ) {
                            // marked must be numeric and the range must have both ends, or this
                            // throws. The value counts as correct when start <= value <= end, with
                            // both ends included.
                            val intAns = marked.toDouble()
                            if (intAns in (this.range?.start!!..this.range?.end!!)) {
                                questionInfo.summary?.studentsDetail ?: run {
                                    map["correct"] = (map["correct"] ?: 0) + 1
                                }
                            } else {
                                questionInfo.summary?.studentsDetail ?: run {
                                    map["incorrect"] = (map["incorrect"] ?: 0) + 1
                                }
                            }
                        } else if (qType.equals("mcq", true) || qType.equals("prinoVexMcq", true)) {
                            // For mcq types, the marked option's count goes up by one, starting
                            // from 0 when absent.
                            questionInfo.summary?.studentsDetail ?: run {
                                map[marked] = (map[marked] ?: 0) + 1
                            }
                        }
                        // The updated map is written back as JSON, and studentsDetail is set to
                        // the marked answer. Since every increment above needs a null
                        // studentsDetail, a second answer to the same summary no longer changes
                        // the counts.
                        stats = Gson().toJsonTree(map)
                        studentsDetail = mutableListOf(StudentsDetail(mo = marked))
                    }
                } else {
                    questionInfo.que = cachedQue
                    questionInfo.summary = cachedSummary
                }
                // Writes the same object back at its index, so the list entry stays the one that
                // was just changed.
                questionInfos!![index] = questionInfo
            }
        }
    }

    fun setCourseModuleDetailsValue(courseId: String?) {}

    /** The entity's questions (quesId narrows them to one), for callers outside this class. */
    suspend fun fetchEntityQuestionsBridge(entityId: String?, quesId: String?, parentId: String?, parentType: String?, lessonId: String?, classId: String?, onError: (APIError) -> Unit): List<Que> =
        getEntityQuestions(entityId, classId, quesId, parentId, parentType, lessonId, onError)?.filterNotNull() ?: emptyList()

    /** The poll summary of the entity (quesId narrows it to one question), for callers outside this class. */
    suspend fun fetchEntityQuestionSummaryBridge(quesId: String?, entityId: String?, parentId: String?, parentType: String?, lessonId: String?): EntityQuestionSummaryResponse? =
        getEntityQuestionSummaryFromRemote(quesId, entityId, parentId, parentType, lessonId)

    /** Shows the promotion through promotionCallback once its wait time (seconds) has passed. */
    fun startPromoTimerBridge(promotion: MasterclassPromotion, waitTimeInSeconds: Long, promotionCallback: (MasterclassPromotion) -> Unit) =
        startPromotionTimer(promotion, waitTimeInSeconds, promotionCallback)
}
