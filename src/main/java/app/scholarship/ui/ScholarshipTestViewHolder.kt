/*
 * Binds one scholarship test card and turns taps on it into navigation, registration or test
 * launches. bind copies the server time into curTime, sizes the card, fills the meta line,
 * countdown, image, CTA and registered count, then attaches click listeners that capture the bound
 * test. Tapping the card opens the detail screen. Tapping the CTA runs a decision tree over the
 * test's availability, timing, attempt and result state. That tree either registers the user
 * through ScholarshipTestDetailRepo off the main thread, or hands launch parameters with the
 * context to ScholarshipChannel. The holder keeps goalId and the card's original width across
 * binds.
 */
package app.scholarship.ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.image.setDebouncedClick
import app.course.helpers.TestSeriesSectionHelper
import app.scholarship.binding.ScholarshipTestItemBinding
import app.scholarship.detail.GotItTooltip
import app.scholarship.detail.ScholarshipChannel
import app.scholarship.detail.ScholarshipTestDetailRepo
import app.skill.explore.SkillExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PitchedProductEvent
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.scholarship_module.scholarshipTest.survey.ScholarshipSurveyActivity
import de.greenrobot.event.EventBus
import analytics.attributes.EventPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList", "TooManyFunctions")
class ScholarshipTestViewHolder(
    private val context: Context,
    private val binding: ScholarshipTestItemBinding,
    private val fromScreen: String = ""
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only true here lets isAnalysisAvailable report analysis as available; it also needs the time
     * condition.
     */
    private var analysisEnabled = false
    /**
     * Set from the tapped test's goalId and passed into promo launch parameters; a test with a
     * null goalId leaves the value from an earlier tap.
     */
    private var goalId: String = ""
    /**
     * The layout width from before the first full-width change. It stays null until
     * adjustFullWidth runs, and it is captured only once so later binds can restore it.
     */
    private var defaultWidth: Int? = null

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup) = ScholarshipTestViewHolder(
            context,
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.scholarship_module.R.layout.scholarship_test_item,
                viewGroup,
                false
            )
        )
    }

    fun setGoalId(goalId: String) {
        this.goalId = goalId
    }

    /**
     * Maps the first servesFrom entry to the source key sent in scholarship analytics: "goalSubs"
     * becomes "super", "select" and "skill" pass through, and anything else becomes an empty
     * string.
     */
    private fun mapSourceKey(serves: String): String = when (serves) {
        "select" -> "select"
        "skill" -> "skill"
        "goalSubs" -> "super"
        else -> ""
    }

    /**
     * Tests serving "goalSubs" are identified by their goal id; every other source uses the course
     * id.
     */
    private fun pickId(test: TestSeriesSectionTest, serves: String): String? = if (serves == "goalSubs") {
        test.goalId
    } else {
        test.courseId
    }

    /**
     * Packs test details into the fields of a generic EventPayload, with empty strings for null
     * values. Only the first servesFrom entry is read. With none, errorCode and status are not
     * set. For example, servesFrom ["goalSubs"] gives errorCode "super" and status equal to the
     * test's goalId.
     */
    private fun buildScholarshipDetails(test: TestSeriesSectionTest): EventPayload {
        val servesFrom = test.servesFrom?.getOrNull(0)

        return EventPayload().apply {
            pageName = test.courseId ?: ""
            sourceScreen = test.courseName ?: ""
            paymentMode = "Scholarship Details"
            orderId = test.targetTitlesString ?: ""
            userId = test.targetGroupTitlesString ?: ""
            couponCode = test.superGroupTitlesString ?: ""
            planName = test.startTime ?: ""
            examName = test.endTime ?: ""
            bannerText = test.title ?: ""
            cta = test.id ?: ""
            setReservedTwo(test.title)
            setReservedOne(fromScreen)
            if (servesFrom != null) {
                errorCode = mapSourceKey(servesFrom)
                status = pickId(test, servesFrom) ?: ""
            }
        }
    }

    /**
     * Does nothing for an unavailable test. Before the start time, it registers a user who is not
     * yet registered. While the test runs, an attempted test opens the promo screen and an
     * unattempted one opens the questions with instructions. After the end, only attempted tests
     * open the promo screen. Once results are out, the test must also not be expired.
     */
    private fun handleTestClick(test: TestSeriesSectionTest) {
        test.goalId?.let { setGoalId(it) }
        if (test.isAvailable()) {
            if (test.isTestStarted()) {
                if (test.isTestEnded()) {
                    if (test.isResultOut()) {
                        // After results are out, an expired or unattempted test opens nothing.
                        if (!test.isExpired() && test.isAttempted()) {
                            val endTime = AppUtils.parseServerTime(test.endTime)
                            launchPromo(
                                TestPromoStartParams(
                                    test.id,
                                    -1,
                                    IsFullAnalysis = isAnalysisAvailable(endTime, test.analysisAfter),
                                    endTime = endTime,
                                    type = test.testType,
                                    courseId = test.course.id,
                                    testName = test.title,
                                    isScholarshipTest = true,
                                    scholarshipId = test.scholarshipId,
                                    goalId = goalId
                                )
                            )
                        }
                    } else {
                        if (test.isAttempted()) {
                            val endTime = AppUtils.parseServerTime(test.endTime)
                            launchPromo(
                                TestPromoStartParams(
                                    test.id,
                                    -1,
                                    isAnalysisAvailable(endTime, test.analysisAfter),
                                    endTime = endTime,
                                    type = test.testType,
                                    courseId = test.course.id,
                                    testName = test.title,
                                    isScholarshipTest = true,
                                    scholarshipId = test.scholarshipId,
                                    goalId = goalId
                                )
                            )
                        }
                    }
                } else {
                    if (test.isAttempted()) {
                        val endTime = AppUtils.parseServerTime(test.endTime)

                        launchPromo(
                            TestPromoStartParams(
                                test.id,
                                -1,
                                isAnalysisAvailable(endTime, test.analysisAfter),
                                endTime = endTime,
                                type = test.testType,
                                courseId = test.course.id,
                                testName = test.title,
                                isScholarshipTest = true,
                                scholarshipId = test.scholarshipId,
                                goalId = goalId
                            )
                        )
                    } else {
                        openTestQuestions(test, true)
                    }
                }
            } else {
                if (!test.isRegistered) {
                    // Both events are tracked before the registration request is sent, so they are
                    // recorded even when the request fails.
                    Analytics.trackEvent(TestRegisteredEvent(test, "Select"), context)
                    if (test.isScholarship) {
                        val scholarshipDetails = buildScholarshipDetails(test)
                        Analytics.trackEvent(
                            PitchedProductEvent(scholarshipDetails, "scholarship_test_registered"),
                            context
                        )
                    }
                    registerForTest(test)
                }
            }
        }
    }

    /**
     * Compares the end time plus analysisAfter minutes with the current time, and requires that
     * compareDates does not return 1. For example, an end of 10:00 with analysisAfter 30 compares
     * 10:30 against now.
     */
    private fun isAnalysisAvailable(endTime: Date, analysisAfter: Long) =
        AppUtils.compareDates(DateFormatting.addTimeToDate(endTime, analysisAfter, TimeUnit.MINUTES), Date()) != 1 && analysisEnabled

    /**
     * Converts the section test into a test model and sends it with the original test. A null
     * testSection becomes an empty category.
     */
    private fun openTestQuestions(test: TestSeriesSectionTest, showInstructions: Boolean) {
        val category = test.testSection ?: ""
        val t = TestSeriesSectionHelper.toTestModel(test)

        val bundle = TestQuestionsActivityParams().apply {
            testId = test.id
            this.showInstructions = showInstructions
            this.test = t
            this.category = category
            testSeriesSectionTest = test
        }
        launchQuestions(bundle)
    }

    /**
     * Passes fromScreen as the current analytics screen, not this holder's fromScreen field.
     */
    private fun openTestDetail(test: TestSeriesSectionTest) {
        val intent = Intent(itemView.context, ScholarshipTestDetailActivity::class.java)
        intent.putExtra("test_id", test.id)
        intent.putExtra("test_name", test.title)
        intent.putExtra("scholarship_id", test.scholarshipId)
        intent.putExtra("fromScreen", Analytics.getFirebaseCurrentScreen())
        intent.putExtra("goal_id", test.goalId)
        intent.putExtra("goal_title", test.goalTitle)
        itemView.context.startActivity(intent)
    }

    /**
     * Quiz tests register as "liveQuiz" and all others as "liveTest". The request runs on the io
     * scheduler and its result is handled on the main thread, where the views may be touched.
     */
    private fun registerForTest(test: TestSeriesSectionTest) {
        val resources = itemView.context.resources
        val repo = ScholarshipTestDetailRepo(resources)
        val type = if (test.isTypeQuiz) "liveQuiz" else "liveTest"
        // Shows the in-progress label at once. After a failure the CTA is resolved again from the
        // test.
        binding.scholarshipRegisterTv.text = context.getString(R.string.registering)
        repo.fetchByIdAndType(test.id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onRegisterSuccess(test, this@ScholarshipTestViewHolder, result) }, { e ->
                updateCta(test)
                onRegisterError(e)
            })
    }

    /**
     * The test is marked registered before updateCta recomputes the CTA from it. The survey screen
     * opens only while the user survey is not completed.
     */
    private fun onRegisterSuccess(test: TestSeriesSectionTest, holder: ScholarshipTestViewHolder, result: Any?) {
        test.cta = LiveStatusConstants.REGISTERED
        test.isRegistered = true

        val tooltip = GotItTooltip()
        tooltip.show(
            holder.itemView.context,
            holder.itemView.context.getString(R.string.we_will_notify_you_on_sms),
            null
        )

        holder.updateCta(test)

        if (!AppPreferences.isUserSurveyCompleted()) {
            holder.openSurvey(test)
        }
    }

    private fun openSurvey(test: TestSeriesSectionTest) {
        val intent = Intent(itemView.context, ScholarshipSurveyActivity::class.java)
        intent.putExtra("test_id", test.id)
        intent.putExtra("test_name", test.title)
        intent.putExtra("scholarship_id", test.scholarshipId)
        itemView.context.startActivity(intent)
    }

    /**
     * Opens nothing itself: the context and parameters are sent together on ScholarshipChannel,
     * and a receiver of that channel does the launch.
     */
    private fun launchQuestions(params: TestQuestionsActivityParams) {
        ScholarshipChannel.sendData(Pair(itemView.context, params))
    }

    /**
     * Uses the same channel as launchQuestions; receivers tell the two apart by the parameter type
     * in the pair.
     */
    private fun launchPromo(params: TestPromoStartParams) {
        ScholarshipChannel.sendData(Pair(itemView.context, params))
    }

    @Suppress("LabeledExpression")
    private fun bindClickListeners(test: TestSeriesSectionTest) {
        // The detail screen opens for every card tap. Skill courses post
        // SkillExploreActivityEventAttributes and all other tests post SelectExploreEvent, both
        // with the test title.
        binding.scholarshipTestItemCardCl.setDebouncedClick {
            openTestDetail(test)
            if (test.isSkillCourse) {
                EventBus.getDefault().post(
                    SkillExploreActivityEventAttributes(
                        "ScholarshipTestOpened",
                        test.title
                    )
                )
            } else {
                EventBus.getDefault().post(
                    SelectExploreEvent(
                        "ScholarshipTest",
                        test.title
                    )
                )
            }
        }
        // handleTestClick runs first, so the posted label is the CTA text after that call. When
        // registration starts, it is already the registering label.
        binding.scholarshipRegisterTv.setDebouncedClick {
            handleTestClick(test)
            if (test.isSkillCourse) {
                EventBus.getDefault()
                    .post(
                        SkillExploreActivityEventAttributes(
                            "ScholarshipTestOpened", binding.scholarshipRegisterTv.text.toString()
                        )
                    )
            } else {
                EventBus.getDefault()
                    .post(
                        SelectExploreEvent("ScholarshipTest", binding.scholarshipRegisterTv.text.toString())
                    )
            }
        }

        // The icon starts the same action as the CTA text but posts no explore event.
        binding.scholarshipRegisterIv.setDebouncedClick {
            handleTestClick(test)
        }
    }

    /**
     * registerCta returns -1 when there is no CTA to show, and then the text and icon keep what
     * they showed before. The registered string gets the tick icon; every other CTA gets the
     * rounded arrow.
     */
    private fun updateCta(test: TestSeriesSectionTest) {
        test.cta = TestSeriesSectionHelper.registerCta(test)
        if (test.cta != -1) {
            binding.scholarshipRegisterTv.text = itemView.context.getString(test.cta)
            if (test.cta == R.string.registered) {
                binding.scholarshipRegisterIv.setImageResource(R.drawable.ic_tick_blue)
            } else {
                binding.scholarshipRegisterIv.setImageResource(R.drawable.ic_arrow_blue_rounded)
            }
        }
    }

    /**
     * Only the first language is shown. For example, 20 questions, 30 minutes, 100 marks and
     * languages [English, Hindi] give "20 <qs> | 30 <mins> | 100 <marks> | English", where <qs>,
     * <mins> and <marks> are the resource strings.
     */
    private fun bindMeta(test: TestSeriesSectionTest) {
        binding.scholarshipTestTitleTv.text = test.title
        val qs = "${test.questionCount} ${itemView.context.getString(R.string.qs)} | "
        val mins = "${test.duration} ${itemView.context.getString(R.string.mins)} | "
        val marks = "${test.totalMark} ${itemView.context.getString(R.string.marks)} | "

        if (!test.languages.isNullOrEmpty()) {
            val languagesText = test.languages?.get(0).toString()
            test.languages?.indices?.forEach {
                if (it != 0 && test.languages != null) {
                    test.languages?.get(it)
                }
            }
            binding.scholarshipTestMetaTv.text = qs + mins + marks + languagesText
        } else {
            // Without languages the trailing " | " separator is dropped
            binding.scholarshipTestMetaTv.text = qs + mins + marks.dropLast(3)
        }
    }

    /**
     * Loads only when the test has an image, passing ic_new_live_tests to the loader with it.
     */
    private fun bindImage(test: TestSeriesSectionTest) {
        test.image?.let {
            UiUtils.loadImageEnsuringScheme(context, binding.scholarshipTestIv, it, R.drawable.ic_new_live_tests)
        }
    }

    /**
     * Sets the test type to "TEST" through TestSeriesSectionHelper.
     */
    private fun trackTestView(test: TestSeriesSectionTest) {
        TestSeriesSectionHelper.setTestType(test, "TEST")
    }

    /**
     * Counts down against curTime, which bind copies from scholarshipCurTime, so the time comes
     * from the server values, not the device clock. A started test shows time until its end;
     * otherwise it shows time until its start. The count replaces the "{time}" placeholder in the
     * resource string.
     */
    private fun bindTimer(test: TestSeriesSectionTest) {
        val startDate = AppUtils.parseServerTime(test.startTime)
        val endDate = AppUtils.parseServerTime(test.endTime)
        val currentDate = AppUtils.parseServerTime(test.curTime)
        if (test.isTestStarted()) {
            binding.scholarshipTestTimerTv.text =
                itemView.context.getString(R.string.test_ends_in).replace(
                    "{time}",
                    (AppUtils.formatDaysHoursMinutes(currentDate, endDate))
                )
        } else {
            binding.scholarshipTestTimerTv.text =
                itemView.context.getString(R.string.test_starts_in).replace(
                    "{time}",
                    (AppUtils.formatDaysHoursMinutes(currentDate, startDate))
                )
        }
    }

    private fun bindRegisteredCount(test: TestSeriesSectionTest) {
        val registeredCount = test.registeredCount
        // Counts of 1000 or more are shown in thousands to one decimal: 2350 gives "2.3" or "2.4",
        // depending on how the format rounds. Smaller counts hide the icon and clear the text.
        if (registeredCount >= 1000) {
            val betaString = String.format("%.1f", (registeredCount / 1000.0).toFloat())
            binding.scholarshipUserCountTv.text = betaString + context.getString(R.string.scholarship_user_count)
            binding.scholarshipUserCountIcon.visibility = View.VISIBLE
        } else {
            binding.scholarshipUserCountTv.text = ""
            binding.scholarshipUserCountIcon.visibility = View.GONE
        }
    }

    /**
     * Does nothing until adjustFullWidth has recorded a width, so cards that were never widened
     * keep their layout width.
     */
    private fun restoreDefaultWidth() {
        val width = defaultWidth ?: return
        binding.root.layoutParams = binding.root.layoutParams.apply { this.width = width }
    }

    /**
     * The width is recorded before the first change, so a later restore returns the layout's own
     * width and not the screen width.
     */
    private fun adjustFullWidth() {
        if (defaultWidth == null) defaultWidth = binding.root.layoutParams.width
        val layoutParams = (binding.root.layoutParams as RecyclerView.LayoutParams).apply {
            width = UiUtils.getScreenWidth(itemView.context)
        }
        binding.root.layoutParams = layoutParams
    }

    @Suppress("EmptyFunctionBlock")
    private fun onRegisterError(e: Throwable) {
    }

    /**
     * curTime must be copied before bindTimer and the click handling that read the test's timing.
     * The width is set both ways on every bind, because a recycled holder may have been widened
     * for a single-test row. Listeners are attached again on each bind so they capture this test.
     */
    fun bind(test: TestSeriesSectionTest) {
        test.curTime = test.scholarshipCurTime
        // With a single test in the row, the card takes the full screen width. Otherwise the width
        // from the layout is restored.
        if (test.totalTests == 1) adjustFullWidth() else restoreDefaultWidth()
        trackTestView(test)
        bindMeta(test)
        bindTimer(test)
        bindImage(test)
        updateCta(test)
        bindRegisteredCount(test)
        bindClickListeners(test)
    }
}
