/*
 * Renders one scholarship-test card in a RecyclerView and turns its two buttons into navigation,
 * registration and analytics. bind calls bindState, which decides super mode from the first
 * servesFrom entry, fills the text fields, styles the call-to-action from a string-resource id
 * held in test.cta, and then attaches fresh click listeners. The order matters, because
 * bindDetails and the course click both read superMode, which bindSuperState sets. Navigation goes
 * out as a Pair of context and start params through ScholarshipChannel; only the survey is started
 * here with an Intent. superMode, goalId and analysisGenerated live on the holder, so a recycled
 * holder carries them from one bound test to the next.
 */
package app.scholarship.ui

import analytics.attributes.AnalyticsEventBuilder3
import analytics.attributes.EventPayload
import analytics.attributes.VideoInfo2
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.setOnSafeClick
import app.scholarship.binding.ScholarshipTestBinding
import app.scholarship.detail.GotItTooltip
import app.scholarship.detail.ScholarshipChannel
import app.scholarship.detail.ScholarshipTestDetailRepo
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PitchedProductEvent
import com.dornerio.tbapp.analytics.analytics_events.ProductClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.params.SyriLinActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.scholarship_module.scholarshipTest.survey.ScholarshipSurveyActivity
import de.greenrobot.event.EventBus
import app.course.helpers.TestSeriesSectionHelper
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * fromScreen defaults to an empty string, and create does not pass one, so holders built by create
 * put an empty value into the reserved-one field of the registration payload.
 */
class ScholarshipDetailViewHolder(
    val binding: ScholarshipTestBinding,
    private val fromScreen: String = ""
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row view to the parent itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipDetailViewHolder {
            val binding: ScholarshipTestBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.scholarship_module.R.layout.scholarship_detail_include,
                viewGroup,
                false
            )
            return ScholarshipDetailViewHolder(binding)
        }
    }

    var superMode = false
    /**
     * Only overwritten by a non-null test.goalId in handleTestClick, so it can still hold the goal
     * of a test clicked earlier on this holder.
     */
    var goalId = ""
    /**
     * Only set when test.isAnalysisGenerated is non-null, so a null keeps the value from an
     * earlier bound test; isAnalysisDue returns false whenever this is false.
     */
    var analysisGenerated = false
    /**
     * Captured once from the inflated layout so bindSuperState can restore the normal label after
     * a recycled holder showed the super-mode label.
     */
    private val viewCourseText: CharSequence = binding.scholarshipTestDetailInclude.viewCourseCl.text

    /**
     * Runs on every bind and replaces both listeners, so each click works on the test most
     * recently bound to this holder.
     */
    private fun bindClickListeners(test: TestSeriesSectionTest) {
        binding.scholarshipRegisterInclude.scholarshipRegisterCl.setOnSafeClick { handleTestClick(test) }

        binding.scholarshipTestDetailInclude.viewCourseCl.setOnSafeClick {
            val builder = AnalyticsEventBuilder3()
            builder.apply {
                setCourseName(test.courseName)
                setCourseId(test.courseId)
                setAction("SelectCourse")
                // adapterPosition is read at click time and can be -1 (RecyclerView.NO_POSITION)
                // if the row is no longer bound to an adapter position.
                setPosition(adapterPosition)
                setCost(test.cost)
                setOldCost(test.oldCost)
                setScreen("Scholarship Details")
                setSection("SelectCourses")
            }

            Analytics.trackEvent(ProductClickedEvent(builder), itemView.context)
            trackSelectCourseGlobal(test.courseId, test.courseName)

            // superMode is read when the click happens, so it reflects the last bindSuperState
            // call.
            if (superMode) {
                // super mode without a goal opens nothing
                if (test.goalId.isNullOrEmpty().not() && test.goalTitle.isNullOrEmpty().not()) {
                    // The empty-string defaults never take effect, because the check above already
                    // requires both values to be non-empty.
                    val params = SyriLinActivityParams(test.goalId ?: "", test.goalTitle ?: "")
                    ScholarshipChannel.sendData(
                        Pair(
                            binding.root.context,
                            params
                        )
                    )
                }
            } else {
                val velviRaStartParams = VelviRaStartParams(
                    test.courseId,
                    false,
                    fromScreen = "Scholarship Detail"
                )

                ScholarshipChannel.sendData(
                    Pair(
                        binding.root.context,
                        velviRaStartParams
                    )
                )
            }
        }
    }

    private fun bindState(test: TestSeriesSectionTest) {
        // Set first, so any later step that reads curTime sees the scholarship value.
        test.curTime = test.scholarshipCurTime

        // bindSuperState must run before bindDetails and bindClickListeners, since both branch on
        // superMode.
        bindSuperState(test)
        bindDetails(test)
        bindCta(test)
        bindClickListeners(test)
    }

    private fun bindSuperState(test: TestSeriesSectionTest) {
        // run is called on a nullable receiver. When servesFrom is null or empty, this is null,
        // the comparison fails and the holder stays out of super mode, with the layout's button
        // text.
        superMode = false
        // Reset before the check so a holder recycled from a super-mode row does not keep that
        // mode or its label.
        binding.scholarshipTestDetailInclude.viewCourseCl.text = viewCourseText
        test.servesFrom?.getOrNull(0).run {
            if (this == "goalSubs") {
                test.isSuper = true
                superMode = true
                // In super mode the course button reads as the ZalteTia entry, and its click
                // opens the goal landing instead of course selling.
                binding.scholarshipTestDetailInclude.viewCourseCl.text =
                    this@ScholarshipDetailViewHolder.itemView.context.getString(R.string.explore_zaltetia)
            }
        }

        test.isAnalysisGenerated?.let {
            analysisGenerated = it
        }

        // The literal "TEST" is passed to the helper on every bind, whatever type the test had
        // before.
        TestSeriesSectionHelper.setTestType(test, "TEST")
    }

    private fun bindDetails(test: TestSeriesSectionTest) {
        // In super mode both name and details come from the test itself; otherwise only the course
        // name is written and courseDetails keeps whatever it already held.
        if (superMode) {
            binding.scholarshipTestDetailInclude.courseName.text = test.title
            binding.scholarshipTestDetailInclude.courseDetails.text = test.subTitle
        } else {
            binding.scholarshipTestDetailInclude.courseName.text = test.courseName
        }
        binding.scholarshipTestDetailInclude.textViewNumberOfPeople.text =
            itemView.context.getString(R.string.user_registered)
                .replace("{number_of_people}", test.registeredCount.toString())
        // Each segment ends with the five-character separator of two spaces, a bar and two spaces;
        // for example, 20 questions gives "20 <qs>  |  ".
        val q = "${test.questionCount} ${itemView.context.getString(R.string.qs)}  |  "
        val m = "${test.duration} ${itemView.context.getString(R.string.mins)}  |  "
        val t = "${test.totalMark} ${itemView.context.getString(R.string.marks)}  |  "

        // With languages, the marks segment keeps its separator and the first language follows it:
        // "100 <marks>  |  Hindi". Without languages, dropLast(3) removes the bar and its two
        // trailing spaces, leaving "100 <marks>  " with two spaces at the end.
        val l = if (!test.languages.isNullOrEmpty()) {
            val firstLanguage = "${test.languages?.get(0)}"
            // the remaining languages are only read, not shown
            test.languages?.forEachIndexed { index, _ ->
                if (index != 0) {
                    test.languages?.get(index)
                }
            }
            t + firstLanguage
        } else {
            t.dropLast(3)
        }

        // Full line example: "20 <qs>  |  30 <mins>  |  100 <marks>  |  Hindi".
        binding.scholarshipRegisterInclude.textViewTestDetails.text = "$q$m$l"

        if (superMode) {
            // Super mode shows the reward title as is; otherwise the {amount} placeholder of the
            // worth string is replaced with the cost.
            binding.scholarshipTestDetailInclude.tvWorth.text = test.rewardTitle
        } else {
            binding.scholarshipTestDetailInclude.tvWorth.text = itemView.context.getString(R.string.worth_rs_free)
                .replace("{amount}", test.cost.toString())
        }
    }

    private fun bindCta(test: TestSeriesSectionTest) {
        // The CTA id is recomputed by the helper on every call, which overrides any value set on
        // the test before, including the one written after a successful registration. The when
        // below matches on this resource id.
        test.cta = TestSeriesSectionHelper.registerCta(test)
        val startDate = AppUtils.parseServerTime(test.startTime)
        val endDate = AppUtils.parseServerTime(test.endTime)
        val curDate = Date()
        // Only whether this equals zero is used: zero selects an hours-and-minutes countdown, any
        // other value selects the formatted start date.
        val daysUntilTestStarts = AppUtils.daysBetween(startDate, curDate)

        // Both events are posted on every bindCta call, including the rebind after registration;
        // the sticky post stays stored on the bus for subscribers that register later.
        EventBus.getDefault().postSticky(ClassToReload.SUPER_LANDING_FRAGMENT)
        EventBus.getDefault().post(RefreshFragment(ClassToReload.SELECT_FRAGMENT))

        when (test.cta) {
            // Registered state: green background, tick icon and green text, followed by the same
            // start-time line as the register branch.
            R.string.registered -> {
                binding.scholarshipRegisterInclude.scholarshipRegisterCl.background =
                    this@ScholarshipDetailViewHolder.itemView.context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.bg_button_green_e4feef_4dp
                        )
                    }

                binding.scholarshipRegisterInclude.ivCta.visibility = View.VISIBLE
                binding.scholarshipRegisterInclude.tvCta.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.bright_green
                    )
                )
                binding.scholarshipRegisterInclude.ivCta.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_scholarship_tick_dark
                    )
                )
                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(test.cta)

                if (daysUntilTestStarts == 0) {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_starts_in)
                        .replace(
                            "{time}",
                            AppUtils.formatHoursMinutes(curDate, startDate)
                        )
                } else {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_starts_on)
                        .replace("{time}", AppUtils.formatDateTime(test.startTime))
                }
            }
            // The register state sets only the label and the date line; background, icon and text
            // colour are left as they were.
            R.string.register -> {
                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(test.cta)

                if (daysUntilTestStarts == 0) {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_starts_in)
                        .replace(
                            "{time}",
                            AppUtils.formatHoursMinutes(curDate, startDate)
                        )
                } else {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_starts_on)
                        .replace("{time}", AppUtils.formatDateTime(test.startTime))
                }
            }
            // Once the test has started, the countdown is measured to the end time instead of the
            // start time.
            R.string.start_now -> {
                val daysUntilTestEnds = AppUtils.daysBetween(curDate, endDate)

                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(test.cta)

                if (daysUntilTestEnds == 0) {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_ends_in)
                        .replace("{time}", AppUtils.formatHoursMinutes(curDate, endDate))
                } else {
                    binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.test_ends_on)
                        .replace("{time}", AppUtils.formatDateTime(test.endTime))
                }
            }
            R.string.check_status -> {
                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(test.cta)
                binding.scholarshipRegisterInclude.scholarshipRegisterCl.setBackgroundResource(R.drawable.bg_round_dodger_5)

                // Both branches fill the same result_out_in template; a zero difference uses an
                // hours-and-minutes value, any other value one with days added.
                val diff = AppUtils.daysBetween(curDate, test.resultOutDate)
                when {
                    diff == 0 -> {
                        binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.result_out_in)
                            .replace(
                                "{time}",
                                AppUtils.formatHoursMinutes(curDate, test.resultOutDate)
                            )
                    }
                    else -> {
                        binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.result_out_in)
                            .replace(
                                "{time}",
                                AppUtils.formatDaysHoursMinutes(curDate, test.resultOutDate)
                            )
                    }
                }
            }
            // view_results keeps the button clickable; handleTestClick then chooses what the click
            // does.
            R.string.view_results -> {
                binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.scholarship_test_over)
                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(test.cta)
                binding.scholarshipRegisterInclude.scholarshipRegisterCl.setBackgroundResource(R.drawable.bg_round_dodger_5)
            }
            else -> {
                binding.scholarshipRegisterInclude.tvDate.text = itemView.context.getString(R.string.scholarship_test_over)
                binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(R.string.results_declared)
                binding.scholarshipRegisterInclude.scholarshipRegisterCl.setBackgroundResource(R.drawable.bg_grey_rounded_corner_button)
                binding.scholarshipRegisterInclude.scholarshipRegisterCl.isClickable = false
            }
        }
    }

    /**
     * Public entry point for the adapter; all binding goes through bindState.
     */
    fun bind(test: TestSeriesSectionTest) {
        bindState(test)
    }

    /**
     * Decision tree: unavailable tests do nothing. Before the start, an unregistered test is
     * registered and a registered one does nothing. While running, an attempted test opens the
     * promo or analysis and an unattempted one opens the questions. After the end, only attempted
     * tests open the promo, and once results are out they must also be unexpired.
     */
    private fun handleTestClick(test: TestSeriesSectionTest) {
        // A null goalId keeps the value from an earlier click.
        test.goalId?.let { goalId = it }
        if (test.isAvailable()) {
            if (test.isTestStarted()) {
                if (test.isTestEnded()) {
                    if (test.isResultOut()) {
                        if (test.isExpired().not() && test.isAttempted()) {
                            // The analysis date is the test end time; isAnalysisDue adds
                            // analysisAfter minutes to it.
                            val analysisDate = AppUtils.parseServerTime(test.endTime)

                            val isAnalysisDue =
                                isAnalysisDue(analysisDate, test.analysisAfter)

                            // The same params are built in all three promo paths; only the
                            // conditions that lead here differ.
                            val params = TestPromoStartParams(
                                testId = test.id,
                                flag = -1,
                                IsFullAnalysis = isAnalysisDue,
                                endTime = analysisDate,
                                type = test.testType,
                                courseId = test.course.id,
                                testName = test.title,
                                isScholarshipTest = true,
                                scholarshipId = test.scholarshipId,
                                goalId = goalId
                            )

                            openTestPromo(params)
                        }
                    } else {
                        if (test.isAttempted()) {
                            val analysisDate = AppUtils.parseServerTime(test.endTime)

                            val isAnalysisDue =
                                isAnalysisDue(analysisDate, test.analysisAfter)

                            val params = TestPromoStartParams(
                                testId = test.id,
                                flag = -1,
                                IsFullAnalysis = isAnalysisDue,
                                endTime = analysisDate,
                                type = test.testType,
                                courseId = test.course.id,
                                testName = test.title,
                                isScholarshipTest = true,
                                scholarshipId = test.scholarshipId,
                                goalId = goalId
                            )

                            openTestPromo(params)
                        }
                    }
                } else {
                    if (test.isAttempted()) {
                        val analysisDate = AppUtils.parseServerTime(test.endTime)

                        val isAnalysisDue =
                            isAnalysisDue(analysisDate, test.analysisAfter)

                        val params = TestPromoStartParams(
                            testId = test.id,
                            flag = -1,
                            IsFullAnalysis = isAnalysisDue,
                            endTime = analysisDate,
                            type = test.testType,
                            courseId = test.course.id,
                            testName = test.title,
                            isScholarshipTest = true,
                            scholarshipId = test.scholarshipId,
                            goalId = goalId
                        )

                        openTestPromo(params)
                    } else {
                        // true asks the questions screen to show the instructions first.
                        openTestQuestions(test, true)
                    }
                }
            } else {
                // A registered test clicked before the start produces no action.
                if (test.isRegistered.not()) {
                    Analytics
                        .trackEvent(
                            TestRegisteredEvent(
                                test,
                                "Scholarship Detail"
                            ), itemView.context
                        )
                    // The pitched-product event is sent only for tests flagged as scholarship, on
                    // top of the registration event above.
                    if (test.isScholarship) {
                        Analytics.trackEvent(
                            PitchedProductEvent(
                                buildScholarshipDetails(test),
                                "scholarship_test_registered"
                            ), itemView.context
                        )
                    }
                    registerForTest(test)
                }
            }
        }
    }

    private fun registerForTest(test: TestSeriesSectionTest) {
        // A new repo is made for each registration attempt, using the item view's resources.
        val repo = ScholarshipTestDetailRepo(itemView.context.resources)
        val testType = if (test.isTypeQuiz) "liveQuiz"
        else "liveTest"
        // The button shows the registering label until the request succeeds or fails.
        binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(R.string.registering)
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the view updates below run on the UI thread. The subscription is not stored anywhere.
        repo.fetchByIdAndType(test.id, testType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // bindCta reassigns test.cta from the helper as its first step, so the label
                    // shown afterwards comes from that helper call.
                    test.cta = LiveStatusConstants.REGISTERED
                    test.isRegistered = true

                    GotItTooltip().show(
                        itemView.context,
                        itemView.context.getString(R.string.we_will_notify_you_on_sms), null
                    )
                    bindCta(test)
                    // The survey opens only when the preference says the user has not yet
                    // completed it.
                    if (AppPreferences.isUserSurveyCompleted().not()) {
                        openSurvey(test)
                    }
                },
                this::ignoreRegisterError
            )
    }

    /**
     * Example: end time 10:00 with analysisAfter 30 gives 10:30. A compare result of 1 against now
     * counts as not yet due; the method returns true only when the result is anything other than 1
     * and analysisGenerated is set.
     */
    private fun isAnalysisDue(analysisDate: Date, analysisAfter: Long): Boolean {
        val analysisGenerationDate = DateFormatting.addTimeToDate(
            analysisDate,
            analysisAfter,
            TimeUnit.MINUTES
        )
        val diff = AppUtils.compareDates(analysisGenerationDate, Date())
        val isAnalysisDue = diff == 1
        return !isAnalysisDue && analysisGenerated
    }

    /**
     * The error itself is dropped; only the button label goes back to the register text, and the
     * test's fields are left unchanged.
     */
    private fun ignoreRegisterError(t: Throwable) {
        binding.scholarshipRegisterInclude.tvCta.text = itemView.context.getString(R.string.register)
    }

    /**
     * Unlike the other navigation, this starts the activity directly from the item view's context,
     * with the test id, title and scholarship id as extras.
     */
    private fun openSurvey(test: TestSeriesSectionTest) {
        val intent = Intent(itemView.context, ScholarshipSurveyActivity::class.java)
        intent.putExtra("test_id", test.id)
        intent.putExtra("test_name", test.title)
        intent.putExtra("scholarship_id", test.scholarshipId)
        itemView.context.startActivity(intent)
    }

    /**
     * A null testSection becomes an empty category; the raw section test is passed along with the
     * converted model.
     */
    private fun openTestQuestions(test: TestSeriesSectionTest, isInstructions: Boolean) {
        val testId = test.id
        val category = test.testSection ?: ""
        val t = TestSeriesSectionHelper.toTestModel(test)

        val params = TestQuestionsActivityParams()
        params.testId = testId
        params.isShowInstructions = isInstructions
        params.test = t
        params.category = category
        params.testSeriesSectionTest = test

        launchQuestionsScreen(params)
    }

    /**
     * Sends through the same channel as launchQuestionsScreen; only the params type differs
     * between the two.
     */
    private fun openTestPromo(params: TestPromoStartParams) {
        ScholarshipChannel.sendData(Pair(itemView.context, params))
    }

    private fun launchQuestionsScreen(params: TestQuestionsActivityParams) {
        ScholarshipChannel.sendData(Pair(itemView.context, params))
    }

    /**
     * Reuses the VideoInfo2 fields to carry select-course markers; a null id is written into the
     * templates as the text "null", while a null title becomes an empty string.
     */
    private fun trackSelectCourseGlobal(id: String?, title: String?) {
        val videoInfo = VideoInfo2().apply {
            videoId = "SelectCourseGlobal"
            videoUrl = "SelectCourseGlobal~$id"
            videoTitle = title ?: ""
            duration = "SelectCourseInternal"
            thumbnailUrl = "SelectCourseInternal~$id"
        }

        Analytics.trackEvent(SelectScreenClickEvent(videoInfo), itemView.context)
    }

    /**
     * Every null field becomes an empty string before it is copied, and the values go into payload
     * fields with unrelated names: pageName takes the course id, orderId takes targetTitlesString
     * and userId takes targetGroupTitlesString.
     */
    private fun buildScholarshipDetails(test: TestSeriesSectionTest): EventPayload {
        val payload = EventPayload()
        val courseId = test.courseId ?: ""
        val courseName = test.courseName ?: ""
        val targetGroupTitles = test.targetTitlesString ?: ""
        val targetUserTitles = test.targetGroupTitlesString ?: ""
        val superUserTitles = test.superGroupTitlesString ?: ""
        val startTime = test.startTime ?: ""
        val endTime = test.endTime ?: ""
        val title = test.title ?: ""
        val id = test.id ?: ""

        payload.pageName = courseId
        payload.sourceScreen = courseName
        payload.paymentMode = "Scholarship Details"
        payload.orderId = targetGroupTitles
        payload.userId = targetUserTitles
        payload.couponCode = superUserTitles
        payload.planName = startTime
        payload.examName = endTime
        payload.bannerText = title
        payload.cta = id
        // Unlike bannerText, the raw title goes in here without the empty-string default.
        payload.setReservedTwo(test.title)
        payload.setReservedOne(fromScreen)

        // Runs only when the first servesFrom entry is non-null: "goalSubs" maps to "super",
        // "skill" and "select" map to themselves, and anything else to an empty string.
        test.servesFrom?.getOrNull(0)?.let { typ ->
            val servedFrom = when (typ) {
                "goalSubs" -> "super"
                "skill" -> "skill"
                "select" -> "select"
                else -> ""
            }
            payload.errorCode = servedFrom

            // For goal subscriptions a null goalId becomes the text "null"; every other type
            // reports the course id.
            payload.status =
                when (typ) {
                    "goalSubs" -> test.goalId.toString()
                    else -> test.courseId
                }
        }

        return payload
    }
}
