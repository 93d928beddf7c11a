/*
 * Builds the display state of one quiz or test: it fetches the test overview and the student's
 * event record in parallel, derives registration and timing flags from them against the current
 * time, then picks a call-to-action string resource and an optional countdown text. The flags are
 * written into the fetched response object itself, and the later steps read them back from it, so
 * those steps must run after the flags are set. A separate call records a test's status through
 * the live-panel repository.
 */
package live.quizzes

import android.content.res.Resources
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponse
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.StudentRepository
import com.dornerio.tbapp.resource_module.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.testseries.livepanel.LivePanelRepository

class LiveQuizzesRepo(
    resources: Resources
) : BaseRepo() {

    /**
     * Retrofit client for the overview endpoint, built from the base repository's Retrofit
     * instance when this repo is constructed.
     */
    private val quizApi: QuizApi = getRetrofit().create(QuizApi::class.java)
    private val testRepo = StudentRepository()
    /**
     * Built from the caller's Resources; used here only by logTestStatus.
     */
    private val resourceHelper = LivePanelRepository(resources)

    // Picks the string resource of the call-to-action button for the quiz state, or -1 for none.
    private fun computeCta(
        isQuizRegistered: Boolean,
        isQuizAvailable: Boolean,
        isQuizEnded: Boolean,
        isQuizStarted: Boolean,
        isQuizExpired: Boolean,
        isQuizAttempted: Boolean,
        isResultOut: Boolean,
        isTestLive: Boolean,
        isQuiz: Boolean
    ): Int {
        // Starts at -1 and is replaced by whichever branch matches; within each when, the first
        // true case wins, so the order of the cases sets the priority.
        var ctaText = -1
        if (isTestLive) {
            ctaText = when {
                // For a live test already attempted, registration is checked before status: not
                // registered and not started gives register even if a result is out, and started
                // with no result gives check_status.
                isQuizAttempted -> when {
                    (!isQuizRegistered && !isQuizStarted) -> R.string.register
                    isQuizStarted && !isResultOut -> R.string.check_status
                    isResultOut && !isQuizExpired -> R.string.view_results
                    isQuizExpired -> {
                        if (isQuiz) R.string.quiz_expired
                        else R.string.test_expired
                    }
                    isQuizRegistered -> R.string.registered
                    else -> -1
                }
                // Not attempted: an unregistered user of a test that has not started sees
                // register; an available, started, unended test shows start_quiz or start_test.
                !isQuizRegistered && !isQuizStarted -> R.string.register
                isQuizAvailable && isQuizStarted && !isQuizEnded -> {
                    if (isQuiz) {
                        R.string.start_quiz
                    } else {
                        R.string.start_test
                    }
                }
                // Ended but not yet past availTill shows the over text; once expired, the expired
                // text takes its place.
                isQuizEnded && !isQuizExpired -> {
                    if (isQuiz) {
                        R.string.quiz_over
                    } else {
                        R.string.test_over
                    }
                }
                isQuizExpired -> {
                    if (isQuiz) {
                        R.string.quiz_expired
                    } else {
                        R.string.test_expired
                    }
                }
                isQuizRegistered -> R.string.registered
                else -> -1
            }
        } else {
            // Non-live tests ignore registration, start and end. Attempted ones show results,
            // expired or start text, and unattempted ones show expired or start text, so a
            // non-live CTA is never -1.
            ctaText = when {
                isQuizAttempted -> {
                    when {
                        isResultOut && !isQuizExpired -> R.string.view_results
                        isQuizExpired -> {
                            if (isQuiz) {
                                R.string.quiz_expired
                            } else {
                                R.string.test_expired
                            }
                        }
                        else -> {
                            if (isQuiz) {
                                R.string.start_quiz
                            } else {
                                R.string.start_test
                            }
                        }
                    }
                }

                isQuizExpired -> {
                    if (isQuiz) {
                        R.string.quiz_expired
                    } else {
                        R.string.test_expired
                    }
                }

                else -> {
                    if (isQuiz) {
                        R.string.start_quiz
                    } else {
                        R.string.start_test
                    }
                }
            }
        }

        return ctaText
    }

    /**
     * Calls the overview endpoint; network or HTTP failures are thrown to getQuizResponse.
     */
    private suspend fun fetchQuizResponse(testId: String): QuizResponse {
        return quizApi.fetchOverview(testID = testId)
    }

    /**
     * Can return null; isResultOut2 treats that as results not out.
     */
    private fun addThirtyMinutes(endTime: Date): Date? {
        return DateFormatting.addTimeToDate(endTime, 30, TimeUnit.MINUTES)
    }

    /**
     * Goes through getRepo, so it uses the same StudentRepository instance held in testRepo.
     */
    private suspend fun fetchStudentResponse(): EventGsonStudent {
        return getRepo().fetchEventStudent()
    }

    // Countdown text for live tests; only shown when the start or end is at most 15 days away.
    private fun buildCountdownText(quiz: QuizResponseData, isQuiz: Boolean): String? {
        // Only live tests get a countdown; every other path falls through to the null at the end.
        if (quiz.testDetails.isLive) {
            // While running, counts toward the end time: 1 gives the singular day, 2 to 15 the
            // plural, and 0 switches to a finer difference from now to the end. Any other count
            // returns null.
            if (quiz.isQuizAvailable && quiz.isQuizStarted && !quiz.isQuizEnded) {
                val endDate = Common.parseDate(quiz.testDetails.endTime)
                val currentDate = Calendar.getInstance().time
                val days = DateFormatting.daysBetween(endDate, currentDate)
                return if (days in 1..15) {
                    if (days == 1) {
                        if (isQuiz) {
                            "Quiz Ends in $days day"
                        } else {
                            "Test Ends in $days day"
                        }
                    } else {
                        if (isQuiz) {
                            "Quiz Ends in $days days"
                        } else {
                            "Test Ends in $days days"
                        }
                    }
                } else if (days == 0) {
                    // Same-day case: the wording depends on Common.formatTimeDifference from the
                    // current time to the end time.
                    if (isQuiz) {
                        "Quiz Ends in ${Common.formatTimeDifference(
                            Calendar.getInstance().time,
                            Common.parseDate(quiz.testDetails.endTime)
                        )}"
                    } else {
                        "Test Ends in ${Common.formatTimeDifference(
                            Calendar.getInstance().time,
                            Common.parseDate(quiz.testDetails.endTime)
                        )}"
                    }
                } else null
            } else if (quiz.isQuizAvailable && !quiz.isQuizStarted) {
                // Available but not started: the same day rules apply, counting toward the start
                // time instead of the end. Started tests that are unavailable or ended get no
                // text.
                val startDate = Common.parseDate(quiz.testDetails.startTime)
                val currentDate = Calendar.getInstance().time
                val days = DateFormatting.daysBetween(startDate, currentDate)
                return if (days in 1..15) {
                    if (days == 1) {
                        if (isQuiz) {
                            "Quiz Starts in $days day"
                        } else {
                            "Test Starts in $days day"
                        }
                    } else {
                        if (isQuiz) {
                            "Quiz Starts in $days days"
                        } else {
                            "Test Starts in $days days"
                        }
                    }
                } else if (days == 0) {
                    if (isQuiz) {
                        "Quiz Starts in ${Common.formatTimeDifference(
                            Calendar.getInstance().time,
                            Common.parseDate(quiz.testDetails.startTime)
                        )}"
                    } else {
                        "Test Starts in ${Common.formatTimeDifference(
                            Calendar.getInstance().time,
                            Common.parseDate(quiz.testDetails.startTime)
                        )}"
                    }
                } else null
            }
        }

        return null
    }

    /**
     * Exact, case-sensitive match of the test id against the student's registered test ids.
     */
    private fun containsTest(tests: MutableList<String>, test: String): Boolean {
        return tests.contains(test)
    }

    // Results count as out 30 minutes after the end time.
    private fun isResultOut2(endTime: Date): Boolean {
        // Example: an end time of 10:00 gives 10:30, so at exactly 10:30 the result is not out
        // yet, and just after it the result is out.
        val dateWithAddedMinutes = addThirtyMinutes(endTime)
        val timeStampWithAddedMinutesDate = dateWithAddedMinutes
        val currentTimeDate = DateFormatting.now()

        if (dateWithAddedMinutes != null) {
            return currentTimeDate.after(timeStampWithAddedMinutesDate)
        }

        return false
    }

    private fun buildState(
        quizResponse: QuizResponse,
        quizzesRegistration: EventGsonStudent,
        testId: String,
        isQuiz: Boolean
    ): QuizResult {
        // Registration is only set when the student record has a test list; with a null list, the
        // flag keeps whatever value the response already carried.
        quizzesRegistration.data.tests?.let {
            quizResponse.data.quizRegistered = containsTest(it, testId)
        }
        val quizStartTimeInMillis = Common.parseDate(quizResponse.data.testDetails.startTime)
        val quizEndTimeInMillis = Common.parseDate(quizResponse.data.testDetails.endTime)
        val quizAvailTillInMillis = Common.parseDate(quizResponse.data.testDetails.availFrom)
        val quizAvailFromInMills = Common.parseDate(quizResponse.data.testDetails.availTill)
        // Results are judged from the end time, not from the availability window.
        val showResultsButton = isResultOut2(quizEndTimeInMillis)
        val now = DateFormatting.now()

        // Available means now is strictly after availFrom and strictly before availTill; expired
        // means now is after availTill.
        quizResponse.data.quizAvailable =
            now.after(quizAvailTillInMillis) && now.before(quizAvailFromInMills)
        // All comparisons are strict and use one now snapshot, so the flags agree with each other;
        // at exactly the start time, started is still false.
        quizResponse.data.quizEnded = now.after(quizEndTimeInMillis)
        quizResponse.data.quizStarted = now.after(quizStartTimeInMillis)
        quizResponse.data.quizExpired = now.after(quizAvailFromInMills)
        quizResponse.data.resultOut = showResultsButton

        // Runs after all flags are stored, since it reads them back from quizResponse.data.
        quizResponse.data.cta = computeCta(
            quizResponse.data.isQuizRegistered,
            quizResponse.data.isQuizAvailable,
            quizResponse.data.isQuizEnded,
            quizResponse.data.isQuizStarted,
            quizResponse.data.isQuizExpired,
            quizResponse.data.submission.isAttempted,
            quizResponse.data.isResultOut,
            quizResponse.data.testDetails.isLive,
            isQuiz
        )
        // Computed last because it reads the availability, start and end flags just set.
        quizResponse.data.dateToShow = buildCountdownText(quizResponse.data, isQuiz)

        return QuizResult(quizResponse, quizzesRegistration)
    }

    suspend fun getQuizResponse(testId: String, isQuiz: Boolean): QuizResult? {
        // Both requests start concurrently on the IO dispatcher; if either throws, the exception
        // leaves withContext and cancels the other, so no partial state is built.
        return withContext(ioDispatcher) {
            val deferredQuizDetails = async { fetchQuizResponse(testId) }
            val deferredQuizRegistered = async { fetchStudentResponse() }
            buildState(
                deferredQuizDetails.await(),
                deferredQuizRegistered.await(),
                testId,
                isQuiz
            )
        }
    }

    /**
     * Exposes the shared StudentRepository instance.
     */
    fun getRepo() = testRepo

    suspend fun logTestStatus(testId: String, expiryDate: String) = withContext(ioDispatcher) {
        // blockingGet blocks the IO-dispatcher thread until observeTest yields its value or throws
        // its error, while the calling coroutine stays suspended.
        resourceHelper.observeTest(testId, expiryDate).blockingGet()
    }
}
