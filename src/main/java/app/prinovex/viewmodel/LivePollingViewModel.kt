/*
 * Drives the live-class polling screen. It takes questions from a repository listener, a local
 * store or a missed-question request, sends each one by its type string to a LiveData for that
 * type, and runs a millisecond countdown; one second before the end it fetches the summary and
 * turns it into result, percentage and leaderboard items. Answer selection and submission read and
 * rewrite the options on currentQuestion, and the submitting and answerSubmitted flags link a
 * submit to the later summary. RxJava timers sit in separate CompositeDisposables that onCleared
 * clears, while suspend repository calls run in viewModelScope. The parent, type and lesson
 * setters and then getEntity must run first, because getEntity sets entityId and isLive, which
 * listening, summaries, funnel logging and the sync worker all read.
 */
package app.prinovex.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import callbacks.FunnelCallback
import callbacks.ResponseCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaltetia.liveclasspolling.services.worker.SyncLivePollingSubmittedAnswersWorker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.base.utils.WorkManagerUtil
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PrinoVexRepo
import com.dornerio.tbapp.resource_module.R
import app.core.Event2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pollresult.LeaderboardItem2
import pollresult.OptionsResult
import pollresult.ResultStatItem
import pollresult.SummaryResult
import app.goalstate.AppPreferences
import workmanager.WorkRequestEnqueuer
import java.util.concurrent.TimeUnit

/**
 * ViewModel handling Live Polling related operations
 * @param context app Application
 * @param questionsRepo livePolling questions setup repository
 */
class LivePollingViewModel(
    context: Application,
    private val questionsRepo: PrinoVexRepo,
) : AndroidViewModel(context) {

    // Available poll options
    private var pollOptions: List<Option>? = null
    /**
     * MAMCQ options as rewritten by the last MAMCQ summary; returned by getMamcqResults and posted
     * when the MAMCQ summary timer fires, the counterpart of pollOptions for single-choice
     * questions.
     */
    private var multiOptions: List<Option>? = null

    // Questions Queue
    private var currentQuestion: Que? = null
    /**
     * Set only by showQuestionWhenLive during the go-live phase; showPendingQuestion later passes
     * it to showQuestion, which ignores null and still applies the answerLocked check.
     */
    private var pendingQuestion: Que? = null

    /**
     * When true, listener questions are parked in pendingQuestion and announced through
     * ongoingQuestionLiveData instead of being shown; the value is also copied into every funnel
     * event.
     */
    private var inGoLive: Boolean = false
    /**
     * Set by getEntity and null until then; startListening and enqueueSyncWorker do nothing while
     * it is null.
     */
    private var entityId: String? = null
    /**
     * Chooses between listening and the course-module load in getEntity, gates logFunnelEvent, and
     * labels failure attributes as "live" or "recorded"; a null fromLiveClass in getEntity leaves
     * the previous value.
     */
    private var isLive: Boolean = false
    /**
     * While true, showQuestion drops every question it is given, including pending and missed
     * ones; set from outside through setAnswerLocked and reset to false by cancelPollTimer.
     */
    private var answerLocked: Boolean = false
    /**
     * Only read for class titles in getFailureAttributes; filled by getEntity for recorded
     * classes, so titles stay null for live ones unless setCourseModule is called.
     */
    private var courseModule: CourseModuleResponse? = null
    /**
     * Blocks only leaderboard show signals from the listener; hide signals always go through.
     */
    private var leaderboardHidden = false
    /**
     * Reset to false when a numerical, MCQ or MAMCQ question is shown and set true after a
     * successful submit of a non-poll question; while true, both select methods post only an
     * already-submitted toast.
     */
    private var answerSubmitted: Boolean = false
    /**
     * Last answer built by submitAnswer; the field is passed to the repository, not a local copy.
     */
    private var submittedAnswer: SubmittedAnswer? = null
    /**
     * Set at the start of submitAnswer and cleared by either options summary or by a submit
     * exception; the MCQ and MAMCQ summaries read it to tell a submitted answer from a skip.
     */
    private var submitting: Boolean = false

    /**
     * Kept for the network checks in sendFunnelEvent and for WorkManager in enqueueSyncWorker.
     */
    private val appContext: Application = context

    // LiveData
    private val numericalQuestionLiveData = MutableLiveData<Event2<Que>>()
    private val mcqQuestionLiveData = MutableLiveData<Event2<Que>>()
    private val mamcqQuestionLiveData = MutableLiveData<Event2<Que>>()
    /**
     * Nullable vars, so every use goes through a safe call. Their current content also serves as
     * the on-screen selection: getEntityQuestionSummary reads options from it through peekContent
     * before it falls back to the repository.
     */
    private var mcqResultLiveData: MutableLiveData<Event2<OptionsResult?>>? = MutableLiveData()
    private var mamcqResultLiveData: MutableLiveData<Event2<OptionsResult?>>? = MutableLiveData()
    private val prinoVexQuestionLiveData = MutableLiveData<Event2<Que>>()
    /**
     * Tells the screen whether a question is waiting while the user is in the go-live phase;
     * showQuestionWhenLive and setOngoingQuestion write it.
     */
    private val ongoingQuestionLiveData = MutableLiveData<Event2<OngoingQuestion?>>()
    /**
     * Set to true on the main thread each time a summary timer fires for a known type.
     */
    private val summaryDisplayed = MutableLiveData<Boolean>()

    /**
     * Seeds the ongoing state with false and no question, so observers start with nothing waiting,
     * unlike the true-plus-question value that showQuestionWhenLive posts.
     */
    init {
        ongoingQuestionLiveData.value = Event2(OngoingQuestion(false))
    }

    /**
     * Catches what escapes the course-module load that getEntity launches for recorded classes,
     * and posts it to errorLiveData.
     */
    private val entityExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorLiveData.postValue(Event2(throwable))
    }
    /**
     * Only throwables that escape the summary coroutine's own catch of Exception reach here; they
     * go to errorLiveData.
     */
    private val summaryExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorLiveData.postValue(Event2(throwable))
    }
    /**
     * A failed local-store fetch is only recorded to Crashlytics; nothing is shown to the user.
     */
    private val dbExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
    /**
     * Receives throwables that are not Exceptions from submitAnswer's coroutine, because its try
     * block catches Exception itself.
     */
    private val submitExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    private val errorLiveData = MutableLiveData<Event2<Throwable>>()
    private val entityLoadedLiveData = MutableLiveData<Event2<Boolean>>()
    private val toastLiveData = MutableLiveData<Event2<Int>>()
    private val numericalSummaryLiveData = MutableLiveData<Event2<Boolean>>()
    private val rightSummaryLiveData = MutableLiveData<Event2<SummaryResult>>()
    private val wrongSummaryLiveData = MutableLiveData<Event2<SummaryResult>>()
    private val skippedSummaryLiveData = MutableLiveData<Event2<SummaryResult>>()
    /**
     * Posted true when a summary fetch starts and again after each submit call returns, whatever
     * the result.
     */
    private val pollLoadingLiveData = MutableLiveData<Event2<Boolean>>()
    private val answerSubmittedLiveData = MutableLiveData<Event2<Boolean>>()
    private val pollVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * Whole-number percent of yes votes from showPrinoVexSummary, truncated by toInt;
     * noPercentLiveData below holds the matching no share.
     */
    private val yesPercentLiveData = MutableLiveData<Int>()
    private val prinoVexSummaryLiveData = MutableLiveData<Event2<Boolean>>()
    private val noPercentLiveData = MutableLiveData<Int>()
    /**
     * Each timer family has its own container (summary, leaderboard, question countdown in
     * compositeDisposable, promotion), so clearing one leaves the others running.
     */
    private val summaryDisposable = CompositeDisposable()
    private val leaderboardDisposable = CompositeDisposable()
    private val compositeDisposable = CompositeDisposable()
    private val promotionDisposable = CompositeDisposable()
    /**
     * Posted by the MCQ summary timer with pollOptions, or right away with the stored pollOptions
     * when a summary finds no options to work on; the MAMCQ field below works the same way with
     * multiOptions.
     */
    private val mcqFinalOptionsLiveData = MutableLiveData<Event2<List<Option>?>>()
    private val mamcqFinalOptionsLiveData = MutableLiveData<Event2<List<Option>?>>()
    private val numericalSummaryDoneLiveData = MutableLiveData<Event2<Boolean>>()
    private val prinoVexSummaryDoneLiveData = MutableLiveData<Event2<Boolean>>()
    private val resultStatsLiveData = MutableLiveData<ResultStatItem>()
    /**
     * Holds a string resource id; submitNumericalAnswer sets it when the answer is empty.
     */
    private val validationMessageLiveData = MutableLiveData<Int>()

    // Funnel events by stage
    private val pollButtonFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val autoPollingFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val firebaseTriggeredFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val questionApiFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val uiRenderedFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val submitFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    private val summaryFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    /**
     * Gets every stage that sendFunnelEvent has no dedicated LiveData for, for example
     * "poll_submit_api_success", "poll_submit_api_error" and "poll_summary_api_error".
     */
    private val otherFunnelLiveData = MutableLiveData<Event2<PrinoVexFunnelAttributes>>()
    /**
     * Carries analytics failure attributes from listener errors, summary exceptions and entity
     * load errors.
     */
    private val failureLiveData = MutableLiveData<Event2<PrinoVexFailureAttributes>>()

    /**
     * Empty until the setters run; these three values go with every question, summary, submit and
     * course-module request and into the sync worker's input, so set them before getEntity.
     */
    private var parentId: String = ""
    private var parentType: String = ""
    private var lessonId: String = ""
    private var promotionDetailsLiveData = MutableLiveData<RequestResult<MasterclassPromotionDetails>>()
    /**
     * Starts false and becomes true one second before a promotion timer runs out.
     */
    private val promotionEndedLiveData = MutableLiveData<Boolean>(false)
    /**
     * Carries the listener's show or hide flag once its delay has passed.
     */
    private val leaderboardLiveData = MutableLiveData<Event2<Boolean>>()
    private val liveDisposable = CompositeDisposable()

    // Question timeouts by question type
    private val mcqTimeoutLiveData = MutableLiveData<Event2<Boolean>>()
    private val mamcqTimeoutLiveData = MutableLiveData<Event2<Boolean>>()
    private val numericalTimeoutLiveData = MutableLiveData<Event2<Boolean>>()
    private val prinoVexTimeoutLiveData = MutableLiveData<Event2<Boolean>>()
    /**
     * Posted true at the countdown's final step, just before the summary is requested.
     */
    private val timerFinishedLiveData = MutableLiveData<Boolean>()
    /**
     * Each tick posts remaining whole seconds paired with elapsed milliseconds.
     */
    private val countdownLiveData = MutableLiveData<Pair<Long, Int>>()
    /**
     * Total question duration in milliseconds, posted when a countdown starts.
     */
    private val durationLiveData = MutableLiveData<Long>()
    private val missedQuestionLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    /**
     * Asks for a summary only when there is a current question with a non-null id; it must run
     * before onQuestionTimeout, which clears currentQuestion.
     */
    private fun fetchQuestionSummary() {
        val question = currentQuestion
        if (question != null) {
            val id = question.id
            if (id != null) {
                getEntityQuestionSummary(id, question)
            }
        }
    }

    /**
     * Clears any pending delay first, so only the latest signal arrives: a show with a 5-second
     * wait followed at once by a hide with 0 seconds yields only the hide.
     */
    private fun showLeaderboardAfterDelay(waitSeconds: Int, show: Boolean) {
        leaderboardDisposable.clear()
        leaderboardDisposable.add(
            Observable.timer(waitSeconds.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The value is set with setValue, which is allowed here because observeOn
                    // moved the emission to the main thread.
                    leaderboardLiveData.value = Event2(show)
                }
        )
    }

    /**
     * Records the question as current and then branches on its type, ignoring case. Numerical, MCQ
     * and MAMCQ types reset answerSubmitted and post to their LiveData; the poll type does not
     * reset it. The countdown starts only when duration is non-null. currentQuestion is replaced
     * even for unknown types and for polls that fail the yes/no check.
     */
    private fun showQuestion(question: Que?) {
        if (!answerLocked && question != null) {
            currentQuestion = question
            if (question.type.equals("numerical", true) || question.type.equals("prinoVexNumerical", true)) {
                question.duration?.let { startQuestionTimer(it) }
                getNumericalQuestionLiveData().postValue(Event2(question))
                answerSubmitted = false
            } else if (question.type.equals("mcq", true) || question.type.equals("prinoVexMcq", true)) {
                // Clears the previous MCQ result first, so the next summary reads null through
                // peekContent and takes the repository's options instead of the last question's.
                mcqResultLiveData?.postValue(Event2(null))
                question.duration?.let { startQuestionTimer(it) }
                getMcqQuestionLiveData().postValue(Event2(question))
                answerSubmitted = false
            } else if (question.type.equals("mamcq", true) || question.type.equals("prinoVexMamcq", true)) {
                question.duration?.let { startQuestionTimer(it) }
                answerSubmitted = false
                getMamcqQuestionLiveData().postValue(Event2(question))
            } else if (question.type.equals("prinoVex", true)) {
                // a live poll is only shown as a "yes"/"no" question
                if (question.en?.options?.get(0)?.value?.equals("yes", true) == true) {
                    // Option 0 must be "yes" and option 1 "no"; any other poll posts nothing and
                    // starts no timer.
                    if (question.en?.options?.get(1)?.value?.equals("no", true) == true) {
                        question.duration?.let { startQuestionTimer(it) }
                        getPrinoVexQuestionLiveData().postValue(Event2(question))
                    }
                }
            } else {
                // An unmatched type is only logged, but it stays the current question, so a later
                // submit would use it.
                FirebaseCrashlytics.getInstance()
                    .log("showQuestion: Question Type not matching ${question.type}")
            }
        }
    }

    /**
     * Entry point for listener questions. During go-live the question is parked and announced with
     * true and the question; otherwise it is shown at once. A null question is ignored.
     */
    private fun showQuestionWhenLive(question: Que?) {
        if (question != null) {
            if (inGoLive) {
                pendingQuestion = question
                // Launched on the Main dispatcher so the value can be set with setValue whatever
                // thread the listener callback ran on.
                CoroutineScope(Dispatchers.Main).launch {
                    getOngoingQuestionLiveData().value = Event2(OngoingQuestion(true, question))
                }
            } else {
                showQuestion(question)
            }
        }
    }

    /**
     * Waits the repository's summary delay in seconds, then posts the final signal for the type
     * and marks the summary displayed. Every branch, including unknown types, clears
     * summaryDisposable, which also cancels any other summary timer still pending.
     */
    private fun startSummaryTimer(type: String) {
        val delay = questionsRepo.getSummaryDelay()
        summaryDisposable.add(
            Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Types are matched exactly here, while showQuestion compares them ignoring
                    // case.
                    when (type) {
                        "mcq", "prinoVexMcq" -> {
                            mcqFinalOptionsLiveData.postValue(Event2(pollOptions))
                            summaryDisplayed.value = true
                            summaryDisposable.clear()
                        }
                        "numerical", "prinoVexNumerical" -> {
                            numericalSummaryDoneLiveData.postValue(Event2(true))
                            summaryDisplayed.value = true
                            summaryDisposable.clear()
                        }
                        "mamcq", "prinoVexMamcq" -> {
                            mamcqFinalOptionsLiveData.postValue(Event2(multiOptions))
                            summaryDisplayed.value = true
                            summaryDisposable.clear()
                        }
                        "prinoVex" -> {
                            prinoVexSummaryDoneLiveData.postValue(Event2(true))
                            summaryDisplayed.value = true
                            summaryDisposable.clear()
                        }
                        else -> summaryDisposable.clear()
                    }
                }
        )
    }

    /**
     * Fills in the attributes object in place with theme, transport, network generation, VPN,
     * go-live phase and the repository's polling mode, then routes it by stage. Theme 0 becomes
     * "light", 1 "dark", and any other value an empty string.
     */
    private fun sendFunnelEvent(attributes: PrinoVexFunnelAttributes) {
        val themeMode = AppPreferences.getTheme()
        attributes.theme = when (themeMode) {
            0 -> "light"
            1 -> "dark"
            else -> ""
        }
        attributes.networkType = NetworkUtils.getTransportName(appContext)
        attributes.network = NetworkUtils.getSafeNetworkGeneration(appContext)
        attributes.isVPN = NetworkUtils.isVpnConnected(appContext)
        attributes.isUserInGoLivePhase = inGoLive
        attributes.isPollManual = questionsRepo.isPollManual()
        attributes.pollingMethod = questionsRepo.getPollingMethod()
        when (attributes.stage) {
            "poll_submit_api_called" -> submitFunnelLiveData.postValue(Event2(attributes))
            "poll_ui_rendered" -> uiRenderedFunnelLiveData.postValue(Event2(attributes))
            "live_class_auto_polling_api_called" -> autoPollingFunnelLiveData.postValue(Event2(attributes))
            "poll_summary_api_called" -> summaryFunnelLiveData.postValue(Event2(attributes))
            "video_player_poll_button_clicked" -> pollButtonFunnelLiveData.postValue(Event2(attributes))
            "poll_firebase_triggered" -> firebaseTriggeredFunnelLiveData.postValue(Event2(attributes))
            "question_api_called" -> questionApiFunnelLiveData.postValue(Event2(attributes))
            else -> otherFunnelLiveData.postValue(Event2(attributes))
        }
    }

    /**
     * Registers the repository's question listener, which also delivers promotion updates and
     * funnel events, and its leaderboard listener for the current entity. It does nothing when
     * entityId is null. Parent, type and lesson are read at this moment, so later setter calls do
     * not reach the listener.
     */
    private fun startListening() {
        val id = entityId
        if (id != null) {
            questionsRepo.listenForQuestions(
                id, getParentId(), getParentType(), getLessonId(),
                object : ResponseCallback<Que> {
                    override fun onError(errorMsg: Any) {
                        super.onError(errorMsg)
                        // The error is reported only when it is an APIError or a
                        // FirebaseListenerError; see handleListenerError.
                        handleListenerError(id, errorMsg)
                    }

                    override fun onSuccess(data: Que) {
                        showQuestionWhenLive(data)
                    }
                },
                { promotion -> handlePromotionFirebaseModel(promotion) },
                object : FunnelCallback<PrinoVexFunnelAttributes> {
                    override fun onEvent(data: PrinoVexFunnelAttributes) {
                        logFunnelEvent(data)
                    }
                }
            )
            // A show signal is delayed and delivered only while leaderboardHidden is false; a hide
            // signal always goes through showLeaderboardAfterDelay.
            questionsRepo.listenForLeaderboard(id, object : ResponseCallback<LB> {
                override fun onSuccess(data: LB) {
                    if (data.show) {
                        if (!leaderboardHidden) {
                            showLeaderboardAfterDelay(data.wt, data.show)
                        }
                    } else if (!data.show) {
                        showLeaderboardAfterDelay(data.wt, data.show)
                    }
                }
            })
        }
    }

    /**
     * Ignores null. A promotion with showPromo false clears running promotion timers and returns.
     * Otherwise it adds another ticker to the promotion container without clearing earlier ones.
     */
    private fun startPromotionTimer(promotion: MasterclassPromotion?) {
        if (promotion == null) return
        if (!promotion.showPromo && !promotionDisposable.isDisposed) {
            promotionDisposable.clear()
            return
        }
        // duration is treated as seconds: for 10 seconds this gives 10000 one-millisecond ticks,
        // and the end is posted at tick 9000, one second before the stream would finish.
        val durationMillis = promotion.duration * 1000L
        promotionDisposable.add(
            Observable.interval(0L, 1L, TimeUnit.MILLISECONDS)
                .take(durationMillis)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it == durationMillis - 1000) {
                        promotionDisposable.clear()
                        promotionEndedLiveData.postValue(true)
                    }
                }
        )
    }

    /**
     * A null errorMsg becomes the string "null" through toString. Titles come from courseModule,
     * so they are null until a course module is loaded, and the class state is "live" or
     * "recorded".
     */
    private fun getFailureAttributes(
        entityId: String,
        errorMsg: String?,
        reason: String,
        questionId: String?,
        type: String?,
        isLive: Boolean
    ): PrinoVexFailureAttributes {
        val error = errorMsg.toString()
        val titles = courseModule?.data?.basicClassInfo?.titles
        val classState = if (isLive) "live" else "recorded"
        return PrinoVexFailureAttributes(reason, error, entityId, titles, questionId, type, classState)
    }

    /**
     * After this, submitAnswer's coroutine returns early and the select methods find no options to
     * change.
     */
    private fun clearCurrentQuestion() {
        currentQuestion = null
    }

    /**
     * Reads stats as a map of vote counts keyed "1" and "2", counted as yes and no. Example:
     * {"1":1,"2":2} gives a total of 3, yes 33.3 posted as 33 and no 66.7 posted as 66. Non-empty
     * stats post both percentages and start the summary timer; an empty stats object posts the
     * done signal at once and clears summary timers.
     */
    private fun showPrinoVexSummary(summary: PrinoVexSummary?) {
        if (summary != null) {
            val stats = summary.stats
            if (stats != null) {
                val statsObject = stats.asJsonObject
                if (statsObject != null) {
                    if (statsObject.size() > 0) {
                        val type = object : TypeToken<Map<String, Long>>() {}.type
                        val votes = Gson().fromJson<Map<String, Long>>(summary.stats, type)
                        val yesVotes = votes["1"] ?: 0L
                        val noVotes = votes["2"] ?: 0L
                        val total = (yesVotes + noVotes).toFloat()
                        val hundred = 100f
                        val yesPercent = yesVotes / total * hundred
                        val noPercent = noVotes / total * hundred
                        getPrinoVexSummaryLiveData().postValue(Event2(true))
                        getYesPercentLiveData().postValue(yesPercent.toInt())
                        getNoPercentLiveData().postValue(noPercent.toInt())
                        startSummaryTimer(summary.qType)
                    } else {
                        getPrinoVexSummaryDoneLiveData().postValue(Event2(true))
                        summaryDisposable.clear()
                    }
                }
            }
        }
    }

    /**
     * Grades each option against maco, the list of prompts read as integers. An option in maco is
     * marked correct; a marked option outside it is marked wrong; any other option gets null.
     * Per-option percentages use the prompt's vote count over the correct plus incorrect total
     * from stats.
     */
    private fun showMamcqSummary(summary: PrinoVexSummary?, options: List<Option>) {
        val studentsDetail = summary?.studentsDetail
        val votesMap: Map<String, String>? = summary?.stats?.let {
            val type = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson<Map<String, String>>(it, type)
        }
        var totalVotes = 0
        var correctPercentage = 0.0
        // The total is correct plus incorrect, and 0/0 gives NaN, which is turned into 0. Example:
        // incorrect 6 and correct 2 give a total of 8 and 25.0 percent correct.
        summary?.stats?.asJsonObject?.let { stats ->
            val incorrect = if (stats.has("incorrect")) stats.get("incorrect").asDouble else 0.0
            val correct = if (stats.has("correct")) stats.get("correct").asDouble else 0.0
            totalVotes = (incorrect + correct).toInt()
            correctPercentage = correct / totalVotes * 100
            if (correctPercentage.isNaN()) correctPercentage = 0.0
        }
        val updatedOptions = options.toMutableList()
        var correctCount = 0
        // correctCount adds one for each marked correct option and subtracts one for each marked
        // wrong option. Example: with maco [1,3], marking 1, 2 and 3 gives 1+(-1)+1 = 1, which is
        // not 2, so the answer is not counted as fully right.
        updatedOptions.forEachIndexed { index, option ->
            val isCorrect: Boolean?
            if (summary?.maco?.contains(option.prompt!!.toInt()) == true) {
                if (option.isChecked) correctCount++
                isCorrect = true
            } else if (summary?.maco?.contains(option.prompt!!.toInt()) == false && option.isChecked) {
                // a wrong option that was marked cancels out a correct one
                correctCount--
                isCorrect = false
            } else {
                isCorrect = null
            }
            // Example: prompt "2" with 4 votes out of a total of 8 gives 50.0; a zero total gives
            // NaN, which is stored as 0.0.
            val votes = votesMap?.get(option.prompt)?.toDouble() ?: 0.0
            val percentage = votes / totalVotes * 100
            // isChecked and isDeselected are reset so the result list shows no user marks;
            // isCorrect and percentage carry the outcome.
            updatedOptions[index] = option.copy(
                isChecked = false,
                isDeselected = false,
                isCorrect = isCorrect,
                percentage = if (percentage.isNaN()) 0.0 else percentage
            )
        }
        val result: ResultStatItem
        val leaderboard: LeaderboardItem2?
        if (correctCount == summary?.maco?.size) {
            if (submitting) {
                result = ResultStatItem(
                    R.string.live_poll_result_stat_right,
                    questionsRepo.getUserName(),
                    R.drawable.ic_tick_svg,
                    summary?.maco!!,
                    correctPercentage.toString()
                )
                leaderboard = if (summary.showLeaderBoard) {
                    LeaderboardItem2(
                        showMyInfo = summary.showMyInfoInLeaderBoard,
                        userName = questionsRepo.getUserName(),
                        rank = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                        rankers = summary.ranker,
                        timeTaken = summary.studentsDetail?.firstOrNull()?.tt,
                        userImage = questionsRepo.getUserDetails().image,
                        isCorrect = true
                    )
                } else {
                    null
                }
            } else {
                result = ResultStatItem(
                    title = R.string.live_poll_result_stat_skip,
                    userName = questionsRepo.getUserName(),
                    icon = R.drawable.ic_smile,
                    percentage = correctPercentage.toString()
                )
                leaderboard = if (summary != null && summary.showLeaderBoard) {
                    LeaderboardItem2(
                        userName = questionsRepo.getUserName(),
                        rankers = summary.ranker,
                        userImage = questionsRepo.getUserDetails().image,
                        rank = "--",
                        timeTaken = "Skipped"
                    )
                } else {
                    null
                }
            }
        } else if (studentsDetail != null || correctCount != 0) {
            result = ResultStatItem(
                R.string.live_poll_result_stat_wrong,
                questionsRepo.getUserName(),
                R.drawable.ic_noun_wrong,
                summary?.maco!!,
                correctPercentage.toString()
            )
            leaderboard = if (summary.showLeaderBoard) {
                LeaderboardItem2(
                    userName = questionsRepo.getUserName(),
                    rankers = summary.ranker,
                    userImage = questionsRepo.getUserDetails().image,
                    icon = R.drawable.ic_noun_wrong,
                    rank = "--",
                    isCorrect = false
                )
            } else {
                null
            }
        } else {
            result = ResultStatItem(
                title = R.string.live_poll_result_stat_skip,
                userName = questionsRepo.getUserName(),
                icon = R.drawable.ic_smile,
                percentage = correctPercentage.toString()
            )
            leaderboard = if (summary != null && summary.showLeaderBoard) {
                LeaderboardItem2(
                    userName = questionsRepo.getUserName(),
                    rankers = summary.ranker,
                    userImage = questionsRepo.getUserDetails().image,
                    rank = "--",
                    timeTaken = "Skipped"
                )
            } else {
                null
            }
        }
        // Clearing submitting makes the next summary count as skipped unless a new submit happens;
        // multiOptions keeps the graded list for the MAMCQ final-options post.
        submitting = false
        multiOptions = updatedOptions
        mamcqResultLiveData?.postValue(Event2(OptionsResult(updatedOptions, result, leaderboard)))
    }

    /**
     * Sums every count in stats, parsed from strings, to get the total. The option whose prompt
     * equals the summary's co value is marked correct, and a marked other option is marked wrong.
     * result and leaderboard are set when the loop reaches a marked option: right or wrong while
     * submitting, skipped otherwise.
     */
    private fun showMcqSummary(summary: PrinoVexSummary?, options: List<Option>) {
        val studentsDetail = summary?.studentsDetail
        val votesMap: Map<String, String>? = summary?.stats?.let {
            val type = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson<Map<String, String>>(it, type)
        }
        var totalVotes = 0
        if (votesMap != null) {
            for ((_, count) in votesMap) {
                totalVotes += count.toInt()
            }
        }
        val updatedOptions = options.toMutableList()
        var result: ResultStatItem? = null
        var leaderboard: LeaderboardItem2? = null
        updatedOptions.forEachIndexed { index, option ->
            val isCorrect: Boolean?
            if (option.prompt.equals(summary?.co)) {
                if (option.isChecked) {
                    if (isSubmitting()) {
                        result = ResultStatItem(
                            R.string.live_poll_result_stat_right,
                            questionsRepo.getUserName(),
                            R.drawable.ic_tick_svg
                        )
                        if (summary != null && summary.showLeaderBoard) {
                            leaderboard = LeaderboardItem2(
                                showMyInfo = summary.showMyInfoInLeaderBoard,
                                userName = questionsRepo.getUserName(),
                                rank = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                                rankers = summary.ranker,
                                timeTaken = summary.studentsDetail?.firstOrNull()?.tt,
                                userImage = questionsRepo.getUserDetails().image,
                                isCorrect = true
                            )
                        }
                    } else {
                        result = ResultStatItem(
                            R.string.live_poll_result_stat_skip,
                            questionsRepo.getUserName(),
                            R.drawable.ic_smile
                        )
                        if (summary != null && summary.showLeaderBoard) {
                            leaderboard = LeaderboardItem2(
                                showMyInfo = summary.showMyInfoInLeaderBoard,
                                userName = questionsRepo.getUserName(),
                                rankers = summary.ranker,
                                userImage = questionsRepo.getUserDetails().image,
                                rank = "--",
                                timeTaken = "Skipped"
                            )
                        }
                    }
                }
                isCorrect = true
            } else if (!option.prompt.equals(summary?.co) && option.isChecked) {
                if (isSubmitting()) {
                    result = ResultStatItem(
                        R.string.live_poll_result_stat_wrong,
                        questionsRepo.getUserName(),
                        R.drawable.ic_noun_wrong
                    )
                    if (summary != null && summary.showLeaderBoard) {
                        leaderboard = LeaderboardItem2(
                            showMyInfo = summary.showMyInfoInLeaderBoard,
                            userName = questionsRepo.getUserName(),
                            rankers = summary.ranker,
                            userImage = questionsRepo.getUserDetails().image,
                            icon = R.drawable.ic_noun_wrong,
                            rank = "--",
                            isCorrect = false
                        )
                    }
                } else {
                    result = ResultStatItem(
                        R.string.live_poll_result_stat_skip,
                        questionsRepo.getUserName(),
                        R.drawable.ic_smile
                    )
                    if (summary != null && summary.showLeaderBoard) {
                        leaderboard = LeaderboardItem2(
                            showMyInfo = summary.showMyInfoInLeaderBoard,
                            userName = questionsRepo.getUserName(),
                            rankers = summary.ranker,
                            userImage = questionsRepo.getUserDetails().image,
                            rank = "--",
                            timeTaken = "Skipped"
                        )
                    }
                }
                isCorrect = false
            } else {
                isCorrect = null
            }
            // Example: stats {"1":"3","2":"1"} give a total of 4, so option "1" gets 75.0 and
            // option "2" gets 25.0; a prompt missing from stats gets 0.
            var votes = 0.0
            if (votesMap != null) {
                val count = votesMap[option.prompt]
                if (count != null) {
                    votes = count.toDouble()
                }
            }
            updatedOptions[index] = option.copy(
                isChecked = false,
                isDeselected = false,
                isCorrect = isCorrect,
                percentage = if (totalVotes == 0) 0.0 else votes / totalVotes * 100
            )
        }
        // With no marked option and no studentsDetail, a skipped result is built after the loop.
        // If studentsDetail exists but nothing was marked, result and leaderboard stay null.
        if (studentsDetail == null && result == null) {
            result = ResultStatItem(
                R.string.live_poll_result_stat_skip,
                questionsRepo.getUserName(),
                R.drawable.ic_smile
            )
            if (summary != null && summary.showLeaderBoard) {
                leaderboard = LeaderboardItem2(
                    showMyInfo = summary.showMyInfoInLeaderBoard,
                    userName = questionsRepo.getUserName(),
                    rankers = summary.ranker,
                    userImage = questionsRepo.getUserDetails().image,
                    rank = "--",
                    timeTaken = "Skipped"
                )
            }
        }
        // Stored for getMcqOptionsResults and for the MCQ summary timer's final-options post.
        pollOptions = updatedOptions
        submitting = false
        mcqResultLiveData?.postValue(Event2(OptionsResult(updatedOptions, result, leaderboard)))
    }

    private fun showNumericalSummary(summary: PrinoVexSummary?) {
        numericalSummaryLiveData.postValue(Event2(true))
        var leaderboard: LeaderboardItem2? = null
        val studentsDetail = summary?.studentsDetail
        val userAnswer: Double? = if (!studentsDetail.isNullOrEmpty()) {
            summary?.studentsDetail?.firstOrNull()?.mo.toString().toDouble()
        } else {
            null
        }
        val rangeStart = summary?.range?.start!!
        val rangeEnd = summary.range?.end!!
        summary.stats.asJsonObject?.let { statsObject ->
            val incorrect = if (statsObject.has("incorrect")) statsObject.get("incorrect").asDouble else 0.0
            var correct = 0.0
            if (statsObject.has("correct")) {
                correct = statsObject.get("correct").asDouble
            }
            if (userAnswer != null) {
                // Example: with range 9.5..10.5, an answer of 10.0 is right; correct 3 and
                // incorrect 1 give a correct percentage of 75.0.
                if (userAnswer in rangeStart..rangeEnd) {
                    val correctPercentage = correct / (incorrect + correct) * 100
                    if (summary.showLeaderBoard) {
                        leaderboard = LeaderboardItem2(
                            showMyInfo = summary.showMyInfoInLeaderBoard,
                            userName = questionsRepo.getUserName(),
                            rank = summary.studentsDetail?.firstOrNull()?.rank.toString(),
                            rankers = summary.ranker,
                            timeTaken = summary.studentsDetail?.firstOrNull()?.tt,
                            userImage = questionsRepo.getUserDetails().image,
                            isCorrect = true
                        )
                    }
                    getRightSummaryLiveData().postValue(
                        Event2(
                            SummaryResult(
                                userAnswer = userAnswer,
                                correctPercentage = correctPercentage,
                                resultStat = ResultStatItem(
                                    R.string.live_poll_result_stat_right,
                                    questionsRepo.getUserName(),
                                    R.drawable.ic_tick_svg
                                ),
                                leaderboard = leaderboard
                            )
                        )
                    )
                } else {
                    // RIGHT_ANS holds only the range start. Example: with range 9.5..10.5 and an
                    // answer of 12, the map gets 9.5 and 12.0; correct 1 and incorrect 3 give 75.0
                    // wrong and 25.0 right.
                    val answerMap = mutableMapOf<String, Double>()
                    answerMap["RIGHT_ANS"] = rangeStart
                    answerMap["WRONG_ANS"] = userAnswer
                    val totalAudience = correct + incorrect
                    val hundred = 100.0
                    answerMap["WRONG_AUDIENCE_NUM"] = incorrect / totalAudience * hundred
                    answerMap["RIGHT_AUDIENCE_NUM"] = correct / totalAudience * hundred
                    val wrongLeaderboard = if (summary.showLeaderBoard) {
                        LeaderboardItem2(
                            showMyInfo = summary.showMyInfoInLeaderBoard,
                            icon = R.drawable.ic_noun_wrong,
                            userName = questionsRepo.getUserName(),
                            rankers = summary.ranker,
                            userImage = questionsRepo.getUserDetails().image,
                            rank = "--",
                            isCorrect = false
                        )
                    } else {
                        null
                    }
                    getWrongSummaryLiveData().postValue(
                        Event2(
                            SummaryResult(
                                resultStat = ResultStatItem(
                                    R.string.live_poll_result_stat_wrong,
                                    questionsRepo.getUserName(),
                                    R.drawable.ic_noun_wrong
                                ),
                                answerMap = answerMap,
                                leaderboard = wrongLeaderboard
                            )
                        )
                    )
                }
            } else {
                // With no user answer only the right answer and the right-audience share are sent,
                // along with a skipped leaderboard row.
                val answerMap = mutableMapOf<String, Double>()
                answerMap["RIGHT_ANS"] = rangeStart
                answerMap["RIGHT_AUDIENCE_NUM"] = correct / (incorrect + correct) * 100
                if (summary.showLeaderBoard) {
                    leaderboard = LeaderboardItem2(
                        showMyInfo = summary.showMyInfoInLeaderBoard,
                        userName = questionsRepo.getUserName(),
                        rankers = summary.ranker,
                        userImage = questionsRepo.getUserDetails().image,
                        rank = "--",
                        timeTaken = "Skipped"
                    )
                }
                getSkippedSummaryLiveData().postValue(
                    Event2(
                        SummaryResult(
                            resultStat = ResultStatItem(
                                R.string.live_poll_result_stat_skip,
                                questionsRepo.getUserName(),
                                R.drawable.ic_smile
                            ),
                            answerMap = answerMap,
                            leaderboard = leaderboard
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs for each promotion update from the question listener. It fetches details for the
     * current entity, attaches the promotion from the listener, posts success and starts the
     * promotion timer. A response without success posts a generic error, and any exception,
     * including a null entityId hitting the non-null assertion, is posted as an error.
     */
    private fun handlePromotionFirebaseModel(promotion: MasterclassPromotion?) {
        viewModelScope.launch {
            try {
                val details = questionsRepo.getMasterclassPromotionDetails(getEntityId()!!)
                if (details?.success == true) {
                    details.data?.promotion = promotion
                    getPromotionDetailsLiveData().value = RequestResult.Success(details)
                    startPromotionTimer(promotion)
                } else {
                    getPromotionDetailsLiveData().value = RequestResult.Error(Exception("Error"))
                }
            } catch (e: Exception) {
                getPromotionDetailsLiveData().value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts the timeout signal that matches the current type, compared exactly, then clears the
     * current question; an unmatched or null question posts nothing but is still cleared.
     */
    private fun onQuestionTimeout() {
        val question = currentQuestion
        if (question?.type.equals("mcq") || question?.type.equals("prinoVexMcq")) {
            mcqTimeoutLiveData.postValue(Event2(true))
        } else if (question?.type.equals("mamcq") || question?.type.equals("prinoVexMamcq")) {
            mamcqTimeoutLiveData.postValue(Event2(true))
        } else if (question?.type.equals("numerical") || question?.type.equals("prinoVexNumerical")) {
            numericalTimeoutLiveData.postValue(Event2(true))
        } else if (question?.type.equals("prinoVex")) {
            prinoVexTimeoutLiveData.postValue(Event2(true))
        }
        clearCurrentQuestion()
    }

    /**
     * Fetches the summary, then branches on qType. MCQ and MAMCQ prefer the options now held in
     * the result LiveData and fall back to the repository's saved options. With options, the
     * result is built and the summary timer started; without them, the last stored final options
     * are posted. The poll type starts its timer inside showPrinoVexSummary, and a null summary
     * matches no branch.
     */
    private fun getEntityQuestionSummary(questionId: String, question: Que) {
        viewModelScope.launch(summaryExceptionHandler) {
            try {
                // The loading signal is posted before the repository call, so it shows during the
                // fetch.
                getPollLoadingLiveData().postValue(Event2(true))
                val summary = questionsRepo.getQuestionSummary(
                    questionId,
                    getParentId(),
                    getParentType(),
                    getLessonId(),
                    getEntityId(),
                    question,
                    object : FunnelCallback<PrinoVexFunnelAttributes> {
                        override fun onEvent(data: PrinoVexFunnelAttributes) {
                            logFunnelEvent(data)
                        }
                    }
                )
                if (summary?.qType.equals("mcq") || summary?.qType.equals("prinoVexMcq")) {
                    // options marked on screen, else the ones saved for this question
                    val options = getMcqResultLiveData()?.value?.peekContent()?.options
                        ?: summary?.let { questionsRepo.getMcqOptions(questionId, it, isLiveClass()) }
                    if (options != null) {
                        showMcqSummary(summary, options)
                        summary?.qType?.let { startSummaryTimer(it) }
                    } else {
                        getMcqFinalOptionsLiveData().postValue(Event2(getMcqOptionsResults()))
                    }
                } else if (summary?.qType.equals("mamcq") || summary?.qType.equals("prinoVexMamcq")) {
                    val options = getMamcqResultLiveData()?.value?.peekContent()?.options
                        ?: summary?.let { questionsRepo.getMamcqOptions(questionId, it, isLiveClass()) }
                    if (options != null) {
                        showMamcqSummary(summary, options)
                        summary?.qType?.let { startSummaryTimer(it) }
                    } else {
                        getMamcqFinalOptionsLiveData().postValue(Event2(getMamcqResults()))
                    }
                } else if (summary?.qType.equals("numerical") || summary?.qType.equals("prinoVexNumerical")) {
                    showNumericalSummary(summary)
                    summary?.qType?.let { startSummaryTimer(it) }
                } else if (summary?.qType.equals("prinoVex")) {
                    showPrinoVexSummary(summary)
                }
            } catch (e: Exception) {
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = getEntityId() ?: "NA",
                        questionId = questionId,
                        questionType = question.type ?: "NA",
                        stage = "poll_summary_api_error",
                        errorMessage = e.message ?: "NA"
                    )
                )
                // setValue is used directly because viewModelScope runs on the main dispatcher;
                // the failure records an empty type string.
                getFailureLiveData().value = Event2(
                    getFailureAttributes(
                        getEntityId() ?: "",
                        e.message,
                        "prinovex summary api exception",
                        questionId,
                        "",
                        isLiveClass()
                    )
                )
            }
        }
    }

    /**
     * An APIError is reported with its qid and type as a live-state failure, and a
     * FirebaseListenerError as an onCancelled failure with an empty type; other error objects are
     * ignored.
     */
    private fun handleListenerError(entityId: String, error: Any) {
        when (error) {
            is APIError -> failureLiveData.value = Event2(
                getFailureAttributes(
                    entityId, error.errorMsg, "prinovex broke in live state", error.qid, error.type, isLive
                )
            )
            is FirebaseListenerError -> failureLiveData.value = Event2(
                getFailureAttributes(
                    entityId, error.errorMsg, "Firebase onCancelled triggered", error.qid, "", isLive
                )
            )
        }
    }

    /**
     * Ticks once per millisecond for the whole duration. Example: 30 seconds gives 30000 ticks. At
     * tick 29000 every countdown is cleared, the finished flag is posted, the summary is requested
     * and the timeout handled, in that order, because onQuestionTimeout clears the question that
     * fetchQuestionSummary reads. That same tick still posts (30000-29000)/1000 = 1 remaining
     * second.
     */
    private fun startQuestionTimer(seconds: Int) {
        val durationMillis = (seconds * 1000).toLong()
        durationLiveData.postValue(durationMillis)
        // Each call adds another interval without clearing earlier ones; the first to reach its
        // end step clears them all, and cancelPollTimer clears them as well.
        compositeDisposable.add(
            Observable.interval(0L, 1L, TimeUnit.MILLISECONDS)
                .take(durationMillis)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val elapsed = it.toInt()
                    val second = 1000L
                    // one second before the end the question closes and its summary is fetched
                    if (it == durationMillis - second) {
                        compositeDisposable.clear()
                        timerFinishedLiveData.postValue(true)
                        fetchQuestionSummary()
                        onQuestionTimeout()
                    }
                    val remainingSeconds = (durationMillis - it) / second
                    countdownLiveData.postValue(Pair(remainingSeconds, elapsed))
                }
        )
    }

    fun getMcqTimeoutLiveData() = mcqTimeoutLiveData

    fun setCourseModule(courseModuleResponse: CourseModuleResponse?) {
        courseModule = courseModuleResponse
    }

    fun getNumericalSummaryDoneLiveData() = numericalSummaryDoneLiveData

    fun setLessonId(lessonId: String) {
        this.lessonId = lessonId
    }

    fun getNumericalTimeoutLiveData() = numericalTimeoutLiveData

    /**
     * Read when requests are made, so values set after getEntity reach later summaries and submits
     * but not an already registered listener.
     */
    fun setParentId(parentId: String) {
        this.parentId = parentId
    }

    fun getEntityLoadedLiveData() = entityLoadedLiveData

    fun setParentType(parentType: String) {
        this.parentType = parentType
    }

    fun getLessonId() = lessonId

    /**
     * Affects only later show signals; a delayed show already scheduled still fires.
     */
    fun setLeaderboardHidden(hidden: Boolean) {
        this.leaderboardHidden = hidden
    }

    fun getPromotionDetailsLiveData() = promotionDetailsLiveData

    /**
     * Posts Loading, then Success only when success is the string "true" and data is non-null; any
     * other response posts a generic API error, and exceptions post themselves.
     */
    fun getMissedPollQuestion(missedQuestionRequest: MissedQuestionRequest) {
        viewModelScope.launch {
            getMissedQuestionLiveData().value = Event2(RequestResult.Loading(""))
            try {
                val response = questionsRepo.getMissedPollQuestion(missedQuestionRequest)
                if (response?.success == "true" && response.data != null) {
                    getMissedQuestionLiveData().value = Event2(RequestResult.Success(response.data!!))
                } else {
                    getMissedQuestionLiveData().value = Event2(RequestResult.Error(Throwable("API Error")))
                }
            } catch (e: Exception) {
                getMissedQuestionLiveData().value = Event2(RequestResult.Error(e))
            }
        }
    }

    fun getMissedQuestionLiveData() = missedQuestionLiveData

    fun getNoPercentLiveData() = noPercentLiveData

    /**
     * Goes through showQuestion, so answerLocked can still drop it.
     */
    fun showPendingQuestion() {
        showQuestion(pendingQuestion)
    }

    fun getValidationMessageLiveData() = validationMessageLiveData

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun setOngoingQuestion(question: OngoingQuestion?) {
        ongoingQuestionLiveData.value = Event2(question)
    }

    fun getErrorLiveData() = errorLiveData

    fun getParentId() = parentId

    fun getParentType() = parentType

    fun getFirebaseTriggeredFunnelLiveData() = firebaseTriggeredFunnelLiveData

    fun getFailureLiveData() = failureLiveData

    /** Submit answer for numerical, MCQ and MAMCQ questions */
    @Synchronized
    fun submitAnswer(source: Int, answer: String? = null, mamcqAnswer: List<String> = emptyList()) {
        // Set before the coroutine starts, so a summary arriving while the request is in flight
        // already counts this answer as submitted rather than skipped. @Synchronized covers only
        // this setup, not the suspended request.
        submitting = true
        viewModelScope.launch(submitExceptionHandler) {
            try {
                // With no current question, for example after a timeout, the coroutine ends
                // without calling the repository.
                val question = currentQuestion ?: return@launch
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = getEntityId() ?: "NA",
                        questionId = question.id ?: "NA",
                        questionType = question.type ?: "NA",
                        stage = "poll_submit_api_called"
                    )
                )
                submittedAnswer = SubmittedAnswer(answer, source, mamcqAnswer)
                val result = questionsRepo.submitAnswer(
                    question,
                    submittedAnswer,
                    getParentId(),
                    getParentType(),
                    getLessonId(),
                    getEntityId()
                )
                // Both signals are posted once the call returns, whatever its result.
                getPollLoadingLiveData().postValue(Event2(true))
                getAnswerSubmittedLiveData().postValue(Event2(true))
                // Poll-type answers, compared ignoring case, never set answerSubmitted and never
                // show the toast, so poll selections stay open.
                if (result == true && !question.type.equals("prinoVex", true)) {
                    answerSubmitted = true
                    getToastLiveData().value = Event2(R.string.answer_submitted)
                }
                if (result == true) {
                    logFunnelEvent(
                        PrinoVexFunnelAttributes(
                            entityId = getEntityId() ?: "NA",
                            questionId = question.id ?: "NA",
                            questionType = question.type ?: "NA",
                            stage = "poll_submit_api_success"
                        )
                    )
                }
            } catch (e: Exception) {
                // Clearing submitting on failure makes the coming summary treat the answer as
                // skipped.
                submitting = false
                logFunnelEvent(
                    PrinoVexFunnelAttributes(
                        entityId = entityId ?: "NA",
                        questionId = currentQuestion?.id ?: "NA",
                        questionType = currentQuestion?.type ?: "NA",
                        stage = "poll_submit_api_error",
                        errorMessage = e.message ?: "NA"
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                errorLiveData.postValue(Event2(e))
            }
        }
    }

    fun getOtherFunnelLiveData() = otherFunnelLiveData

    fun getUiRenderedFunnelLiveData() = uiRenderedFunnelLiveData

    fun getQuestionApiFunnelLiveData() = questionApiFunnelLiveData

    /**
     * Collects the prompts of checked options in list order, skipping null prompts; nothing is
     * submitted when none is checked.
     */
    fun submitMamcqAnswer(source: Int) {
        val markedOptions = ArrayList<String>()
        val options = currentQuestion?.en?.options
        if (options != null) {
            for (option in options) {
                if (option.isChecked) {
                    val prompt = option.prompt ?: continue
                    markedOptions.add(prompt)
                }
            }
        }
        if (markedOptions.isNotEmpty()) {
            submitAnswer(source, mamcqAnswer = markedOptions.toList())
        }
    }

    fun getSubmitFunnelLiveData() = submitFunnelLiveData

    /**
     * selectMcqOption leaves at most one option checked, so the list normally has one entry; only
     * the first is sent.
     */
    fun submitMcqAnswers(sourceFrom: Int) {
        val markedOptions = ArrayList<String>()
        val options = currentQuestion?.en?.options
        if (options != null) {
            for (option in options) {
                if (option.isChecked) {
                    val prompt = option.prompt ?: continue
                    markedOptions.add(prompt)
                }
            }
        }
        if (markedOptions.isNotEmpty()) {
            submitAnswer(sourceFrom, markedOptions[0])
        }
    }

    fun getSummaryFunnelLiveData() = summaryFunnelLiveData

    /**
     * Only an empty string is rejected; whitespace or non-numeric text is passed to the repository
     * as it is.
     */
    fun submitNumericalAnswer(answer: String, source: Int) {
        if (answer.isNotEmpty()) {
            submitAnswer(source, answer)
        } else {
            validationMessageLiveData.value = R.string.please_enter_answer
        }
    }

    /**
     * Shows whatever the repository returns for the given time; a null result changes nothing.
     */
    fun showQuestionFromDb(time: Long?) {
        showQuestion(questionsRepo.getQuestion(time))
    }

    fun getCountdownLiveData() = countdownLiveData

    fun getResultStatsLiveData() = resultStatsLiveData

    /**
     * Stops every question countdown without posting a timeout or fetching a summary, and unlocks
     * incoming questions.
     */
    fun cancelPollTimer() {
        compositeDisposable.clear()
        answerLocked = false
    }

    fun getLeaderboardLiveData() = leaderboardLiveData

    fun getOngoingQuestionLiveData() = ongoingQuestionLiveData

    /**
     * stop Firebase listeners
     */
    fun stopListening() {
        questionsRepo.stopListening()
    }

    fun getPrinoVexQuestionLiveData() = prinoVexQuestionLiveData

    fun fetchLivePollingQuestionsFromDb(entityId: String) {
        viewModelScope.launch(dbExceptionHandler) {
            questionsRepo.fetchLivePollingQuestionsFromDb(entityId)
        }
    }

    fun getMamcqQuestionLiveData() = mamcqQuestionLiveData

    /**
     * Missed questions go straight to showQuestion, skipping the go-live parking but not the
     * answerLocked check; errors are posted to errorLiveData.
     */
    fun fetchMissedQuestion(missedQuestionRequest: MissedQuestionRequest) {
        questionsRepo.fetchMissedQuestion(
            missedQuestionRequest,
            { question -> showQuestion(question) },
            { error -> errorLiveData.postValue(Event2(error)) }
        )
    }

    fun getMcqQuestionLiveData() = mcqQuestionLiveData

    /** Funnel events are only sent for live classes */
    fun logFunnelEvent(attributes: PrinoVexFunnelAttributes) {
        if (isLive) {
            sendFunnelEvent(attributes)
        }
    }

    fun getNumericalSummaryLiveData() = numericalSummaryLiveData

    fun getNumericalQuestionLiveData() = numericalQuestionLiveData

    fun getRightSummaryLiveData() = rightSummaryLiveData

    fun getSkippedSummaryLiveData() = skippedSummaryLiveData

    fun getWrongSummaryLiveData() = wrongSummaryLiveData

    fun getPollVisibleLiveData() = pollVisibleLiveData

    fun getMamcqResultLiveData() = mamcqResultLiveData

    fun getDurationLiveData() = durationLiveData

    fun getMcqResultLiveData() = mcqResultLiveData

    fun getAutoPollingFunnelLiveData() = autoPollingFunnelLiveData

    fun getPrinoVexSummaryLiveData() = prinoVexSummaryLiveData

    fun getWaitTimeBuffer() = questionsRepo.getWaitTimeBuffer()

    fun isSubmitting() = submitting

    fun getAppContext() = appContext

    fun getToastLiveData() = toastLiveData

    fun getMamcqResults() = multiOptions

    fun getPollButtonFunnelLiveData() = pollButtonFunnelLiveData

    fun getMcqOptionsResults() = pollOptions

    fun getYesPercentLiveData() = yesPercentLiveData

    /**
     * Stores the id; a null fromLiveClass keeps the previous isLive. Live classes start the
     * listeners and signal loaded at once. Recorded classes load the course module in a coroutine
     * and signal loaded afterwards. The try block covers only the synchronous work; failures
     * inside the coroutine go to entityExceptionHandler instead.
     */
    fun getEntity(entityId: String, fromLiveClass: Boolean?) {
        this.entityId = entityId
        if (fromLiveClass != null) {
            isLive = fromLiveClass
        }
        try {
            if (isLive) {
                startListening()
                entityLoadedLiveData.value = Event2(true)
            } else {
                viewModelScope.launch(entityExceptionHandler) {
                    setCourseModule(
                        questionsRepo.getCourseModule(
                            entityId,
                            parentId = getParentId(),
                            parentType = getParentType(),
                            lessonId = getLessonId()
                        )
                    )
                    getEntityLoadedLiveData().value = Event2(true)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            failureLiveData.value =
                Event2(getFailureAttributes(entityId, e.message, "prinovex ques api error", "", "", isLive))
            errorLiveData.value = Event2(e)
        }
    }

    /**
     * Clears every timer container and the repository's disposables; stopListening is a separate
     * call.
     */
    override fun onCleared() {
        super.onCleared()
        liveDisposable.clear()
        summaryDisposable.clear()
        questionsRepo.clearDisposables()
        leaderboardDisposable.clear()
        compositeDisposable.clear()
        promotionDisposable.clear()
    }

    fun getEntityId() = entityId

    /**
     * Builds a one-time worker that needs a connected network, passing the entity as moduleId plus
     * the lesson, parent and parent type. It is tagged and named from SYNC_LIVE_POLL and queued
     * with the REPLACE policy. Nothing is queued without an entityId.
     */
    fun enqueueSyncWorker() {
        val id = entityId
        if (id != null) {
            val inputData = Data.Builder()
                .putString("moduleId", id)
                .putString("lessonId", getLessonId())
                .putString("parentId", getParentId())
                .putString("parentType", getParentType())
                .build()

            val courseModuleWorkId = WorkManagerUtil.WorkerTypes.SYNC_LIVE_POLL
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val courseModuleWorkRequest =
                OneTimeWorkRequest.Builder(SyncLivePollingSubmittedAnswersWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .addTag(courseModuleWorkId.getTag())
                    .build()

            WorkRequestEnqueuer.enqueueIfNotActive(
                courseModuleWorkRequest,
                getAppContext(), courseModuleWorkId.name, needRetry = true, ExistingWorkPolicy.REPLACE
            )
        }
    }

    fun getTimerFinishedLiveData() = timerFinishedLiveData

    fun isLiveClass() = isLive

    fun getPromotionEndedLiveData() = promotionEndedLiveData

    fun setAnswerLocked(locked: Boolean) {
        answerLocked = locked
    }

    fun getAnswerSubmittedLiveData() = answerSubmittedLiveData

    /**
     * Turning it off does not show a parked question; showPendingQuestion has to be called for
     * that.
     */
    fun setInGoLive(liveClassFlag: Boolean) {
        inGoLive = liveClassFlag
    }

    fun getPollLoadingLiveData() = pollLoadingLiveData

    fun getPrinoVexSummaryDoneLiveData() = prinoVexSummaryDoneLiveData

    fun getPrinoVexTimeoutLiveData() = prinoVexTimeoutLiveData

    fun getMamcqFinalOptionsLiveData() = mamcqFinalOptionsLiveData

    fun saveQuestion(que: Que?) {
        viewModelScope.launch {
            questionsRepo.saveQuestion(que)
        }
    }

    fun getMamcqTimeoutLiveData() = mamcqTimeoutLiveData

    /**
     * Toggles by the stored state, not by clickedAnswer's own flag: if the option with the same
     * prompt is checked, it becomes clickedAnswer with isChecked false; otherwise it becomes
     * clickedAnswer as passed. Other options stay as they are.
     */
    fun selectMamcqOption(clickedAnswer: Option) {
        if (!answerSubmitted) {
            val tempOptions: MutableList<Option>? = currentQuestion?.en?.options?.toMutableList()
            tempOptions?.forEachIndexed { itr, _ ->
                if (tempOptions[itr].prompt == clickedAnswer.prompt) {
                    // Toggling marked value for List of options
                    if (tempOptions[itr].isChecked) {
                        tempOptions[itr] = clickedAnswer.copy(isChecked = false)
                    } else {
                        tempOptions[itr] = clickedAnswer
                    }
                }
            }
            // The posted result holds only options; getEntityQuestionSummary reads these first
            // when grading. Writing the list back to currentQuestion lets submitMamcqAnswer see
            // the marks.
            mamcqResultLiveData?.postValue(Event2(tempOptions?.let { OptionsResult(it) }))
            currentQuestion?.en?.options = tempOptions
        } else {
            toastLiveData.value = Event2(R.string.live_poll_already_submitted)
        }
    }

    fun getMcqFinalOptionsLiveData() = mcqFinalOptionsLiveData

    /**
     * Single choice: the option with the same prompt is replaced by clickedAnswer, and every other
     * option is set unchecked and deselected, so at most one stays checked.
     */
    fun selectMcqOption(clickedAnswer: Option) {
        if (!answerSubmitted) {
            val tempOptions: MutableList<Option>? = currentQuestion?.en?.options?.toMutableList()
            tempOptions?.forEachIndexed { itr, _ ->
                if (tempOptions[itr].prompt == clickedAnswer.prompt) {
                    tempOptions[itr] = clickedAnswer
                } else {
                    tempOptions[itr] = tempOptions[itr].copy(isChecked = false, isDeselected = true)
                }
            }
            // As with MAMCQ, this result feeds the summary's options, and the write-back lets
            // submitMcqAnswers find the checked prompt.
            mcqResultLiveData?.postValue(Event2(tempOptions?.let { OptionsResult(it) }))
            currentQuestion?.en?.options = tempOptions
        } else {
            toastLiveData.value = Event2(R.string.live_poll_already_submitted)
        }
    }
}
