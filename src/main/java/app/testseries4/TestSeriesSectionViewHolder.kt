/*
 * Binds one test, quiz or live-test card in a test series list and turns taps on it into
 * navigation, registration, purchase and analytics. bind resets its per-bind flags, then runs
 * helpers in a fixed order: later helpers overwrite text and visibility set by earlier ones, and
 * bindFooterVisibility at the end reads the showFooter flag the footer helpers set. Taps are
 * routed by search, free, live, attempted and access state. Navigation goes out as (context,
 * payload, action) triples through BaseTestSeriesModule.emitTriple, while bookmarks, purchases and
 * registration results are posted on EventBus. Popups hide themselves with postDelayed.
 */
package app.testseries4

import core.ResultCallback
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import app.image.ToastUtils
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.attributes.AnalyticsEventBuilder
import analytics.attributes.DeviceSessionInfo
import analytics.attributes.ResponseData
import analytics.attributes.SubjectEventBuilder
import analytics.attributes.TestSeriesAnalyticsData
import analytics.attributes.VideoInfo2
import app.analytics.events.AnalyticsEvent
import app.course.CourseCatalog
import app.course.helpers.TestSeriesSectionHelper
import app.download4.PassOfferTimers.PassOfferHelper as GoalUtils
import app.goalstate.AppPreferences
import app.image.UiUtils
import app.livepanel.LiveTestViewModel
import app.section.SectionRepo
import app.sections2.SectionViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AddToCartEvent
import com.dornerio.tbapp.analytics.analytics_events.InterestedInTestSeriesEvent
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.analytics.analytics_events.ZalteTiaIndividualPageActivityEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaTestSeriesClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestRegisteredEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesEnrolledEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesUnlockClickedEvent
import com.dornerio.tbapp.analytics.analytics_events.TestSeriesUnlockClickedEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.CutOff
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.SpecificExam
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series.BaseTestSeriesModule
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.events.EventTriggerMobileVerification
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.MyTests
import com.dornerio.tbapp.models.misc.TestPattern
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.testSeriesSections.models.PostRegisterTestResponse
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.payment.VideoDownloadViewModel
import com.dornerio.tbapp.prefs.SavedTestStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.CustomTagsBaseBinding
import unnamed.SectionTestBaseBinding

/**
 * callback is told when a registration starts, and registrar performs the registration.
 * promoEnabled turns on the live promotion click event. sourceInfo supplies the search and
 * category ids attached to started tests and to registration events.
 */
class TestSeriesSectionViewHolder(
    val context: Context,
    val binding: SectionTestBaseBinding,
    private var callback: SectionViewModel?,
    private val registrar: SectionRepo?,
    private val promoEnabled: Boolean,
    private val sourceInfo: LiveTestViewModel?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Handles the result of a bookmark request. On true, it marks both the Test and the section
     * item saved, shows the filled icon and a toast. On false, it clears both flags and restores
     * the outline icon. In both cases a BookmarkTest with the section id, the holder's position
     * and the new state is posted on EventBus.
     */
    class BookmarkCallback(
        private val test: Test,
        private val section: TestSeriesSectionTest,
        private val holder: TestSeriesSectionViewHolder,
        requestUrl: String
    ) : ResultCallback<Boolean, Test>(requestUrl, test) {
        override fun onResult(result: Boolean) {
            if (result) {
                test.isSaved = true
                section.isSaved = true
                holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_basic_bookmarked)
                ToastUtils.showToast(
                    holder.context,
                    holder.context.getString(R.string.test_saved)
                )
                EventBus.getDefault().post(
                    BookmarkTest(
                        section.id, holder.getPosition(), true
                    )
                )
            } else {
                test.isSaved = false
                section.isSaved = false
                EventBus.getDefault().post(
                    BookmarkTest(
                        section.id, holder.getPosition(), false
                    )
                )
                holder.binding.bookmarkIcon.setImageResource(R.drawable.ic_basic_bookmark)
            }
        }
    }

    /**
     * Set only through setAnalysisGenerated, which bindResultOut calls with the item's
     * isAnalysisGenerated. bind does not reset it, so it keeps the last value set.
     * isAnalysisAllowed and the check-status rule at the end of bind both read it.
     */
    private var analysisGenerated = false
    /**
     * Reset to true by each bind and set to false by bindResultOut when a result date is shown.
     * The QUIZ layout step in bind reads it afterwards to choose a 5dp or 0dp start margin for
     * summaryInfoTv.
     */
    private var wideMargin: Boolean = true

    /**
     * Live quiz click path, reached from handleQuizClick; it does nothing unless the test is
     * available. An attempted test whose result is not out opens the promotion screen. A started,
     * still-running test opens the promotion if attempted, or a new attempt with parent id if not.
     * Once it has ended, expired or unattempted tests do nothing and the rest open the promotion.
     * A test that has not started yet matches no branch.
     */
    private fun openLiveTestFlow(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {

        if (test.isAvailable()) {
            when {
                !test.isResultOut() && test.isAttempted() -> {
                    // The parsed end time is both the promotion's end time and the base that
                    // isAnalysisAllowed adds minutes to.
                    val endTime = AppUtils.parseServerTime(test.endTime)
                    Triple(
                        context,
                        TestPromoStartParams(
                            test.id,
                            -1,
                            isAnalysisAllowed(
                                endTime,
                                test.analysisAfter
                            ),
                            endTime,
                            test.testType,
                            test.course?.id ?: "",
                            test.title
                        ),
                        BaseTestSeriesModule.ACTIONS.START_TEST_PROMOTION_ACTIVITY
                    ).also { BaseTestSeriesModule.emitTriple(it) }
                }
                test.isTestStarted() -> {
                    when {
                        !test.isTestEnded() -> {
                            if (test.isAttempted()) {
                                startQuizPromotion(
                                    test.course?.id ?: "",
                                    test.id,
                                    test.title,
                                    test.isLive
                                )
                            } else {
                                // These writes change the shared list item, so the values stay on
                                // it for later binds and clicks.
                                test.isSuper = isSearchZalteTia
                                test.goalId = goalId
                                test.goalTitle = goalTitle
                                Triple(
                                    context,
                                    test,
                                    BaseTestSeriesModule.ACTIONS.START_TEST_ATTEMPT_WITH_PARENT_ID_ACTIVITY
                                ).also { BaseTestSeriesModule.emitTriple(it) }
                            }
                        }
                        // An ended test that is expired or was never attempted opens nothing.
                        test.isExpired() || !test.isAttempted() -> Unit
                        else -> {
                            startQuizPromotion(
                                test.course?.id ?: "",
                                test.id,
                                test.title,
                                test.isLive
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Click path for search results. It sends the search-page analytics event, then posts a
     * SearchClickedEvent when the item carries both searchId and searchPage, along with the layout
     * position and a type label. Finally it dispatches by kind: tests, free tests, and everything
     * else as a quiz.
     */
    private fun handleSearchedTest(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        sendSearchPageEvent(test)
        if (test.searchId != null && test.searchPage != null) {
            // isTest is checked before isFreeTest, so an item that matches both is labelled
            // "Tests".
            val type = when {
                test.isTest() -> "Tests"
                test.isFreeTest() -> "FreeTests"
                else -> "Quiz"
            }
            EventBus.getDefault().post(
                SearchClickedEvent(
                    test.searchId.toString(),
                    test.id,
                    test.title,
                    test.searchPage.toString(),
                    layoutPosition,
                    type
                )
            )
        }
        when {
            test.isTest() -> {
                handleTestClick(test, isSearchZalteTia, goalId, goalTitle)
            }
            test.isFreeTest() -> {
                handleFreeTestClick(test, isSearchZalteTia, goalId, goalTitle)
            }
            else -> {
                handleQuizClick(test, isSearchZalteTia, goalId, goalTitle)
            }
        }
    }

    /**
     * A live quiz takes the live flow. An attempted quiz opens the promotion screen with isLive
     * false. Otherwise a new attempt starts without a parent id, after the zaltetia flag and goal
     * fields are copied onto the test.
     */
    private fun handleQuizClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        when {
            test.isLive -> openLiveTestFlow(test, isSearchZalteTia, goalId, goalTitle)
            test.isAttempted() -> startQuizPromotion(
                test.course?.id ?: "",
                test.id,
                test.title,
                false
            )
            else -> {
                test.isSuper = isSearchZalteTia
                test.goalId = goalId
                test.goalTitle = goalTitle
                Triple(
                    context, test,
                    BaseTestSeriesModule.ACTIONS.START_TEST_ATTEMPT_WITHOUT_PARENT_ID_ACTIVITY
                ).also {
                    BaseTestSeriesModule.emitTriple(it)
                }
            }
        }
    }

    /**
     * A live test goes through handleLiveTestFlowClick, which registers, attempts or promotes
     * depending on timing. Any other test opens its series.
     */
    private fun handleTestClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {

        sendSearchPageEvent(test)
        when {
            test.isLive -> handleLiveTestFlowClick(test, isSearchZalteTia, goalId, goalTitle)
            else -> openTestSeries(test, isSearchZalteTia, goalId, goalTitle)
        }
    }

    /**
     * The zaltetia flag and goal fields are copied onto the test even if nothing is then emitted:
     * the series screen is requested only when testSeriesIds is non-empty.
     */
    private fun openTestSeries(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {

        test.isSuper = isSearchZalteTia
        test.goalId = goalId
        test.goalTitle = goalTitle

        if (!test.testSeriesIds.isNullOrEmpty()) {
            Triple(
                context,
                test,
                BaseTestSeriesModule.ACTIONS.START_TEST_SERIES_SECTION_ACTIVITY
            )
                .also { BaseTestSeriesModule.emitTriple(it) }
        }
    }

    /**
     * Adapter entry point. A TestSeriesSectionTest has its position stored on it before bind.
     * SuggestedTests binds its wrapped test, but only when that test is non-null. Any other item
     * type leaves the row as its last bind set it.
     */
    fun bindItem(
        item: Any,
        position: Int,
        isSearchZalteTia: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        when (item) {
            is TestSeriesSectionTest -> {
                item.position = position
                bind(item, isSearchZalteTia, goalId, goalTitle)
            }
            is SuggestedTests -> {
                bindSuggestedTest(item, isSearchZalteTia, goalId, goalTitle)
            }
        }
    }


    /**
     * Shows the description as a bulleted line in detailsLayout and hides it again after 5000 ms.
     * The language row and the header popup are hidden first, so only this popup is visible.
     */
    private fun showDescriptionInfo(testSeriesSectionTest: TestSeriesSectionTest) {
        binding.contentRowLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.detailsTitleTv.text = "\u2022 ${testSeriesSectionTest.description}"
        binding.detailsLayout.visibility = View.VISIBLE
        binding.detailsLayout.postDelayed({
            binding.detailsLayout.visibility = View.GONE
        }, 5000)
    }


    /**
     * Draws the score bar for a finished non-quiz test whose CTA is view results; items with
     * skippable sections are left untouched. The bar starts with the theme's green (theme 1 picks
     * the dark drawable) and turns yellow when the score is below the cut-off for the user's saved
     * category, which defaults to "General". A negative score switches the bar to a faint red. For
     * example, a score of 42.7 against a cut-off of 45 gives a yellow bar with progress 42.
     */
    private fun bindScoreProgress(test: TestSeriesSectionTest) {
        if (test.hasSkippableSections == null || test.hasSkippableSections == false) {
            if (test.cta == R.string.view_results && test.screen != "QUIZ") {
                val score = test.submittedTest?.markScored ?: 0.0
                val totalScore = test.totalMark
                val category = AppPreferences.getCategory() ?: "General"

                // Only the overall cut-off whose category matches the user's category is used.
                // With no match the bar stays green and bindAttemptedProgress is not called.
                val lowerBound = test.cutOffs.overAll?.cutOffs?.find { it.category == category }

                if (AppPreferences.getTheme() == 1) {
                    binding.progressBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.greenprogress_dark)
                } else {
                    binding.progressBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.greenprogress_light)
                }

                lowerBound?.let {
                    // lowerBound is truncated to an int before the comparison, so a cut-off of
                    // 45.9 compares as 45.
                    if (score < it.lowerBound.toInt()) {
                        if (AppPreferences.getTheme() == 1) {
                            binding.progressBar.progressDrawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.progress_bar_line_yellow_dark
                                )
                        } else {
                            binding.progressBar.progressDrawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.progress_bar_line_yellow_light
                                )
                        }
                    }
                    bindAttemptedProgress(test, it)
                }
                // This runs after the cut-off step, so a negative score replaces the yellow
                // drawable.
                if (score < 0) {
                    binding.progressBar.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.bg_rounded_border_light_red_5dp
                        )
                    // An alpha of 50 out of 255 leaves the red background faint.
                    binding.progressBar.progressDrawable.alpha = 50
                }
                // Both values are truncated to ints: totalMark 100.0 and score 42.7 give max 100
                // and progress 42. The divider position posted by bindAttemptedProgress reads max
                // later, after this line has run.
                binding.progressBar.max = totalScore.toInt()
                binding.progressBar.progress = score.toInt()

                binding.progressBar.visibility = View.VISIBLE
            } else {
                // A CTA other than view results, or a quiz screen, hides both the bar and the
                // cut-off divider.
                binding.progressBar.visibility = View.GONE
                binding.footerDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the footer tags from labelTags. Views are removed first so a recycled row does not
     * keep tags from its previous item. The work is posted so the header views have been measured
     * before their widths are read.
     */
    private fun bindLabelTags(it: TestSeriesSectionTest) {
        binding.footerLayout.removeAllViews()
        binding.footerLayout.post {

            val headerEndWidth = binding.headerEndView.width
            // Each tag is counted as 300px of the width left beside the header
            var availableWidth = binding.headerTitleTv.width - headerEndWidth
            it.labelTags?.forEach { data ->
                DataBindingUtil.inflate<CustomTagsBaseBinding>(
                    LayoutInflater.from(
                        itemView.context
                    ),
                    com.dornerio.tbapp.base_test_series_module.R.layout.custom_tag,
                    binding.footerLayout,
                    false
                )!!.also {
                    it.customTagsTv.text = data.title
                    availableWidth -= 300
                    // A tag is added only while the remaining width stays above zero after
                    // charging it. With 900px to spare, the first two tags fit (600 then 300
                    // left), and the third, which leaves 0, is dropped along with any after it.
                    if (availableWidth > 0) {
                        binding.footerLayout.addView(it.root)
                    }

                }
            }
        }
    }

    /**
     * Default click for a series test. When the series exists and the helper grants access, the
     * click resumes a resumable test or opens results for a submitted one (quiz promotion for type
     * QUIZ, analysis otherwise). Failing both, it starts a fresh attempt if the test is available.
     * Without access, the sub-section is copied to module and the purchase flow runs.
     */
    private fun handleTestItemClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {

        val testSeries = test.testSeries
        // A null testSeries counts as no access and goes to handlePurchase, which returns at once
        // for it.
        if (testSeries != null && TestSeriesSectionHelper.canAccessInSeries(testSeries, test)) {
            if (test.isResumable) {
                openTestQuestions(
                    test = test,
                    fromStart = false,
                    isSearchZalteTia = isSearchZalteTia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            } else if (test.submittedTest != null) {
                if (test.type != null && test.type == "QUIZ") {
                    startQuizPromotion(
                        test.course?.id ?: "",
                        test.id,
                        test.title,
                        true
                    )
                } else {
                    openTestAnalysisFor(
                        itemView.context,
                        test.submittedTest?.id,
                        test.type,
                        test.course?.id ?: ""
                    )
                }
            } else if (test.isAvailable()) {
                openTestQuestions(
                    test = test,
                    fromStart = true,
                    isSearchZalteTia = isSearchZalteTia,
                    goalId = goalId,
                    goalTitle = goalTitle
                )
            }
            // Sent after navigation on every accessible click while enrolled is false, not just
            // the first one.
            if (!test.testSeries.studentStats.accessDetails.enrolled) {
                sendTestSeriesEvent(test)
            }
        } else {
            test.module = test.testSubSection
            handlePurchase(test)
        }
    }

    /**
     * Joins every exam title with " ," and drops the last two characters, so ["A", "B"] gives "A
     * ,B". An empty list shows an empty summary. The summary layout hides itself after 3000 ms.
     */
    private fun showSpecificExams(exams: List<SpecificExam>) {
        var examText = ""
        exams.forEach {
            examText += it.title + " ,"
        }
        examText = if (!examText.isEmpty()) {
            examText.subSequence(0, examText.length - 2).toString()
        } else {
            examText
        }
        binding.summaryLayout.visibility = View.VISIBLE
        binding.detailsTv.text = examText
        binding.summaryLayout.postDelayed({
            binding.summaryLayout.visibility = View.GONE
        }, 3000)
    }

    /**
     * Sets the row's tap behaviour. For scholarship tests, the whole row opens scholarship details
     * and the CTA text carries the normal routing. For all other tests, the whole row carries that
     * routing. The routing order is search result, free, live, already attempted, then the default
     * series click, and every tap also sends the live promotion event. bindCtaState runs later in
     * bind and can remove the row listener for registered tests.
     */
    private fun bindClickListeners(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) = when {
        test.isScholarship -> {
            binding.root.setOnClickListener {
                // An empty scholarship id skips navigation, but the promotion event below is still
                // sent.
                if (test.scholarshipId != "") {
                    openScholarshipDetails(test)
                }
                sendLivePromotionEvent(test)
            }
            binding.summarySubtitleTv.setOnClickListener {
                when {
                    test.isSearchedItem -> {
                        handleSearchedTest(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isFree -> {
                        handleFreeTestClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isLive -> {
                        handleSeriesTestClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isAttemptedtestItem -> {
                        // For zaltetia searches, resuming an attempted test is logged with the
                        // goal selected in preferences and the current screen, before the test
                        // opens.
                        if (isSearchZalteTia) {
                            val resumeEvent = AnalyticsEventBuilder()
                            resumeEvent.setGoalId(AppPreferences.getSelectedGoalId())
                            resumeEvent.setClickSource("ZalteTiaTestSeriesResume")
                            resumeEvent.setScreen(Analytics.getCurrentScreenName())
                            resumeEvent.setGoalName(GoalUtils.getGoalTitle(AppPreferences.getSelectedGoalId()))
                            Analytics.trackEvent(
                                ZalteTiaIndividualPageActivityEvent(resumeEvent),
                                binding.root.context
                            )
                        }
                        onAttemptedTestClicked(test)
                    }
                    else -> {
                        handleTestItemClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                }
                sendLivePromotionEvent(test)
            }
        }
        else -> {
            binding.root.setOnClickListener {
                when {
                    test.isSearchedItem -> {
                        handleSearchedTest(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isFree -> {
                        handleFreeTestClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isLive -> {
                        handleSeriesTestClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                    test.isAttemptedtestItem -> {
                        onAttemptedTestClicked(test)
                    }
                    else -> {
                        handleTestItemClick(test, isSearchZalteTia, goalId, goalTitle)
                    }
                }
                sendLivePromotionEvent(test)
                // The zaltetia click event is sent after the click has been handled, with
                // empty strings for missing ids or titles.
                if (isSearchZalteTia) {
                    val zaltetiaTestSeriesClickedEvent = SubjectEventBuilder()
                    zaltetiaTestSeriesClickedEvent.setGoalId(goalId ?: "")
                    zaltetiaTestSeriesClickedEvent.setGoalTitle(goalTitle ?: "")
                    zaltetiaTestSeriesClickedEvent.setZalteTia(true)
                    zaltetiaTestSeriesClickedEvent.setScreen("ZalteTia All Test Series")
                    zaltetiaTestSeriesClickedEvent.setTestSeriesId(test.id ?: "")
                    zaltetiaTestSeriesClickedEvent.setTestSeriesName(test.title ?: "")
                    Analytics.trackEvent(
                        ZaltetiaTestSeriesClickedEvent(zaltetiaTestSeriesClickedEvent),
                        context
                    )
                }
            }
        }
    }

    /**
     * The whole test item is the payload for the scholarship details action.
     */
    private fun openScholarshipDetails(test: TestSeriesSectionTest) {
        Triple(
            context,
            test,
            BaseTestSeriesModule.ACTIONS.START_SCHOLARSHIP_DETAILS_ACTIVITY
        ).also {
            BaseTestSeriesModule.emitTriple(
                it
            )
        }
    }

    /**
     * Reports an add-to-cart event in INR for the test's series. The series itself is the single
     * product, with its id, name, super group, target and cost; a missing super group or target
     * becomes an empty string. setServicesName limits the event to one analytics service.
     */
    private fun sendBranchPurchaseEvent(test: TestSeriesSectionTest) {
        val responseData = ResponseData()
        responseData.setCurrency("INR")

        val products = test.testSeries
        val productArrayList = arrayListOf<Any>(products)

        responseData.setProducts(productArrayList)
        responseData.setProductId(products.details.id)
        responseData.setProductName(products.details.name)

        if (products.details.superGroup != null) {
            responseData.setSuperGroupId(products.details.gettSuperGroupIDString())
            responseData.setSuperGroupTitle(products.details.gettSuperGroupTitleString())
        } else {
            responseData.setSuperGroupId("")
            responseData.setSuperGroupTitle("")
        }
        responseData.setProductType("product")

        if (products.details.target != null) {
            responseData.setTargetTitle(products.details.gettTargetTitleString())
        } else {
            responseData.setTargetTitle("")
        }
        responseData.setPrice(products.pricing.cost)

        val addToCartEvent = AddToCartEvent(responseData)
        addToCartEvent.setServicesName(
            Analytics.ServicesName.BRANCH
        )
        Analytics.trackEvent(addToCartEvent, context)
    }

    /**
     * Posts an AnalyticsEvent whose name depends on the search page the item came from. Any other
     * searchPage value, or null, posts nothing.
     */
    private fun sendSearchPageEvent(test: TestSeriesSectionTest) {
        when (test.searchPage) {
            "AllResultsPage" -> {
                EventBus.getDefault().post(
                    AnalyticsEvent(test, "search")
                )
            }
            "IndividualTestSearchPage" -> {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        test,
                        "search_test_click"
                    )
                )
            }
            "IndividualQuizzesSearchPage" -> {
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        test,
                        "search_quiz_click"
                    )
                )
            }
        }
    }

    /**
     * Tests and free tests use bindCtaState, which also colours the label and may remove the row
     * click. Other kinds only have the label and arrow shown or hidden.
     */
    private fun bindCta(test: TestSeriesSectionTest) {
        when {
            test.isTest() || test.isFreeTest() -> {
                bindCtaState(test)
            }
            else -> {
                bindCtaButton(test)
            }
        }
    }

    /**
     * Builds the enrollment event for the test's series. It carries the name, id, integer cost,
     * selected exam, current screen, pass states, and the target, target group and super group id
     * and title strings (empty when absent). A series whose cost truncates to 0 is marked free. A
     * null test sends nothing.
     */
    private fun sendTestSeriesEvent(test: TestSeriesSectionTest?) {
        if (test != null) {
            val testSeries = test.testSeries
            val testSeriesEvent = DeviceSessionInfo()
            testSeriesEvent.setTestSeriesName(testSeries.details.name)
            testSeriesEvent.setTestSeriesId(testSeries.details.id)
            testSeriesEvent.setCost(testSeries.pricing.cost.toInt())
            testSeriesEvent.setSelectedExam(AppPreferences.getSelectedExam() ?: "")
            testSeriesEvent.setSelectedExamId(AppPreferences.getSelectedExam() ?: "")
            testSeriesEvent.setScreen(Analytics.getCurrentScreenName())
            // With no current pass, both flags are false, so expired and active are never both
            // true.
            testSeriesEvent.setPassExpired(
                AppPreferences.currentPass?.expired(
                    Date()
                ) == true
            )
            testSeriesEvent.setPassActive(
                AppPreferences.currentPass?.expired(
                    Date()
                ) == false
            )
            testSeriesEvent.setModule(test.testSubSection)
            // The same rule applies to the pass meta: null gives false for both expired and
            // active.
            testSeriesEvent.setTbPassExpired(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta()!!
                .isUnderValidity == false
            )
            testSeriesEvent.setTbPassActive(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta()!!
                .isUnderValidity == true
            )
            testSeriesEvent.setFree(testSeries.pricing.cost.toInt() == 0)
            if (test.target != null) {
                testSeriesEvent.setTargetIds(test.targetIDsString)
                testSeriesEvent.setTargetTitles(test.targetTitlesString)
            } else {
                testSeriesEvent.setTargetIds("")
                testSeriesEvent.setTargetTitles("")
            }
            if (test.targetGroup != null) {
                testSeriesEvent.setTargetGroupIds(test.targetGroupIDsString)
                testSeriesEvent.setTargetGroupTitles(test.targetGroupTitlesString)
            } else {
                testSeriesEvent.setTargetGroupIds("")
                testSeriesEvent.setTargetGroupTitles("")
            }
            if (test.superGroup != null) {
                testSeriesEvent.setSuperGroupIds(test.superGroupIDsString)
                testSeriesEvent.setSuperGroupTitles(test.superGroupTitlesString)
            } else {
                testSeriesEvent.setSuperGroupIds("")
                testSeriesEvent.setSuperGroupTitles("")
            }

            Analytics.trackEvent(TestSeriesEnrolledEvent(testSeriesEvent), context)
        }
    }

    /**
     * Places the cut-off divider on the score bar. A cut-off of zero or less, or a test with no
     * submission, hides the divider.
     */
    private fun bindAttemptedProgress(test: TestSeriesSectionTest, it: CutOff) {
        val lowerBound = it.lowerBound

        if (lowerBound <= 0f) {
            binding.footerDivider.visibility = View.GONE
            return
        }

        if (test.submittedTest != null) {
            val attemptedProgressBar = binding.progressBar
            // Moves the cut-off marker to the lower bound's position on the bar
            attemptedProgressBar.post {
                val score = attemptedProgressBar.max
                // Pixels per mark times the cut-off: a 600px bar with max 200 and a cut-off of 50
                // puts the divider 150px from the start. Posting waits until the bar has a width
                // and bindScoreProgress has set max.
                val scorePos = (attemptedProgressBar.width.toFloat() / score) * lowerBound
                val layoutParams = binding.footerDivider.layoutParams
                // The margin is applied only when the divider sits in a ConstraintLayout.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.marginStart = scorePos.toInt()
                    binding.footerDivider.layoutParams = layoutParams
                }
            }
            binding.footerDivider.visibility = View.VISIBLE
        } else {
            binding.footerDivider.visibility = View.GONE
        }
    }

    private fun sendUnlockEvent(testSeriesUnlockClickedEventAttributes: TestSeriesUnlockClickedEventAttributes) {
        Analytics.trackEvent(
            TestSeriesUnlockClickedEvent(testSeriesUnlockClickedEventAttributes),
            context
        )
    }

    /**
     * Runs only when promoEnabled. The item id joins the test id with a type label, checked in the
     * order scholarship, live quiz, live test, free, else empty; a live quiz "abc" gives
     * "LiveTestPromotions~abc~LiveQuiz". The click text is whatever the CTA label shows at that
     * moment.
     */
    private fun sendLivePromotionEvent(test: TestSeriesSectionTest) {
        if (promoEnabled) {

            val events = VideoInfo2()
            events.setPage("DalbeNex")
            events.setSection("LiveTestPromotions")
            events.setPageSection("DalbeNex~Attempted")
            val testTypeFriendly = when {
                test.isScholarship -> "ScholarshipTest"
                test.isLive && test.isQuiz() -> "LiveQuiz"
                test.isLive -> "LiveTest"
                test.isFree -> "Free"
                else -> ""
            }
            events.setItemId("LiveTestPromotions~${test.id}~$testTypeFriendly")
            binding.summarySubtitleTv.text?.let { events.setClickText(it.toString()) }.toString()
            Analytics.trackEvent(
                SelectScreenClickEvent(events),
                context
            )

        }
    }

    /**
     * Chooses where exam tags go. A tagged non-scholarship test shows up to two titles in
     * headerIconOne. A scholarship test shows them in summaryFooterLayout and hides that layout
     * when there are none. Every other test hides all four views. In both tag cases, a tap lists
     * every exam for three seconds.
     */
    private fun bindExamTags(test: TestSeriesSectionTest) {
        if (test.showTags == true && !test.isScholarship) {
            binding.headerIconOne.visibility = View.GONE
            binding.detailsIconTwo.visibility = View.GONE
            binding.detailsIconOne.visibility = View.VISIBLE
            binding.summaryFooterLayout.visibility = View.VISIBLE
            val examTags = test.specificExams
            if (examTags.isNullOrEmpty()) {
                binding.headerIconOne.visibility = View.GONE
                binding.detailsIconTwo.visibility = View.GONE
            } else {
                binding.headerIconOne.visibility = View.VISIBLE
                binding.detailsIconTwo.visibility = View.VISIBLE
                val title = joinExamTitles(examTags)
                binding.headerIconOne.text = title
                binding.headerIconOne.setOnClickListener {
                    showSpecificExams(examTags)
                }
            }
        } else if (test.isScholarship) {
            binding.headerIconOne.visibility = View.GONE
            binding.detailsIconTwo.visibility = View.GONE
            binding.detailsIconOne.visibility = View.VISIBLE
            binding.summaryFooterLayout.visibility = View.VISIBLE
            val examTags = test.specificExams
            if (examTags.isNullOrEmpty()) {
                binding.summaryFooterLayout.visibility = View.GONE
                binding.detailsIconOne.visibility = View.GONE
            } else {
                binding.summaryFooterLayout.visibility = View.VISIBLE
                binding.detailsIconOne.visibility = View.VISIBLE
                val title = joinExamTitles(examTags)
                binding.summaryFooterLayout.text = title
                binding.summaryFooterLayout.setOnClickListener {
                    showSpecificExams(examTags)
                }
            }
        } else {
            binding.headerIconOne.visibility = View.GONE
            binding.detailsIconTwo.visibility = View.GONE
            binding.summaryFooterLayout.visibility = View.GONE
            binding.detailsIconOne.visibility = View.GONE
        }
    }

    /**
     * Registers the live test or quiz. The CTA switches to the registering text and the callback
     * is told before the request runs on the io scheduler; results arrive on the main thread. On
     * success the test is marked registered and the CTA and footer are rebound. On failure the CTA
     * and footer are rebound from the unchanged test, which replaces the registering text, and a
     * failure toast appears.
     */
    private fun registerTest(test: TestSeriesSectionTest) {
        binding.summarySubtitleTv.text = context.getString(R.string.registering)
        binding.headerIconThree.visibility = View.GONE
        callback?.onTestRegistering(test)
        // The request's content type is "liveQuiz" for quizzes and "liveTest" for everything else.
        val contentType = if (test.isTypeQuiz) "liveQuiz" else "liveTest"

        registrar?.let { repo ->
            repo.registerForTest(test.id, contentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    test.cta = LiveStatusConstants.REGISTERED
                    test.isRegistered = true
                    bindCta(test)
                    bindFooterStatus(test)
                    // Only tests post the registration response, carrying id, title, target, and
                    // the question count, duration and marks as strings; quizzes skip it.
                    if (!test.isTypeQuiz) {
                        EventBus.getDefault().post(
                            PostRegisterTestResponse(
                                true,
                                test.id,
                                test.isTypeQuiz,
                                test.title,
                                test.target,
                                test.questionCount.toString(),
                                test.duration.toString(),
                                test.totalMark.toString()
                            )
                        )
                    }
                    // Posted after every successful registration, quiz or test. Inside the lambda,
                    // this refers to the holder, so its simple class name is the source.
                    EventBus.getDefault().post(EventTriggerMobileVerification(this.javaClass.simpleName))
                    ToastUtils.showSuccessToast(context, "Registration successful")
                }, { _ ->
                    bindCta(test)
                    bindFooterStatus(test)
                    ToastUtils.showToast(context, "Registration failed")
                })
        }
    }

    /**
     * Extension usable on any Context. A resourceId of 0 means the attribute held a literal colour
     * in data; otherwise the colour resource it points to is loaded.
     */
    fun Context.resolveThemeColor(attr: Int): Int {
        val attrTyped = resolveThemeAttribute(attr)
        val color = if (attrTyped.resourceId == 0) {
            attrTyped.data
        } else {
            ContextCompat.getColor(this, attrTyped.resourceId)
        }
        return color
    }

    fun Context.resolveThemeAttribute(attr: Int): TypedValue {
        val typedValue = TypedValue()
        // resolveRefs is true, so references are followed and data or resourceId describe the
        // final value.
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue
    }

    /**
     * Clears the footer views, then fills them by state. An expired test shows the attempted-on
     * date, then the expired text, which overwrites it. An attempted test shows attempted-on and,
     * for live tests within 15 days of expiry, the result line. Every other test gets the
     * availability footer.
     */
    private fun bindFooterStatus(test: TestSeriesSectionTest) {
        hideFooterViews()
        when {
            test.isExpired() -> {
                bindAttemptedOn(test)
                bindExpiredFooter(test)
            }
            test.isAttempted() -> {
                bindAttemptedState(test)
            }
            else -> {
                bindAvailableFooter(test)
            }
        }
    }

    private fun bindAttemptedState(test: TestSeriesSectionTest) {
        bindAttemptedOn(test)
        // A live test with daysToExpire 14 shows the result line; 15 or more does not.
        if (test.daysToExpire < 15 && test.isLive) {
            bindResultOut(test)
        }
    }

    /**
     * Chooses the expired text by kind. Tests and free tests share the test text, quizzes get the
     * quiz text, and anything else gets the generic one.
     */
    private fun bindExpiredFooter(it: TestSeriesSectionTest) {
        it.showFooter = true
        binding.benefitsTitleTv.visibility = View.VISIBLE
        when {
            it.isTest() -> {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.test_expired)
            }
            it.isFreeTest() -> {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.test_expired)
            }
            it.isQuiz() -> {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.quiz_expired)
            }
            else -> {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.expired)
            }
        }
    }

    /**
     * The icon follows SavedTestStore: a saved flag on the item alone is cleared when the store
     * does not have the id. The click listener then posts a callback built from a Test copy of the
     * item.
     */
    private fun bindBookmark(it: TestSeriesSectionTest) {
        if (it.isSaved || SavedTestStore.isTestSaved(it.id)) {
            binding.actionIcon.setImageResource(R.drawable.ic_basic_bookmarked)
        }
        if (!SavedTestStore.isTestSaved(it.id)) {
            binding.actionIcon.setImageResource(R.drawable.ic_basic_bookmark)
            it.isSaved = false
        }
        val test = buildTestModel(it)
        setBookmarkClickListener(object : ResultCallback<Boolean, Test>("", test) {
            override fun onResult(result: Boolean?) {}
        })
    }

    /**
     * Footer for a test that is neither expired nor attempted. Within 15 days of expiry and
     * unregistered, expiry info is tried first. An available test then shows ends-in while
     * running, or before the start shows starts-in (registered) or the schedule (unregistered). An
     * unavailable test shows its available-from date. An ended live test finally replaces the
     * footer text with the ended message.
     */
    private fun bindAvailableFooter(it: TestSeriesSectionTest) {
        if (it.daysToExpire < 15 && !it.isRegistered) {
            bindExpiryInfo(it)
            if (it.daysToExpire < 15 && !it.isLive) {
                bindExpiryInfo(it)
            }
        }
        if (it.isAvailable()) {
            when {
                it.isTestStarted() && !it.isTestEnded() -> {
                    bindEndsIn(it)
                }
                !it.isTestStarted() -> {
                    if (it.isRegistered) {
                        bindStartsIn(it)
                    } else {
                        bindScheduleTime(it)
                    }
                }
            }
        } else {
            bindAvailableFrom(it)
        }
        if (it.isTestEnded() && it.isLive) {
            it.showFooter = true
            binding.benefitsTitleTv.visibility = View.VISIBLE
            when {
                it.isTypeQuiz -> {
                    binding.benefitsTitleTv.text =
                        context.getString(R.string.quiz_ended)
                }
                else -> {
                    binding.benefitsTitleTv.text =
                        context.getString(R.string.test_ended)
                }
            }
        }
    }

    /**
     * A tap shows the filled icon at once, then posts the callback on EventBus.
     */
    private fun setBookmarkClickListener(dataHandler: ResultCallback<Boolean, Test>) {
        binding.actionIcon.setOnClickListener {
            binding.actionIcon.setImageResource(R.drawable.ic_basic_bookmarked)
            EventBus.getDefault().post(dataHandler)
        }
    }

    /**
     * Tests and free tests are labelled live test and quizzes live quiz; other kinds hide the
     * label. bind hides it again later for scholarships and for the QUIZ screen.
     */
    private fun bindLiveLabel(it: TestSeriesSectionTest) {
        val live = when {
            it.isTest() || it.isFreeTest() -> context.getString(R.string.live_test)
            it.isQuiz() -> context.getString(R.string.live_quiz)
            else -> ""
        }
        if (live.isEmpty()) {
            binding.contentInfoTv.visibility = View.GONE
        } else {
            binding.contentInfoTv.visibility = View.VISIBLE
        }
        binding.contentInfoTv.text = live
    }

    /**
     * A cta of -1 means there is no action, so the label and its arrow are hidden.
     */
    private fun bindCtaButton(test: TestSeriesSectionTest) {
        val ctaStringId = test.cta

        if (ctaStringId != -1) {
            binding.summarySubtitleTv.text = context.getString(ctaStringId)
            binding.summarySubtitleTv.visibility = View.VISIBLE
            binding.headerIconThree.visibility = View.VISIBLE
        } else {
            binding.summarySubtitleTv.visibility = View.GONE
            binding.headerIconThree.visibility = View.GONE
        }
    }

    /**
     * Adds analysisCheckTime minutes to the given time (callers pass the end time), so an end at
     * 10:00 with 30 minutes gives 10:30. Analysis is allowed when compareDates of that moment
     * against now does not return 1 and the holder's analysisGenerated flag is true.
     */
    private fun isAnalysisAllowed(startTime: Date, analysisCheckTime: Long): Boolean {
        val analyseAfter = DateFormatting.addTimeToDate(
            startTime, analysisCheckTime, TimeUnit.MINUTES
        )
        return AppUtils.compareDates(analyseAfter, Date()) != 1 && analysisGenerated
    }

    /**
     * The bookmark shows only for attempted, non-live, unexpired tests. Otherwise its listener is
     * cleared too, so a recycled row keeps no listener for an item it no longer shows.
     */
    private fun bindBookmarkVisibility(it: TestSeriesSectionTest) {
        val canSee = it.isTestAttempted && !it.isLive && !it.isExpired()
        if (canSee) {
            binding.actionIcon.visibility = View.VISIBLE
            bindBookmark(it)
        } else {
            binding.actionIcon.visibility = View.GONE
            binding.actionIcon.setOnClickListener(null)
        }
    }

    /**
     * Needs a submission with a non-empty attemptedOn, which fills the {date} placeholder in
     * display format. The !! means binding throws if formatDateString returns null for that date.
     */
    private fun bindAttemptedOn(it: TestSeriesSectionTest) {
        if (it.submittedTest != null && !it.submittedTest!!.attemptedOn.isNullOrEmpty()) {
            it.showFooter = true
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.benefitsTitleTv.text =
                context.getString(R.string.attempted_on_x).replace(
                    "{date}",
                    DateFormatting.formatDateString(
                        it.submittedTest!!.attemptedOn,
                        DateFormatting.getDisplayDateFormat()
                    )!!
                )
        }
    }

    /**
     * Shows the info area with its popups closed. Live tests then fill the description and
     * language lines through bindLiveInfo, and other tests through bindPracticeInfo.
     */
    private fun bindTestInfo(it: TestSeriesSectionTest) {
        binding.contentLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.detailsLayout.visibility = View.GONE
        binding.contentRowLayout.visibility = View.GONE
        when {
            it.isLive -> bindLiveInfo(it)
            else -> bindPracticeInfo(it)
        }
    }

    /**
     * Shown only when availFrom parses to a date, which fills {date}. A debounced tap closes the
     * other popups. If the first line of text is cut off with an ellipsis, the tap shows the full
     * text in the header for five seconds.
     */
    private fun bindAvailableFrom(it: TestSeriesSectionTest) {
        if (!it.availFrom.isNullOrEmpty() && DateFormatting.getFormattedDate(
                it.availFrom
            ) != null
        ) {
            it.showFooter = true
            binding.headerIconTwo.visibility = View.VISIBLE
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.benefitsTitleTv.text =
                context.getString(R.string.test_avail_from_x).replace(
                    "{date}", DateFormatting.getFormattedDate(
                        it.availFrom
                    )!!
                )
            UiUtils.setDebouncedClickListener(binding.benefitsTitleTv) {
                binding.contentRowLayout.visibility = View.GONE
                binding.detailsLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.GONE
                // The text layout is null until the view has been laid out; in that case the tap
                // stops here.
                val layout = binding.benefitsTitleTv.layout ?: return@setDebouncedClickListener
                val ellipsisCount = layout.getEllipsisCount(0)
                // Show the full text only when it is cut off
                if (ellipsisCount > 0) {
                    binding.contentRowLayout.visibility = View.GONE
                    binding.detailsLayout.visibility = View.GONE
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.headerInfoTv.text = "\u2022 ${binding.benefitsTitleTv.text}"

                    binding.headerLayout.postDelayed({
                        binding.headerLayout.visibility = View.GONE
                    }, 5000)
                }
            }
        }
    }

    /**
     * The description link appears when there is a description. It marks isDescriptionVisible,
     * which showLanguageInfo uses to pick its margin. The languages line appears only for
     * unattempted, unexpired tests that have languages. Either line sets showFooter.
     */
    private fun bindLiveInfo(it: TestSeriesSectionTest) {
        if (!it.description.isNullOrEmpty()) {
            binding.detailsSubtitleTv.visibility = View.VISIBLE
            it.isDescriptionVisible = true
            it.showFooter = true
            UiUtils.setDebouncedClickListener(binding.detailsSubtitleTv) {
                showDescriptionInfo(it)
            }
        } else {
            binding.detailsSubtitleTv.visibility = View.GONE
        }
        if (!it.languages.isNullOrEmpty() &&
            !it.isAttempted() &&
            !it.isExpired()
        ) {
            binding.contentSubtitleTv.visibility = View.VISIBLE
            it.showFooter = true
            binding.contentSubtitleTv.text =
                joinLanguages(it)
            UiUtils.setDebouncedClickListener(binding.contentSubtitleTv) {
                showLanguageInfo(it)
            }
        } else {
            binding.contentSubtitleTv.visibility = View.GONE
        }
    }

    /**
     * Lists every language after a bullet; ["A", "B"] gives "• In A, B" once the last ", " is cut.
     * The row starts 70dp in when the description link is visible, otherwise at 0, and hides after
     * five seconds. It is reached only from the languages line, which exists only when languages
     * is not empty.
     */
    private fun showLanguageInfo(it: TestSeriesSectionTest) {
        binding.detailsLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        val layoutParams = binding.contentRowLayout.layoutParams as ConstraintLayout.LayoutParams
        if (!it.isDescriptionVisible) {
            layoutParams.marginStart = UiUtils.dpToPx(
                itemView.context,
                0f
            ).toInt()
        } else {
            layoutParams.marginStart =
                UiUtils.dpToPx(itemView.context, 70f).toInt()
        }
        binding.contentRowLayout.layoutParams = layoutParams
        var languagesString = "\u2022 In "
        it.languages?.forEach { language ->
            languagesString += language + ", "
        }
        languagesString =
            languagesString.subSequence(0, languagesString.length - 2).toString()
        binding.contentTitleTv.text = languagesString
        binding.contentRowLayout.visibility = View.VISIBLE
        binding.contentRowLayout.postDelayed({
            binding.contentRowLayout.visibility = View.GONE
        }, 5000)
    }

    /**
     * endsInDay 1 fills {days} with 1. Values 2 to 15 also change "day" to "days". 0 uses the
     * helper's shorter text with "day" removed. Any other value hides the line and its icon.
     */
    private fun bindEndsIn(it: TestSeriesSectionTest) {
        if (it.isTestStarted()) {
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.headerIconTwo.visibility = View.VISIBLE
            when (it.endsInDay) {
                in 1..15 -> {
                    if (it.endsInDay == 1) {
                        binding.benefitsTitleTv.text =
                            context.getString(R.string.ends_in).replace(
                                "{days}",
                                it.endsInDay.toString()
                            )
                        it.showFooter = true
                    } else {
                        binding.benefitsTitleTv.text =
                            context.getString(R.string.ends_in).replace(
                                "{days}",
                                it.endsInDay.toString()
                            ).replace(
                                "day",
                                "days"
                            )
                    }
                    it.showFooter = true
                }
                0 -> {
                    binding.benefitsTitleTv.text =
                        context.getString(R.string.ends_in).replace(
                            "{days}",
                            TestSeriesSectionHelper.getEndsInText(
                                it
                            )
                        ).replace(
                            "day",
                            ""
                        )
                    it.showFooter = true
                }
                else -> {
                    binding.benefitsTitleTv.visibility = View.GONE
                    binding.headerIconTwo.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies the same description and language rules as bindLiveInfo, for non-live tests.
     */
    private fun bindPracticeInfo(it: TestSeriesSectionTest) {
        if (!it.description.isNullOrEmpty()) {
            binding.detailsSubtitleTv.visibility = View.VISIBLE
            it.showFooter = true
            it.isDescriptionVisible = true
            UiUtils.setDebouncedClickListener(binding.detailsSubtitleTv) {
                showDescriptionInfo(it)
            }
        } else {
            binding.detailsSubtitleTv.visibility = View.GONE
        }
        if (!it.languages.isNullOrEmpty() &&
            !it.isAttempted() &&
            !it.isExpired()
        ) {
            binding.contentSubtitleTv.visibility = View.VISIBLE
            it.showFooter = true
            binding.contentSubtitleTv.text =
                joinLanguages(it)
            UiUtils.setDebouncedClickListener(binding.contentSubtitleTv) {
                showLanguageInfo(it)
            }
        } else {
            binding.contentSubtitleTv.visibility = View.GONE
        }
    }

    /**
     * Copies the item's isAnalysisGenerated into the holder flag when it is present. With a result
     * date, if compareDates against now does not return -1, the result date is shown, the status
     * views are hidden and wideMargin goes false. Otherwise, while analysis is not generated, the
     * results-soon text shows. With no result date, the line stays as it was.
     */
    private fun bindResultOut(it: TestSeriesSectionTest) {
        it.isAnalysisGenerated?.let { setAnalysisGenerated(it) }
        if (it.resultOutDate != null) {
            if (AppUtils.compareDates(
                    it.resultOutDate,
                    Date()
                ) != -1
            ) {
                binding.summaryInfoTv.text = context.getString(R.string.result_out_on_x).replace(
                    "{date}",
                    AppUtils.getStringDateFromDate(
                        it.resultOutDate
                    )
                )
                wideMargin = false
                binding.statusTv.visibility = View.GONE
                binding.statusIcon.visibility = View.GONE
                binding.statusDivider.visibility = View.GONE
            } else if (!analysisGenerated) {
                binding.summaryInfoTv.text =
                    itemView.context.getString(R.string.results_out_soon)
            }
        }
    }

    /**
     * Must run after every helper that can set showFooter, since bind reset it to false at the
     * start.
     */
    private fun bindFooterVisibility(it: TestSeriesSectionTest) {
        if (it.showFooter) {
            binding.contentLayout.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * Shows the CTA text for any cta id other than -1. A label equal to the registered string
     * turns green, hides the arrow, and, except for scholarships, removes the row click set
     * earlier by bindClickListeners. Other labels are blue. Any exception, such as an id that
     * getString cannot resolve, is printed, and the row keeps whatever was set before.
     */
    private fun bindCtaState(test: TestSeriesSectionTest) {
        try {
            val ctaStringId = test.cta
            if (ctaStringId != -1) {
                val ctaText = context.getString(ctaStringId)
                binding.summarySubtitleTv.visibility = View.VISIBLE
                binding.headerIconThree.visibility = View.VISIBLE
                binding.summarySubtitleTv.text = ctaText
                // The rendered text is compared, not the id, so any cta whose string equals the
                // registered text counts as registered.
                if (ctaText == context.getString(R.string.registered)) {
                    binding.headerIconThree.visibility = View.GONE
                    binding.summarySubtitleTv.setTextColor(
                        ContextCompat.getColor(context, com.dornerio.tbapp.libs.R.color.green)
                    )
                    if (!test.isScholarship) {
                        binding.root.setOnClickListener(null)
                    }
                } else {
                    binding.summarySubtitleTv.setTextColor(
                        ContextCompat.getColor(context, R.color.dodger_blue)
                    )
                }
            } else {
                binding.summarySubtitleTv.visibility = View.GONE
                binding.headerIconThree.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows start and end in "d MMM, hh:mm a" joined by " - ", for example "5 Mar, 09:30 AM - 5
     * Mar, 11:30 AM".
     */
    private fun bindScheduleTime(it: TestSeriesSectionTest) {
        binding.summaryInfoTv.text =
            AppUtils.formatDate(
                AppUtils.parseServerTime(
                    it.startTime
                ), "d MMM, hh:mm a"
            ) + " - " +
                AppUtils.formatDate(
                    AppUtils.parseServerTime(
                        it.endTime
                    ), "d MMM, hh:mm a"
                )
    }

    /**
     * Values 0 to 15 show the line and its icon. 1 fills {days} with 1. 2 to 15 also change "day"
     * to "days" and "Start" to "Starts". 0 uses the helper text with "day" removed. Any other
     * value leaves both views hidden, as hideFooterViews left them.
     */
    private fun bindStartsIn(it: TestSeriesSectionTest) {
        if (it.daysToStart in 0..15) {
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.headerIconTwo.visibility = View.VISIBLE
        }
        if (it.daysToStart in 1..15) {
            it.showFooter = true
            if (it.daysToStart == 1) {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.starts_in).replace(
                        "{days}",
                        it.daysToStart.toString()
                    )
            } else {
                binding.benefitsTitleTv.text =
                    context.getString(R.string.starts_in).replace(
                        "{days}",
                        it.daysToStart.toString()
                    ).replace(
                        "day",
                        "days"
                    ).replace(
                        "Start",
                        "Starts"
                    )
            }
        }
        if (it.daysToStart == 0) {
            it.showFooter = true
            binding.benefitsTitleTv.text =
                context.getString(R.string.starts_in).replace(
                    "{days}",
                    TestSeriesSectionHelper.getStartsInText(
                        it
                    )
                ).replace(
                    "day",
                    ""
                )
        }
    }

    /**
     * On the QUIZ screen, a positive attempt count is shown, with thousands as one decimal plus k:
     * 999 stays "999" and 1500 becomes "1.5k". A search result takes the helper's test info as its
     * summary text. Other items show rank over total students in a toast on tap when ranked, and
     * rebuild the summary unless the CTA is check status. Tests with skippable sections have the
     * summary, bar and divider hidden.
     */
    private fun bindAttemptsInfo(it: TestSeriesSectionTest) {
        if (it.screen == "QUIZ" && it.totalAttempts > 0) {
            binding.statusIcon.visibility = View.VISIBLE
            binding.statusDivider.visibility = View.VISIBLE
            if (it.totalAttempts != -1) {
                binding.statusTv.visibility = View.VISIBLE
                val attempts = when {
                    it.totalAttempts < 1000 -> it.totalAttempts.toString()
                    else -> "%.1f".format(it.totalAttempts / 1000f) + "k"
                }
                binding.statusTv.text = itemView.context.getString(R.string.count_attempts)
                    .replace("{count}", attempts)
            }
        }
        if (it.isSearchedItem) {

            // buildTestInfo fills it.testInfo, which is read right after; a null value keeps the
            // old text.
            TestSeriesSectionHelper.buildTestInfo(itemView.context, it)
            it.testInfo?.also { testInfo ->
                binding.summaryInfoTv.text = testInfo
            }
        } else {
            val testRank = it.submittedTest?.rank
            if (testRank != null) {
                binding.summaryInfoTv.setOnClickListener { _ ->
                    ToastUtils.showToast(
                        context,
                        "$testRank/${it.submittedTest?.totalStudents}"
                    )
                }
            } else {
                binding.summaryInfoTv.setOnClickListener(null)
            }
            if (it.cta != R.string.check_status) {
                TestSeriesSectionHelper.buildTestInfo(
                    binding.root.context, it
                )
                it.testInfo?.also { testInfo ->
                    binding.summaryInfoTv.visibility = View.VISIBLE
                    binding.summaryInfoTv.text = testInfo
                }
            }
            if (it.hasSkippableSections == true) {
                binding.summaryInfoTv.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.footerDivider.visibility = View.GONE
            }
        }
    }

    /**
     * Only for started, attempted tests; {days} gets daysToExpire unchanged.
     */
    private fun bindExpiresInDays(it: TestSeriesSectionTest) {
        if (it.isTestStarted() && it.isAttempted()) {
            it.showFooter = true
            binding.headerIconTwo.visibility = View.VISIBLE
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.benefitsTitleTv.text =
                context.getString(R.string.expire_in_x_days).replace(
                    "{days}",
                    it.daysToExpire.toString()
                )
        }
    }

    private fun bindExpiresInHours(it: TestSeriesSectionTest) {
        if (it.isTestStarted() && it.isAttempted()) {
            it.showFooter = true
            binding.headerIconTwo.visibility = View.VISIBLE
            binding.benefitsTitleTv.visibility = View.VISIBLE
            binding.benefitsTitleTv.text =
                context.getString(R.string.expires_in_hours).replace(
                    "{hours}",
                    it.hoursToExpire.toString()
                )
        }
    }

    /**
     * For started tests only. More than 0 days left shows days. Exactly 0 shows hours, when hours
     * are above 0. Negative days show nothing. Both helpers also require the test to be attempted.
     */
    private fun bindExpiryInfo(it: TestSeriesSectionTest) {
        if (it.isTestStarted()) {
            when {
                it.daysToExpire > 0 -> {
                    bindExpiresInDays(it)
                }
                it.daysToExpire == 0 -> {
                    if (it.hoursToExpire > 0) {
                        bindExpiresInHours(it)
                    }
                }
            }
        }
    }

    /**
     * Expired titles use blue grey. Others resolve color_textPrimary from the context theme, so
     * they follow the active theme.
     */
    private fun bindTitle(it: TestSeriesSectionTest) {
        binding.summaryTitleTv.text = it.title
        if (it.isExpired()) {
            binding.summaryTitleTv.setTextColor(
                context.resources.getColor(
                    R.color.blue_grey
                )
            )
        } else {
            val typedValue = context.resolveThemeColor(R.attr.color_textPrimary)
            binding.summaryTitleTv.setTextColor(typedValue)
        }
    }

    /**
     * Requests the pass bottom sheet through EventBus with fixed "Unlock" source values, plus the
     * module, course id and goal.
     */
    private fun showTestPassSheet(
        module: String?,
        courseId: String?,
        goalId: String? = null,
        goalTitle: String?
    ) {
        EventBus.getDefault().post(
            ShowTestPassesStartEvent(
                module,
                "Unlock",
                false,
                "testbookPass",
                "test",
                courseId,
                goalId,
                goalTitle
            )
        )
    }

    /**
     * Walks purchaseInfo, acts on the first entry of a known type, then stops. Both, globalPass
     * and goalSubs show the pass sheet with the id of the first goalSubs entry marked showInPitch
     * and the series name, then send the curriculum and purchase events. An unlock event follows
     * only when such an entry exists. Individual posts the series for single purchase with the
     * same two events. Unknown types are skipped.
     */
    private fun handlePurchase(test: TestSeriesSectionTest) {
        if (test.testSeries == null) return
        val purchaseInfoList = test.testSeries.details.purchaseInfo
        if (purchaseInfoList != null) {
            for (info in purchaseInfoList) {
                when {
                    "Both" == info?.type || "globalPass" == info?.type || "goalSubs" == info?.type -> {

                        val title =
                            test.testSeries.details.purchaseInfo?.firstOrNull { it?.type == "goalSubs" && it.showInPitch == true }
                        showTestPassSheet(
                            test.module,
                            test.testSeries.details.id,
                            title?.id,
                            test.testSeries.details.name
                        )
                        sendCurriculumEvent(test)
                        sendBranchPurchaseEvent(test)
                        title?.let {
                            sendUnlockEvent(
                                TestSeriesUnlockClickedEventAttributes(
                                    it.id ?: "",
                                    test.testSeries.details.name,
                                    test.testSeries.details.id,
                                    "Unlock",
                                    Analytics.getCurrentScreenName(),
                                    it.goalTitle ?: ""
                                )
                            )
                        }
                        break
                    }
                    "Individual" == info?.type -> {
                        EventBus.getDefault().post(VideoDownloadViewModel(test.testSeries))
                        sendCurriculumEvent(test)
                        sendBranchPurchaseEvent(test)
                        break
                    }
                }
            }
        }
    }

    /**
     * Copies the submission's id, date, marks, correct count, time and attempted count. With no
     * submission, only a null id is set.
     */
    private fun buildTestDetails(test: TestSeriesSectionTest): MyTests.TestDetails {
        val details = MyTests.TestDetails(test.submittedTest?.id)
        test.submittedTest?.let {
            details.attemptedOn = it.attemptedOn
            details.marks = it.markScored.toFloat()
            details.correctQuestions = it.correct
            details.time = it.timeTaken
            details.attempted = it.attemptedQuestions
        }
        return details
    }

    /**
     * Opens the promotion screen as a quiz: attempt number -1, analysis allowed, the current time
     * as the end time, and empty strings in place of null ids and title.
     */
    private fun startQuizPromotion(
        courseId: String?,
        testId: String?,
        title: String?,
        isLive: Boolean
    ) {
        Triple(
            context,
            TestPromoStartParams(
                testId ?: "",
                -1,
                true,
                Date(),
                "QUIZ",
                courseId ?: "",
                title ?: "",
                isLive
            ),
            BaseTestSeriesModule.ACTIONS.START_TEST_PROMOTION_ACTIVITY
        ).also { BaseTestSeriesModule.emitTriple(it) }
    }

    /**
     * Starts an attempt, or resumes one when fromStart is false. sourceIds joins the global search
     * id and the selected category with a dash: "g" and "c" give "g-c", a category alone gives
     * "-c", and neither gives an empty string.
     */
    private fun openTestQuestions(
        test: TestSeriesSectionTest,
        fromStart: Boolean,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        var sourceIds = ""
        sourceInfo?.let { info ->
            info.globalSearchId?.let { sourceIds = "" + it }
            info.selectedCategory?.let { sourceIds = "$sourceIds-$it" }
        }
        // The zaltetia and goal fields are written onto the test itself so they travel with
        // it to the next screen.
        test.isSuper = isSearchZalteTia
        test.goalId = goalId
        test.goalTitle = goalTitle
        val extras = TestQuestionsActivityBundle(test, fromStart, sourceIds)
        Triple(context, extras, BaseTestSeriesModule.ACTIONS.START_SECTION_TEST_VIEW_HOLDER)
            .also { BaseTestSeriesModule.emitTriple(it) }
    }

    /**
     * Copies the section item into the Test shape used by the bookmark callback. This includes the
     * duration as a pattern, the attempt details, the course id as the selected exam and integer
     * total marks. Specific exams are always left null.
     */
    private fun buildTestModel(it: TestSeriesSectionTest): Test {
        val test = Test()
        test.title = it.title
        test.id = it.id
        test.isFree = it.isFree
        test.specificExams = null
        test.liveIs = it.isLive
        test.servesOn = it.availFrom
        test.setAttemptedTestDetails(buildTestDetails(it))
        test.availFrom = it.availFrom
        test.availTill = it.availTill
        test.type = (it.type)
        test.category = it.parentProductCategory
        test.isAttempted = it.isAttempted()
        TestPattern().also { pattern ->
            pattern.setTime(it.duration)
            test.pattern = pattern
        }
        it.course?.id?.let { selectedExam ->
            test.selectedExam = selectedExam
        }
        test.selectedExamName = it.parentProductName
        test.setTotalMarks(it.totalMark.toInt())
        test.setTotalQuestions(it.questionCount)
        return test
    }

    /**
     * Emits the analysis action only when both context and id are present.
     */
    private fun openAnalysis(context: Context?, testId: String?) {
        if (context != null && testId != null) {
            Triple(
                context,
                testId,
                BaseTestSeriesModule.ACTIONS.START_TEST_ANALYSIS_ACTIVITY
            ).also { BaseTestSeriesModule.emitTriple(it) }
        }
    }

    /**
     * Keeps the first two languages, each preceded by a space and separated by a comma, plus a
     * count of the rest. ["A", "B", "C", "D"] gives " A, B +2 more"; a null or empty list gives an
     * empty string.
     */
    private fun joinLanguages(it: TestSeriesSectionTest): String {
        var langsString = ""
        var index = 0
        val langs = it.languages
        langs?.forEach { lang ->
            if (index < 2) {
                if (index == 0) {
                    langsString += " $lang"
                } else {
                    langsString += ", $lang"
                }
                index++
            }
        }
        var size = 0
        if (langs != null)
            size = langs.size
        if (size > 2) {
            langsString += " +${size - 2} more"
        }
        return langsString
    }

    /**
     * A null id does nothing. QUIZ tests open the promotion with the title "Quiz" and isLive true.
     * Other tests open analysis when a context is given.
     */
    private fun openTestAnalysisFor(
        context: Context?,
        testId: String?,
        testType: String?,
        courseId: String?
    ) {
        if (testId != null) {
            if (testType != null && testType == "QUIZ") {
                startQuizPromotion(courseId, testId, "Quiz", isLive = true)
            } else if (context != null) {
                Triple(
                    context,
                    testId,
                    BaseTestSeriesModule.ACTIONS.START_TEST_ANALYSIS_ACTIVITY
                )
                    .also { BaseTestSeriesModule.emitTriple(it) }
            }
        }
    }

    /**
     * Shows the first two exam titles joined by " , " and counts the rest, so four exams A to D
     * give "A , B +2 more".
     */
    private fun joinExamTitles(examTags: List<SpecificExam>): String {
        var index = 0
        var title = ""
        var overflowCount = 0
        examTags.forEach {
            if (index < 2) {
                title += if (title.isEmpty()) it.title else " , ${it.title}"
            } else {
                overflowCount++
            }
            index++
        }
        if (overflowCount > 0) {
            title += " +$overflowCount more"
        }
        return title
    }

    /**
     * bindFooterStatus calls this first, so each footer helper starts from hidden views on a
     * recycled row.
     */
    private fun hideFooterViews() {
        binding.headerIconTwo.visibility = View.GONE
        binding.benefitsTitleTv.visibility = View.GONE
        binding.benefitsIcon.visibility = View.GONE
        binding.benefitsInfoTv.visibility = View.GONE
    }

    /**
     * Reports interest in a locked series with its name, id, integer cost and test count. It adds
     * the same pass and target fields as the enrollment event, plus module "TestCurriculum" and
     * click text "Unlock". Here a cost that truncates to 1 or less counts as free. The exam name
     * is looked up in subjectNames by the selected exam, using an empty key when none is set.
     */
    private fun sendCurriculumEvent(test: TestSeriesSectionTest) {
        val testSeries = test.testSeries
        val testSeriesEvent = TestSeriesAnalyticsData()
        testSeriesEvent.setTestSeriesName(testSeries.details.name)
        testSeriesEvent.setTestSeriesId(testSeries.details.id)
        testSeriesEvent.setCost(testSeries.pricing.cost.toInt())
        testSeriesEvent.setLocked(true)
        testSeriesEvent.setScreen(Analytics.getCurrentScreenName())
        testSeriesEvent.setTotalTests(testSeries.details.totalTestCount)
        testSeriesEvent.setFromSearch(false)
        testSeriesEvent.setSearchQuery("")

        testSeriesEvent.setPassExpired(
            AppPreferences.currentPass?.expired(
                Date()
            ) == true
        )
        testSeriesEvent.setPassActive(
            AppPreferences.currentPass?.expired(
                Date()
            ) == false
        )
        testSeriesEvent.setModule("TestCurriculum")
        testSeriesEvent.setTbPassExpired(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta()!!
            .isUnderValidity == false
        )
        testSeriesEvent.setTbPassActive(AppPreferences.getTbPassMeta() != null && AppPreferences.getTbPassMeta()!!
            .isUnderValidity == true
        )
        testSeriesEvent.setFree(testSeries.pricing.cost.toInt() <= 1)
        val examData = CourseCatalog.ExamData2.subjectNames
        testSeriesEvent.setExamName(examData[AppPreferences.getSelectedExam() ?: ""])
        if (test.target != null) {
            testSeriesEvent.setTargetIds(test.targetIDsString)
            testSeriesEvent.setTargetTitles(test.targetTitlesString)
        } else {
            testSeriesEvent.setTargetIds("")
            testSeriesEvent.setTargetTitles("")
        }
        if (test.targetGroup != null) {
            testSeriesEvent.setTargetGroupIds(test.targetGroupIDsString)
            testSeriesEvent.setTargetGroupTitles(test.targetGroupTitlesString)
        } else {
            testSeriesEvent.setTargetGroupIds("")
            testSeriesEvent.setTargetGroupTitles("")
        }
        if (test.superGroup != null) {
            testSeriesEvent.setSuperGroupIds(test.superGroupIDsString)
            testSeriesEvent.setSuperGroupTitles(test.superGroupTitlesString)
        } else {
            testSeriesEvent.setSuperGroupIds("")
            testSeriesEvent.setSuperGroupTitles("")
        }
        testSeriesEvent.setClickText("Unlock")

        Analytics.trackEvent(InterestedInTestSeriesEvent(testSeriesEvent), context)
    }

    /**
     * With access, or on the QUIZ screen, a submission is required: type TEST opens its analysis,
     * and other types open the quiz promotion unless expired. Without access, the pass sheet opens
     * for the series with an empty module and the series name as the goal title.
     */
    private fun onAttemptedTestClicked(test: TestSeriesSectionTest) {
        when {
            TestSeriesSectionHelper.canAccessTest(test)
                    || test.screen == "QUIZ" -> {
                test.submittedTest?.let {
                    when (test.testType) {
                        "TEST" -> openAnalysis(
                            itemView.context,
                            it.id
                        )
                        else -> {
                            if (!test.isExpired()) {
                                startQuizPromotion(
                                    test.course?.id ?: "",
                                    test.id,
                                    test.title,
                                    test.isLive
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                test.testSeries?.let {
                    showTestPassSheet("", it.details.id, goalTitle = it.details.name)
                }
            }
        }
    }

    /**
     * A live free test uses the live flow. Otherwise an expired test does nothing. A submission,
     * or a completed status, opens results: quiz promotion for QUIZ, analysis for the rest. A
     * resumable test resumes, and an available one starts fresh.
     */
    private fun handleFreeTestClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        when {
            test.isLive -> {
                handleLiveTestFlowClick(test, isSearchZalteTia, goalId, goalTitle)
            }
            else -> when {
                test.isExpired() -> Unit
                // && binds tighter than ||, so this reads: a submission is present, or the status
                // is completed and the test is not expired.
                test.submittedTest != null
                        || test.status == "completed" && !test.isExpired() -> {
                    when {
                        test.type != null && test.type == "QUIZ" -> {
                            startQuizPromotion(
                                test.course?.id ?: "",
                                test.id,
                                test.title,
                                test.isLive
                            )
                        }
                        else -> {
                            openTestAnalysisFor(
                                itemView.context,
                                test.submittedTest?.id,
                                test.type,
                                test.course?.id
                            )
                        }
                    }
                }
                test.isResumable -> {
                    openTestQuestions(
                        test = test,
                        fromStart = false,
                        isSearchZalteTia = isSearchZalteTia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
                test.isAvailable() -> {
                    openTestQuestions(
                        test = test,
                        fromStart = true,
                        isSearchZalteTia = isSearchZalteTia,
                        goalId = goalId,
                        goalTitle = goalTitle
                    )
                }
            }
        }
    }

    /**
     * Runs only for available tests and follows time order. Before the start, an unregistered test
     * is logged and registered. While running, an attempted test opens the promotion and an
     * unattempted one starts fresh. After the end and before results, only attempted tests open
     * the promotion. After results, attempted tests that have not expired still do. Scholarship
     * tests add their scholarship id to the promotion parameters.
     */
    private fun handleLiveTestFlowClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean, goalId: String?,
        goalTitle: String?
    ) {
        if (test.isAvailable()) {
            when {
                !test.isTestStarted() -> {
                    if (!test.isRegistered) {
                        var screenName = Analytics.getCurrentScreenName()
                        // A registration from the Home screen is reported as "Live Tests".
                        if (screenName == "Home") {
                            screenName = "Live Tests"
                        }
                        // Joins ids the same way as openTestQuestions, giving "g-c", "-c" or an
                        // empty string.
                        var sourceIds = ""
                        sourceInfo?.let { info ->
                            info.globalSearchId?.let { sourceIds = "" + it }
                            info.selectedCategory?.let { sourceIds = "$sourceIds-$it" }
                        }
                        Analytics.trackEvent(TestRegisteredEvent(test, screenName, sourceIds), context)
                        registerTest(test)
                    }
                }
                !test.isTestEnded() -> {
                    if (test.isAttempted()) {
                        val endTime = AppUtils.parseServerTime(test.endTime)
                        val startParams = if (!test.isScholarship) {
                            TestPromoStartParams(
                                test.id,
                                -1,
                                isAnalysisAllowed(endTime, test.analysisAfter),
                                endTime,
                                test.testType,
                                test.course?.id ?: "",
                                test.title
                            )
                        } else {
                            TestPromoStartParams(
                                test.id,
                                -1,
                                isAnalysisAllowed(endTime, test.analysisAfter),
                                endTime,
                                test.testType,
                                test.course?.id ?: "",
                                test.title,
                                scholarshipId = test.scholarshipId,
                                isScholarshipTest = test.isScholarship
                            )
                        }
                        Triple(
                            context,
                            startParams,
                            BaseTestSeriesModule.ACTIONS.START_TEST_PROMOTION_ACTIVITY
                        ).also { BaseTestSeriesModule.emitTriple(it) }
                    } else {
                        openTestQuestions(
                            test = test,
                            fromStart = true,
                            isSearchZalteTia = isSearchZalteTia,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
                !test.isResultOut() -> {
                    if (test.isAttempted()) {
                        val endTime = AppUtils.parseServerTime(test.endTime)
                        val startParams = if (!test.isScholarship) {
                            TestPromoStartParams(
                                test.id,
                                -1,
                                isAnalysisAllowed(endTime, test.analysisAfter),
                                endTime,
                                test.testType,
                                test.course?.id ?: "",
                                test.title
                            )
                        } else {
                            TestPromoStartParams(
                                test.id,
                                -1,
                                isAnalysisAllowed(endTime, test.analysisAfter),
                                endTime,
                                test.testType,
                                test.course?.id ?: "",
                                test.title,
                                scholarshipId = test.scholarshipId,
                                isScholarshipTest = test.isScholarship
                            )
                        }
                        Triple(
                            context,
                            startParams,
                            BaseTestSeriesModule.ACTIONS.START_TEST_PROMOTION_ACTIVITY
                        ).also { BaseTestSeriesModule.emitTriple(it) }
                    }
                }
                !test.isExpired() && test.isAttempted() -> {
                    val endTime = AppUtils.parseServerTime(test.endTime)
                    val startParams = if (!test.isScholarship) {
                        TestPromoStartParams(
                            test.id,
                            -1,
                            isAnalysisAllowed(endTime, test.analysisAfter),
                            endTime,
                            test.testType,
                            test.course?.id ?: "",
                            test.title
                        )
                    } else {
                        TestPromoStartParams(
                            test.id,
                            -1,
                            isAnalysisAllowed(endTime, test.analysisAfter),
                            endTime,
                            test.testType,
                            test.course?.id ?: "",
                            test.title,
                            scholarshipId = test.scholarshipId,
                            isScholarshipTest = test.isScholarship
                        )
                    }
                    Triple(
                        context,
                        startParams,
                        BaseTestSeriesModule.ACTIONS.START_TEST_PROMOTION_ACTIVITY
                    ).also { BaseTestSeriesModule.emitTriple(it) }
                }
            }
        }
    }

    /**
     * On the QUIZ screen, the live flow runs without an access check. Otherwise access to the
     * series decides. Accessible tests take the live flow and send the enrollment event when the
     * student is not enrolled. Other tests go to purchase with the sub-section as module.
     */
    private fun handleSeriesTestClick(
        test: TestSeriesSectionTest,
        isSearchZalteTia: Boolean = false, goalId: String? = null,
        goalTitle: String? = null
    ) {
        val testSeries = test.testSeries
        val canAccess = testSeries != null && TestSeriesSectionHelper.canAccessInSeries(testSeries, test)
        when {
            test.screen == "QUIZ" -> {
                handleLiveTestFlowClick(test, isSearchZalteTia, goalId, goalTitle)
            }
            canAccess -> {
                handleLiveTestFlowClick(test, isSearchZalteTia, goalId, goalTitle)
                if (!test.testSeries.studentStats.accessDetails.enrolled) {
                    sendTestSeriesEvent(test)
                }
            }
            else -> {
                test.module = test.testSubSection
                handlePurchase(test)
            }
        }
    }

    /**
     * Public, so callers can set the flag before bind; bindResultOut also sets it during bind.
     */
    fun setAnalysisGenerated(value: Boolean) {
        this.analysisGenerated = value
    }

    fun bindSuggestedTest(
        suggestedTests: SuggestedTests,
        isSearchZalteTia: Boolean,
        goalId: String?,
        goalTitle: String?
    ) {
        suggestedTests.testSeriesSectionTest?.let {
            bind(
                it,
                isSearchZalteTia,
                goalId,
                goalTitle
            )
        }
    }

    /**
     * Order matters here. showFooter and wideMargin are reset first, and click listeners are set
     * before bindCta can remove one. The footer status runs before the QUIZ margin step reads
     * wideMargin, and bindFooterVisibility runs after every helper that sets showFooter.
     * executePendingBindings applies the layout binding now, before the manual colour and
     * visibility changes below.
     */
    fun bind(
        it: TestSeriesSectionTest,
        isSearchZalteTia: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        it.showFooter = false
        wideMargin = true
        bindClickListeners(it, isSearchZalteTia, goalId, goalTitle)
        bindExamTags(it)
        bindTitle(it)
        bindAttemptsInfo(it)
        bindCta(it)
        bindScoreProgress(it)
        bindFooterStatus(it)
        bindTestInfo(it)
        bindLiveLabel(it)
        bindBookmarkVisibility(it)
        binding.setTestItem(it)
        binding.executePendingBindings()

        when {
            // This replaces bindCtaState's colours: the register label, blue there, turns green
            // here along with the arrow. Every other CTA is blue.
            it.cta == R.string.registered || it.cta == R.string.register -> {
                binding.summarySubtitleTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.dornerio.tbapp.libs.R.color.green
                    )
                )
                binding.headerIconThree.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.libs.R.color.green
                    )
                )
            }
            else -> {
                binding.summarySubtitleTv.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dodger_blue
                    )
                )
                binding.headerIconThree.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.dodger_blue
                    )
                )
            }
        }


        if (it.isScholarship == false) {
            binding.footerInfoTv.visibility = View.GONE
        }
        // Scholarship rows show the scholarship tag and the footer exam layout and hide the header
        // tags, the live label and the footer title. Rows that are not scholarships hide the
        // footer exam layout below.
        if (it.isScholarship == true) {
            binding.footerInfoTv.visibility = View.VISIBLE
            binding.footerTitleTv.visibility = View.GONE
            binding.contentInfoTv.visibility = View.GONE
            binding.summaryFooterLayout.visibility = View.VISIBLE
            binding.detailsIconOne.visibility = View.VISIBLE
            binding.headerIconOne.visibility = View.GONE
            binding.detailsIconTwo.visibility = View.GONE
            val scholarshipTag = binding.footerInfoTv
            scholarshipTag.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.scholarship_tv)
                .apply {
                    text = itemView.context.getString(R.string.scholarship_test)
                }
        }
        if (it.isScholarship != true) {
            binding.summaryFooterLayout.visibility = View.GONE
            binding.detailsIconOne.visibility = View.GONE
        }
        // QUIZ screen rows drop the details, footer title, live label and status row. The tag icon
        // moves to the start, and the summary gets a 5dp margin unless bindResultOut showed a
        // result date in this bind.
        if (it.screen == "QUIZ") {
            binding.detailsLayout.visibility = View.GONE
            binding.footerTitleTv.visibility = View.GONE
            binding.contentInfoTv.visibility = View.GONE
            binding.statusLayout.visibility = View.GONE
            val layoutParams =
                binding.detailsIconTwo.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            binding.detailsIconTwo.layoutParams = layoutParams
            val layoutParamsSummary =
                binding.summaryInfoTv.layoutParams as ConstraintLayout.LayoutParams
            if (wideMargin) {
                layoutParamsSummary.marginStart =
                    UiUtils.dpToPx(
                        itemView.context,
                        5f
                    ).toInt()
                binding.summaryInfoTv.layoutParams = layoutParamsSummary
            } else {
                layoutParamsSummary.marginStart =
                    UiUtils.dpToPx(
                        itemView.context,
                        0f
                    ).toInt()
                binding.summaryInfoTv.layoutParams = layoutParamsSummary
            }
        }
        // && binds tighter than ||, so this matches cta == check_status, or a live, attempted test
        // whose analysis flag is false. Either case shows the check status label and the summary
        // line.
        if (it.cta == R.string.check_status || !analysisGenerated && it.isAttempted() && it.isLive) {
            binding.summarySubtitleTv.text = context.getString(R.string.check_status)
            binding.summaryInfoTv.visibility = View.VISIBLE
        }
        bindFooterVisibility(it)
        bindLabelTags(it)
    }


    companion object {

        private val layoutRes: Int =
            com.dornerio.tbapp.base_test_series_module.R.layout.test_series_section_item_test

        fun getLayoutId(): Int {
            return layoutRes
        }

        /**
         * Inflates the row without attaching it, since RecyclerView attaches rows itself.
         * getLayoutId returns the same layout that is inflated here.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            callback: SectionViewModel?,
            registrar: SectionRepo?,
            promoEnabled: Boolean = false,
            sourceInfo: LiveTestViewModel? = null
        ): TestSeriesSectionViewHolder {
            val binding = DataBindingUtil.inflate<SectionTestBaseBinding>(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.test_series_section_item_test,
                viewGroup,
                false
            )
            // setElevation takes pixels, so this is 4px whatever the screen density.
            ViewCompat.setElevation(binding.root, 4f)
            return TestSeriesSectionViewHolder(
                context,
                binding,
                callback,
                registrar,
                promoEnabled,
                sourceInfo
            )
        }
    }
}
