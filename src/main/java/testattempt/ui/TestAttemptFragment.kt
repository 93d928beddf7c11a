/*
 * Runs the page-by-page screen of a test attempt. It loads the question id list from the shared
 * view model and pages through the ids of the current section, or of the whole test, in a
 * ViewPager2. It keeps the section tabs in step with the shown question and drives a countdown per
 * section or for the whole test. Control runs from onViewCreated through init and fetchTestData,
 * and a successful questions result calls initializeViews, which builds the pager, tabs, drawer,
 * timer and listeners. The page and tab listeners share lastQuestionIndex, saveOnPageChange,
 * questionAnswered and sectionJumpPending to decide when the previously shown question is saved
 * and synced. Most decisions branch on the view model's isSectionalSubmit and isTimeShared flags.
 */
package testattempt.ui

import app.binding3.animationView
import app.binding3.retry
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analytics.attributes.KeyValue
import analytics.attributes.NameHolder
import chooselanguage.ChooseLanguageSheet
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.analytics.analytics_events.ScreenOpenedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.CalculatorPanel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.databinding4.TestQuizBaseBinding
import de.greenrobot.event.EventBus
import app.test.instructions.InstructionsDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.toast.nonNull
import messages.MessageHelper
import pause.PauseTestDialogFragment
import app.testattempt.question.GenericQuestionFragment
import app.submission.TestDrameRoDialog
import app.testattempt.submit.SubmitConfirmationFragment
import app.question.html.MaxAttemptableDialog
import app.question.html.NoInternetDialog
import app.question.html.TestAttemptViewModel
import app.test.CountDownTimerViewModel
import app.test.TestModule
import app.image.AnimationUtils2
import app.image.ThemeUtils
import app.image.ToastUtils
import viewutils.setSafeClickListener
import zoomtest.ZoomTestDialogFragment
import java.util.concurrent.TimeUnit

/**
 * Takes its view models from the hosting activity, so dialogs and question pages in the same
 * activity work on the same attempt state. The host must call onBackPressed itself, because the
 * fragment does not register a back callback.
 */
class TestAttemptFragment : BaseFragment() {

    /**
     * Inflated in onCreateView. onBackPressed checks isInitialized because a host can call it
     * before the view exists.
     */
    lateinit var binding: TestQuizBaseBinding
    /**
     * Obtained from the activity scope in initViewModel. It must be set before observeViewModel
     * registers its observers.
     */
    internal lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    /**
     * Supplied by the shared view model in initViewModel. onResume and onStop use it, and
     * onViewCreated runs before both of them in the fragment lifecycle.
     */
    private lateinit var countDownTimerViewModel: CountDownTimerViewModel
    /**
     * Full length in seconds of the section (or test) now being timed. It is passed as the total
     * to startCountDown and setTimerWindow, and is set by restoreTimer, handleSubmitEvent and
     * onStateDataLoaded.
     */
    private var remainingTime = 0L
    /**
     * Set by the time-shared branch of handleSectionSwitch so that the next onPageSelected skips
     * its own sync block, then resets the flag.
     */
    private var questionAnswered: Boolean = false
    /**
     * True while a jump from the drawer (onSectionJumpRequested) is in progress. While it is set,
     * tab selections are ignored and handleSectionSwitch does not call selectQuestion again.
     * selectQuestion clears it after its final handleSectionSwitch call.
     */
    private var sectionJumpPending: Boolean = false
    /**
     * Recomputed on every onPageScrolled. It is false only when the last page is shown, time is
     * not shared and the page is not in the last section. A further scroll event while it is false
     * presses the save button.
     */
    private var pageChangeEnabled: Boolean = true
    /**
     * Guards onTestTimeUp so that the result screen is opened at most once.
     */
    private var analysisOpened = false
    /**
     * Every question id of the test in order. A section's firstQuestionIndex and lastQuestionIndex
     * are positions in this list.
     */
    internal var allQuestionIds: List<String> = arrayListOf()
    /**
     * Ids the pager shows: either allQuestionIds itself or a subList view of one section. Pager
     * positions and lastQuestionIndex index into this list, not into allQuestionIds.
     */
    internal var currentQuestionIds: List<String> = arrayListOf()
    /**
     * Set before a sectional reload of the pager so that the first following call of the sectional
     * branches of handleSectionSwitch does nothing except clear the flag.
     */
    private var suppressNextSwitch: Boolean = false
    /**
     * Set false by onPageSelected once it has synced the previous question. This keeps a following
     * selectQuestion from syncing it a second time. selectQuestion sets it back to true.
     */
    private var saveOnPageChange: Boolean = true
    /**
     * Replaced on each loadQuestionPager call. Its item count reads currentQuestionIds live.
     */
    private lateinit var pagerAdapter: FragmentStateAdapter
    /**
     * Coroutine started by toggleBlinkView. It is kept so that hiding the view can cancel it.
     */
    private var animationJob: Job? = null
    /**
     * Pager position of the previously handled question, or -1 before any question has been
     * handled. It is the index synced on the next page change.
     */
    private var lastQuestionIndex = -1

    private fun displayLoading() {
        showLoading()
    }

    /**
     * The Success payload is taken as the ordered list of question ids. Each Success delivered by
     * the questions LiveData runs initializeViews.
     */
    private fun onQuestionsLoaded(result: RequestResult.Success<*>) {
        @Suppress("UNCHECKED_CAST")
        allQuestionIds = result.data as MutableList<String>
        initializeViews()
    }

    /**
     * Handles a section switch requested from the section tabs or the drawer.
     * tabPosition is the 0-based position of the requested section tab.
     */
    private fun handleSectionSwitch(tabPosition: Int) {
        // A 0-based tab position. It is compared with a question's sectionNumber minus 1, because
        // sections are numbered from 1.
        val sectionId = tabPosition

        // The four branches cover every combination of the two flags. In the two sectional-submit
        // branches, moving forward asks for a sectional submit and moving back shows a toast.
        // Either way, the tab is forced back to the shown section, which re-enters this method
        // with an equal position and so does nothing more.
        if (testAttemptSharedViewModel.isSectionalSubmit() && testAttemptSharedViewModel.isTimeShared()) {
            // A sectional submit just reloaded the pager; skip this one switch
            if (suppressNextSwitch) {
                suppressNextSwitch = false
            } else {
                // Example: the shown question is in section 2, so its position is 1. Tapping tab 2
                // opens the submit confirmation, tapping tab 0 shows the toast, and tapping tab 1
                // changes nothing. When the question details are unknown, position 1 is assumed.
                val currentSectionPosition =
                    testAttemptSharedViewModel.getQuestionDetails(currentQuestionIds[binding.testViewPager.currentItem])
                        ?.let { it.sectionNumber - 1 } ?: 1

                if (sectionId > currentSectionPosition) {
                    confirmSectionalSubmit()
                } else if (sectionId != currentSectionPosition) {
                    ToastUtils.showToast(requireContext(), "You cannot switch to previous section in this test.")
                }

                // Keep the tab on the current section
                binding.sectionTabs.getTabAt(currentSectionPosition)?.select()
            }
        } else if (testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared()) {
            if (suppressNextSwitch) {
                suppressNextSwitch = false
            } else {
                // Unlike the branch above, this one checks the pager index against the list size
                // first. It falls back to position 1 when the index is out of range.
                val currentSectionPosition = if (binding.testViewPager.currentItem < currentQuestionIds.size) {
                    testAttemptSharedViewModel.getQuestionDetails(currentQuestionIds[binding.testViewPager.currentItem])
                        ?.let { it.sectionNumber - 1 } ?: 1
                } else {
                    1
                }

                if (sectionId > currentSectionPosition) {
                    confirmSectionalSubmit()
                } else if (sectionId != currentSectionPosition) {
                    ToastUtils.showToast(requireContext(), "You cannot switch to previous section in this test.")
                }
                // Keep the tab on the current section
                binding.sectionTabs.getTabAt(currentSectionPosition)?.select()
            }
        } else if (!testAttemptSharedViewModel.isSectionalSubmit() && testAttemptSharedViewModel.isTimeShared()) {
            // Free movement between sections. getLastVisitedIndex takes a 1-based section number
            // and gives the pager position last shown in it. When it gives null, nothing moves and
            // only the drawer is closed.
            val questionId: Int? = testAttemptSharedViewModel.getLastVisitedIndex(sectionId + 1)
            if (questionId != null) {
                // During a drawer jump, this method is itself called from selectQuestion, which
                // has already moved the pager, so moving again is skipped.
                if (!sectionJumpPending) selectQuestion(questionId)
                // Keeps the onPageSelected that follows this move from running its own tab and
                // sync logic.
                questionAnswered = true
                // Marks the question now shown as visited.
                testAttemptSharedViewModel.getQuestionDetails(currentQuestionIds[binding.testViewPager.currentItem])?.isAttempted =
                    true
                val questionDetails =
                    testAttemptSharedViewModel.getQuestionDetails(currentQuestionIds[binding.testViewPager.currentItem])
                if (questionDetails != null) {
                    val sectionNumber = questionDetails.sectionNumber
                    binding.sectionTabs.getTabAt(sectionNumber - 1)?.select()

                    testAttemptSharedViewModel.setCurrentQuestionId(currentQuestionIds[binding.testViewPager.currentItem])
                    // Sync the previously shown question when a jump is pending
                    if (lastQuestionIndex != -1 && sectionJumpPending) {
                        testAttemptSharedViewModel.updateQuestionResponse(currentQuestionIds[lastQuestionIndex])
                        testAttemptSharedViewModel.syncQuestionIfEnabled(currentQuestionIds[lastQuestionIndex])
                    }
                    // Records the page now shown both as the next question to sync and as the last
                    // visited position of its section.
                    lastQuestionIndex = binding.testViewPager.currentItem
                    testAttemptSharedViewModel.setLastVisitedIndex(binding.testViewPager.currentItem, currentQuestionIds[binding.testViewPager.currentItem])
                }
            }
        } else if (!testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared()) {
            // Sections cannot be switched here; select the tab of the shown question
            if (binding.testViewPager.currentItem < currentQuestionIds.size) {
                // Selects the tab of the shown question. This can itself fire onTabSelected and
                // re-enter this branch with that tab's position.
                val sectionNumber = testAttemptSharedViewModel.getQuestionDetails(
                    currentQuestionIds[binding.testViewPager.currentItem]
                )?.sectionNumber
                if (sectionNumber != null) {
                    binding.sectionTabs.getTabAt(sectionNumber - 1)?.select()
                }
            }

            // Example: the shown question is in section 1 and the user taps tab 2. The tab is set
            // back to 0, which no longer equals 2, so the toast is shown.
            if (binding.sectionTabs.selectedTabPosition != sectionId) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections)
                )
            }
        }

        // Close the drawer after every section switch attempt
        binding.analysisDrawer.closeDrawer(GravityCompat.END)
    }

    /**
     * Handles the sectional submit event from the view model.
     */
    private fun handleSubmitEvent(event: String) {
        // Only the "sectionalSubmit" event is handled. Any other string is ignored.
        if (event != "sectionalSubmit") return

        // The combination of no sectional submit with shared time has no branch here, so that case
        // neither reloads the pager nor restarts the timer.
        when {
            // Sectional submit, time shared: reload the pager with the next section
            testAttemptSharedViewModel.isSectionalSubmit() && testAttemptSharedViewModel.isTimeShared() -> {
                // Set before the reload so that the tab change it causes is not handled as a user
                // switch.
                suppressNextSwitch = true
                loadQuestionPager(true)
            }

            // Sectional submit, not time shared: restart the timer with the next section's duration
            testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared() -> {
                suppressNextSwitch = true
                // selectedTabPosition is 0-based and getSectionDetails takes a 1-based section
                // number, so adding 2 gives the next section. Example: tab 0 gives 2, which is the
                // second section.
                val nextTabIndex = binding.sectionTabs.selectedTabPosition + 2 // tab position starts from 0
                val sectionStats = testAttemptSharedViewModel.getSectionDetails(nextTabIndex)
                sectionStats?.let {
                    val updatedDuration = it.duration
                    // Stops the running countdown before starting the next section's own
                    // countdown. The remaining time and the total are both the section duration,
                    // so the new countdown starts full. If the next section has no details, the
                    // timer is left as it is.
                    countDownTimerViewModel.disposeTimer()
                    remainingTime = updatedDuration.toLong()
                    countDownTimerViewModel.startCountDown(
                        remainingTime,
                        remainingTime,
                        TimeUnit.SECONDS
                    )
                }
                // loadQuestionPager also reads selectedTabPosition + 2, so it must run while the
                // tab still points at the section just finished.
                loadQuestionPager(true)
            }

            // Not sectional submit, not time shared: restart the timer with the next section's duration
            !testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared() -> {
                suppressNextSwitch = true
                val nextTabIndex = binding.sectionTabs.selectedTabPosition + 2 // tab position starts from 0
                val sectionStats = testAttemptSharedViewModel.getSectionDetails(nextTabIndex)
                sectionStats?.let {
                    val updatedDuration = it.duration
                    countDownTimerViewModel.disposeTimer()
                    remainingTime = updatedDuration.toLong()
                    countDownTimerViewModel.startCountDown(
                        remainingTime,
                        remainingTime,
                        TimeUnit.SECONDS
                    )
                }
                loadQuestionPager(true)
            }
        }
    }

    private fun submitTest() {
        // A 1-based number of the section being submitted. Example: with 3 sections and tab 2
        // selected, it is 3, which equals the map size, so this is the last section.
        val currentSection = binding.sectionTabs.selectedTabPosition + 1
        val isLastSection = (currentSection == testAttemptSharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size)
        // With shared time the event is always "submit", for the whole test. Without shared time
        // it is "sectionalSubmit" until the last section. handleSubmitEvent acts on that same
        // string when it arrives through taskLiveData.
        if (testAttemptSharedViewModel.isSectionalSubmit() && testAttemptSharedViewModel.isTimeShared()) {
            testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), "submit", false)
        } else if (testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared()) {
            val submitEvent = if (isLastSection) "submit" else "sectionalSubmit"
            testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), submitEvent, false)
        } else if (!testAttemptSharedViewModel.isSectionalSubmit() && testAttemptSharedViewModel.isTimeShared()) {
            testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), "submit", false)
            // Only this combination also opens TestDrameRoDialog after the sync is started.
            TestDrameRoDialog.create().show(childFragmentManager, "TestDrameRoDialogFragment")
        } else if (!testAttemptSharedViewModel.isSectionalSubmit() && !testAttemptSharedViewModel.isTimeShared()) {
            val submitEvent = if (isLastSection) "submit" else "sectionalSubmit"
            testAttemptSharedViewModel.syncQuestionResponse(testAttemptSharedViewModel.getTestLanguage(), submitEvent, false)
        }
    }

    /**
     * Reloads the questions. The result comes back through the questions LiveData observer, not as
     * a return value.
     */
    private fun retry() {
        fetchTestData()
    }

    /**
     * Passes the submit screen a sectional flag and the 1-based number of the section being left.
     * Without a network, only the no-internet dialog is shown.
     */
    private fun confirmSectionalSubmit() {
        val args = Bundle()
        args.putBoolean("sectional_submit", true)
        args.putInt("current_section_number", binding.sectionTabs.selectedTabPosition + 1)
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            SubmitConfirmationFragment.newInstance(args)
                .show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            showNoInternetDialog(true, false)
        }
    }

    /**
     * For a live test, the result data goes out through TestModule as a context/bundle pair, with
     * flag -1 and an empty course id. Other tests open the analysis activity for the test and its
     * course. Both paths finish the hosting activity.
     */
    private fun openTestResult() {
        if (testAttemptSharedViewModel.isLiveTest()) {
            val endTime = AppUtils.parseServerTime(testAttemptSharedViewModel.getEndTime())
            val testId = testAttemptSharedViewModel.getTestAttemptDetails().testId
            val testName = testAttemptSharedViewModel.getTestName()
            // getScholarshipInfo gives a pair: first is whether expert discussions exist, second
            // is their web address.
            val expertDiscussionsAvailable = testAttemptSharedViewModel.getScholarshipInfo().first
            val discussionWebUrl = testAttemptSharedViewModel.getScholarshipInfo().second
            val isLiveTest = testAttemptSharedViewModel.isLiveTest()

            val bundle = TestPromotionBundle(
                testId,
                flag = -1,
                IsFullAnalysis = false,
                endTime = endTime,
                type = "TEST",
                courseId = "",
                testName = testName,
                shouldShowFeedback = true,
                expertDiscussionsAvailable,
                discussionWebUrl,
                isLiveModule = isLiveTest
            )
            TestModule.sendTestChannelData(Pair(requireContext(), bundle))
            activity?.finish()
        } else {
            TestAnalysis2Activity.launchWithCourse(
                requireContext(),
                testAttemptSharedViewModel.getTestAttemptDetails().testId,
                testAttemptSharedViewModel.getTestAttemptDetails().courseId
            )
            activity?.finish()
        }
    }

    /**
     * Does nothing when there are no instructions, and in that case the drawer stays open.
     */
    private fun showTestInstructions() {
        if (testAttemptSharedViewModel.getTestInstructions().isNotEmpty()) {
            InstructionsDialogFragment.newInstance()
                .show(childFragmentManager, "TestInstructionDialogFragment")
            binding.analysisDrawer.closeDrawer(GravityCompat.END)
        }
    }

    /**
     * Moves the pager to the question at [index] and syncs the previously shown question.
     *
     * @param index The question index (0-based) in the current question list
     */
    private fun selectQuestion(index: Int) {
        // Indexes outside currentQuestionIds are ignored. Example: with 10 ids, index 10 returns
        // at once.
        if (currentQuestionIds.size <= index) return
        val detail = testAttemptSharedViewModel.getQuestionDetails(
            currentQuestionIds[index]
        )
        // Stays 0 when the target's details are unknown. A pending jump then calls
        // handleSectionSwitch with -1.
        var sectionId = 0
        if (detail != null) {
            val sectionNumber = detail.sectionNumber
            sectionId = sectionNumber
            binding.sectionTabs.getTabAt(sectionNumber - 1)?.select()

            testAttemptSharedViewModel.setCurrentQuestionId(currentQuestionIds[binding.testViewPager.currentItem])
        }
        // Moves without a smooth scroll, so the pager lands on the target directly.
        binding.testViewPager.setCurrentItem(index, false)

        // Sync the question that was shown before
        if (!testAttemptSharedViewModel.isSyncing) {
            if (lastQuestionIndex != -1 && saveOnPageChange && currentQuestionIds.size > lastQuestionIndex) {
                testAttemptSharedViewModel.updateQuestionResponse(currentQuestionIds[lastQuestionIndex])
                testAttemptSharedViewModel.syncQuestionIfEnabled(currentQuestionIds[lastQuestionIndex])
            }
        }
        saveOnPageChange = true
        lastQuestionIndex = index
        testAttemptSharedViewModel.setLastVisitedIndex(binding.testViewPager.currentItem, currentQuestionIds[index])
        // A drawer jump finishes by applying the section rules for the target's 0-based tab. The
        // flag is cleared only afterwards, so handleSectionSwitch still sees the jump as pending.
        if (sectionJumpPending) {
            handleSectionSwitch(sectionId - 1)
            sectionJumpPending = false
        }
    }

    private fun buildRevampedScreenEvent(): NameHolder {
        val screenName = "revamped_test_screen"
        return NameHolder().apply { name = screenName }
    }

    /**
     * isNetworkCheck and answerSubmit are passed on to the dialog. onSubmitRequested sends (false,
     * true), and the other callers in this class send (true, false) or only the check flag.
     */
    fun showNoInternetDialog(isNetworkCheck: Boolean, answerSubmit: Boolean = false) {
        NoInternetDialog.newInstance(
            testAttemptSharedViewModel.getTestAttemptDetails().testId,
            answerSubmit,
            isNetworkCheck
        ).show(childFragmentManager, "NoInternetAvailableDialogFragment")
    }

    /**
     * Sends the test-started and screen-change analytics. A premium-course attempt also records
     * the course-selection event.
     */
    private fun trackTestInterfaceScreen() {
        testAttemptSharedViewModel.sendTestStartedAnalytics(requireContext())
        Analytics.trackScreenChange(EventParam("", "TestInterface", false), context)
        if (testAttemptSharedViewModel.getTestAttemptDetails().isFromPremiumCourse) {
            trackSelectCourseEvent()
        }
    }

    private fun showMaxAttemptDialog() {
        MaxAttemptableDialog.newInstance(testAttemptSharedViewModel.getTestLanguage())
            .show(childFragmentManager, "MaxAttemptableQuestionsExceededDialog")
    }

    private fun updateCalculatorVisibility() {
        if (testAttemptSharedViewModel.isShowCalculator()) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else {
            binding.toolbar.calculatorIcon.visibility = View.GONE
        }
    }

    /**
     * Refreshes an "attempted/max" counter, for example "3/5". A single section with optional
     * questions uses the toolbar card. Otherwise the count is written into the tab of the
     * question's section. Nothing changes when the details, tab or custom view are missing.
     */
    private fun updateSectionAttemptCount(questionId: String) {
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions &&
            testAttemptSharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size == 1
        ) {
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1) ?: return
            val sectionAttemptedList: Int = sectionDetails.attemptedList.size
            val tvTaqCount = binding.toolbar.taqCountCvToolbar.findViewById<TextView>(R.id.taq_count_tv_toolbar)
            tvTaqCount.text =
                sectionAttemptedList.toString() + "/" + sectionDetails.maxAttemptableCount
            return
        }
        val questionDetails = testAttemptSharedViewModel.getQuestionDetails(questionId)
        val sectionId = questionDetails?.sectionNumber
        if (sectionId != null) {
            val tab = binding.sectionTabs.getTabAt(sectionId - 1)
            val customView = tab?.customView
            if (customView != null) {
                val sectionDetails = testAttemptSharedViewModel.getSectionDetails(sectionId)
                if (sectionDetails != null) {
                    val sectionAttemptedList: Int = sectionDetails.attemptedList.size
                    val tvTaqCount = customView.findViewById<TextView>(R.id.taq_count_tv)
                    tvTaqCount.text =
                        sectionAttemptedList.toString() + "/" + sectionDetails.maxAttemptableCount
                }
            }
        }
    }

    private fun setupChangeLanguageIcon() {
        // With more than two languages, the icon opens a picker. With exactly two, it switches
        // straight to the other one. With fewer, the icon is hidden. Both click paths first check
        // the network.
        if (testAttemptSharedViewModel.getTestLanguages().size > 2) {
            binding.toolbar.changeLangIcon.visibility = View.VISIBLE
            binding.toolbar.changeLangIcon.setSafeClickListener {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                    val args = Bundle()
                    args.putStringArrayList(
                        "LanguageInfo",
                        testAttemptSharedViewModel.getTestLanguages() as ArrayList<String>
                    )
                    args.putString(
                        "SelectedLanguage",
                        testAttemptSharedViewModel.getCurrentLanguageValue()
                    )
                    args.putBoolean("HideNavigation", false)
                    ChooseLanguageSheet.newInstance(args)
                        .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
                } else {
                    showNoInternetDialog(true, false)
                }
            }
        } else if (testAttemptSharedViewModel.getTestLanguages().size == 2) {
            binding.toolbar.changeLangIcon.visibility = View.VISIBLE
            binding.toolbar.changeLangIcon.setSafeClickListener {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                    // Picks the first language that differs from the current one, which with two
                    // languages is the other one. If the current value is null, the "NullLang"
                    // fallback makes the first listed language the choice. The selected-language
                    // LiveData is then cleared.
                    for (value in testAttemptSharedViewModel.getTestLanguages()) {
                        if (value != testAttemptSharedViewModel.getCurrentLanguageLiveData().value ?: "NullLang") {
                            testAttemptSharedViewModel.getCurrentLanguageLiveData().value = value
                            testAttemptSharedViewModel.getSelectedLangLiveData().value = null
                            break
                        }
                    }
                } else {
                    showNoInternetDialog(true, false)
                }
            }
        } else {
            binding.toolbar.changeLangIcon.visibility = View.GONE
        }
    }

    private fun setupToolbarActions() {
        binding.toolbar.calculatorIcon.setSafeClickListener {
            // Each tap builds a new CalculatorPanel on calculatorView and binds its events. Basic
            // mode is used when the view model asks for the normal calculator.
            CalculatorPanel(binding.calculatorView, requireContext()).apply {
                bindEvents()
                if (testAttemptSharedViewModel.isShowNormalCalculator()) {
                    this.setBasicMode(true)
                }
            }
            binding.calculatorView.visibility = View.VISIBLE
        }

        binding.toolbar.sideNavigationIv.setSafeClickListener {
            // Setting allLanguageNames before the drawer opens lets the drawer's content refresh.
            testAttemptSharedViewModel.allLanguageNames.value = true
            binding.analysisDrawer.openDrawer(GravityCompat.END)
        }

        // In both cases the shown question's id is posted to getFirstLoadedLanguageLiveData. The
        // pager only advances when the result flag, which onPageSelected sets from the question's
        // marked-for-review state, is not true.
        binding.markNextButton.setSafeClickListener {
            if (testAttemptSharedViewModel.getResultFlagLiveData().value == true) {
                testAttemptSharedViewModel.getFirstLoadedLanguageLiveData().value =
                    currentQuestionIds[binding.testViewPager.currentItem]
            } else {
                testAttemptSharedViewModel.getFirstLoadedLanguageLiveData().value =
                    currentQuestionIds[binding.testViewPager.currentItem]
                binding.testViewPager.setCurrentItem(binding.testViewPager.currentItem + 1)
            }
        }

        // This is only the starting listener. onPageSelected replaces the save button's listener
        // on every selected page.
        binding.saveNextButton.setSafeClickListener {
            val questionDetails = testAttemptSharedViewModel.getQuestionDetails(
                testAttemptSharedViewModel.getTestLanguage()
            )
            if (questionDetails?.isNumerical == true) {
                testAttemptSharedViewModel.onQuestionLanguageChanged(
                    testAttemptSharedViewModel.getTestLanguage(),
                    NetworkUtils.isNetworkAvailable(context)
                )
                activity?.let { hideKeyboard(it) }
            }
            binding.testViewPager.setCurrentItem(binding.testViewPager.currentItem + 1)
        }

        // The shown question's id is posted so that whoever observes clearResponsesLiveData can
        // clear that answer.
        binding.clearButton.setSafeClickListener {
            testAttemptSharedViewModel.clearResponsesLiveData.value =
                currentQuestionIds[binding.testViewPager.currentItem]
        }

        binding.toolbar.pauseIv.setSafeClickListener {
            // Stops a click that arrives after the fragment has been detached.
            if (!isAdded || context == null) return@setSafeClickListener

            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
            if (isNetworkAvailable) {
                val questionDetails = testAttemptSharedViewModel.getQuestionDetails(
                    allQuestionIds[binding.testViewPager.currentItem]
                )
                // The pause dialog needs the section number. If the question details are missing,
                // the tap does nothing.
                val sectionNumber = questionDetails?.sectionNumber ?: return@setSafeClickListener
                PauseTestDialogFragment
                    .newInstance(sectionNumber, false)
                    .show(childFragmentManager, "PauseTestFragment")
            } else {
                showNoInternetDialog(true, false)
            }
        }

        binding.toolbar.progressPb.setSafeClickListener {
            // Only for non-live tests
            if (!testAttemptSharedViewModel.isLiveTest()) {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                    val questionDetails = testAttemptSharedViewModel.getQuestionDetails(
                        allQuestionIds[binding.testViewPager.currentItem]
                    )
                    val sectionNumber = questionDetails?.sectionNumber ?: return@setSafeClickListener
                    PauseTestDialogFragment
                        .newInstance(sectionNumber, false)
                        .show(childFragmentManager, "PauseTestFragment")
                } else {
                    showNoInternetDialog(true, false)
                }
            }
        }
    }

    /**
     * getCurrentQuestionPosition gives the 0-based section index (used as the tab position) and a
     * question index. getQuestionIndex turns that pair into the pager position.
     */
    private fun highlightSelectedSectionTab() {
        val sectionIndex = testAttemptSharedViewModel.getCurrentQuestionPosition().first
        val questionIndex = testAttemptSharedViewModel.getCurrentQuestionPosition().second
        val questionIdx: Int = testAttemptSharedViewModel.getQuestionIndex(sectionIndex, questionIndex)
        if (binding.sectionTabs != null) {
            binding.sectionTabs.getTabAt(sectionIndex)?.select()
            // Uses the theme's selected-tab colour when attached, and a fixed colour otherwise.
            if (context != null) {
                val color = ThemeUtils.resolveThemeColor(
                    this.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_textTabSelected
                )
                val customView = binding.sectionTabs.getTabAt(sectionIndex)?.customView
                if (customView != null) {
                    customView.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color)
                }
            } else {
                // Fallback to a default color if context is null
                val customView = binding.sectionTabs.getTabAt(sectionIndex)?.customView
                if (customView != null) {
                    customView.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(Color.parseColor("#1E2022"))
                }
            }
        }
        // Move to the specified question page within the ViewPager.
        binding.testViewPager.post {
            // The page move is posted, so during initializeViews it runs after the rest of that
            // method, by which time the tab and page listeners are registered.
            moveToQuestionPage(questionIdx)
        }
    }

    private fun moveToQuestionPage(questionIdx: Int) {
        // Moves with the default smooth scroll. selectQuestion then sets the same index again and
        // does the sync and section bookkeeping.
        binding.testViewPager.setCurrentItem(questionIdx)

        if (currentQuestionIds.size > binding.testViewPager.currentItem)
            testAttemptSharedViewModel.setCurrentQuestionId(currentQuestionIds[binding.testViewPager.currentItem])

        selectQuestion(questionIdx)
    }

    private fun fetchTestData() {
        testAttemptSharedViewModel.loadQuestionsData()
    }

    /**
     * allLanguageNames is posted once now and again on every drawer opening. The other drawer
     * callbacks do nothing.
     */
    private fun setupDrawer() {
        binding.toolbar.sideNavigationIv.visibility = View.VISIBLE
        testAttemptSharedViewModel.allLanguageNames.postValue(true)
        binding.analysisDrawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                testAttemptSharedViewModel.allLanguageNames.postValue(true)
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    private fun setupPageChangeListener() {
        binding.testViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Runs many times while a page is dragged or settles. Positions beyond the id
                    // list are ignored.
                    if (position >= currentQuestionIds.size) return
                    val isSectionalSubmit = testAttemptSharedViewModel.isSectionalSubmit()
                    val isTimeShared = testAttemptSharedViewModel.isTimeShared()
                    // True when the page's question is in the last section, that is, its
                    // sectionNumber equals the number of sections. It is false when the details
                    // are unknown. Example: with 3 sections, a question in section 3 gives true.
                    val isTestSubmission =
                        if (position < currentQuestionIds.size) {
                            testAttemptSharedViewModel.getQuestionDetails(
                                currentQuestionIds[position]
                            )?.let {
                                it.sectionNumber == testAttemptSharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size
                            } ?: false
                        } else {
                            true
                        }
                    // Reads the value stored by the previous callback. If that callback already
                    // found the last page of a non-final section without shared time, this one
                    // presses save, which runs the section-switch action that onPageSelected set
                    // for that page. The flag test equals !isTimeShared.
                    if (!pageChangeEnabled) {
                        val isLastQuestionPage =
                            binding.testViewPager.adapter?.let { adapter ->
                                adapter.itemCount == position + 1
                            } ?: false

                        if (isLastQuestionPage &&
                            ((isSectionalSubmit && !isTimeShared) || (!isSectionalSubmit && !isTimeShared)) &&
                            !isTestSubmission
                        ) {
                            binding.saveNextButton.performClick()
                        }
                    }
                    try {
                        // Example: 10 pages, position 9, time not shared, section 2 of 3 gives
                        // false. Position 5 gives true because it is not the last page.
                        pageChangeEnabled = if (binding.testViewPager.adapter?.itemCount != position + 1) {
                            true
                        } else if (!(isSectionalSubmit && !isTimeShared || !isSectionalSubmit && !isTimeShared) ||
                            isTestSubmission
                        ) {
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onPageSelected(position: Int) {
                    if (position < 0 || position >= currentQuestionIds.size) return
                    // The question's marked-for-review state drives the mark button. An unknown
                    // question gives null, which updateMarkButton ignores.
                    testAttemptSharedViewModel.getResultFlagLiveData().value =
                        testAttemptSharedViewModel.getQuestionDetails(
                            currentQuestionIds[position]
                        )?.isMarkedForReview
                    // Empty when the question details are missing. The non-null assertion failure
                    // is caught and leaves the empty value.
                    var qCode = ""
                    try {
                        qCode =
                            testAttemptSharedViewModel.getQuestionDetails(currentQuestionIds[position])!!.questionId
                    } catch (e: Exception) {
                        qCode = ""
                    }
                    // Without a section number, the rest of the handling is skipped, including the
                    // save button's new action.
                    val sectionNumber = testAttemptSharedViewModel.getQuestionDetails(
                        currentQuestionIds[position]
                    )?.sectionNumber ?: return
                    binding.sectionTabs.getTabAt(sectionNumber - 1)?.select()
                    testAttemptSharedViewModel.setLastVisitedIndex(position, currentQuestionIds[position])
                    // A question seen for the first time goes into its section's unattempted list.
                    // The section object from the view model is changed in place.
                    val section = testAttemptSharedViewModel.getSectionDetails(sectionNumber)
                    // A newly seen question counts as unattempted
                    if (qCode != "" && section != null && !section.unattemptedList.contains(qCode)
                        && !section.attemptedList.contains(qCode)
                    ) {
                        section.unattemptedList.add(qCode)
                    }
                    val isSectionalSubmit: Boolean =
                        testAttemptSharedViewModel.isSectionalSubmit()
                    val isTimeShared: Boolean = testAttemptSharedViewModel.isTimeShared()
                    val isTestSubmission =
                        testAttemptSharedViewModel.getQuestionDetails(
                            currentQuestionIds[position]
                        )?.sectionNumber ==
                            testAttemptSharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size
                    val isLastQuestionPage =
                        binding.testViewPager.adapter?.let { adapter ->
                            adapter.itemCount == position + 1
                        } ?: false

                    // Example: with 3 sections, the last page of section 3 becomes "Save &
                    // Submit". The last page of section 2 without shared time gets the
                    // section-switch action. Any other page gets the next-question action with its
                    // position and code. Each selection replaces the previous listener.
                    if (isLastQuestionPage && isTestSubmission) {
                        binding.saveNextButton.text = "Save & Submit"
                        binding.saveNextButton.setSafeClickListener(action = SubmitSectionAction(this@TestAttemptFragment))
                    } else if (isLastQuestionPage && ((isSectionalSubmit && !isTimeShared) || (!isSectionalSubmit && !isTimeShared))) {
                        binding.saveNextButton.text = "Save & Next"
                        binding.saveNextButton.setSafeClickListener(
                            action = SectionSwitchMessageAction(isSectionalSubmit, this@TestAttemptFragment)
                        )
                    } else {
                        if (binding.testViewPager.adapter?.itemCount!! >= position) {
                            binding.saveNextButton.text = "Save & Next"
                            binding.saveNextButton.setSafeClickListener(
                                action = NextQuestionAction(this@TestAttemptFragment, position, qCode)
                            )
                        }
                    }

                    // Every selected question is flagged as attempted, which here means visited.
                    this@TestAttemptFragment.testAttemptSharedViewModel.getQuestionDetails(
                        this@TestAttemptFragment.currentQuestionIds[position]
                    )?.apply {
                        this.isAttempted = true
                    }

                    // Example: moving from page 3 to page 4 syncs the question at 3, sets
                    // lastQuestionIndex to 4 and turns saveOnPageChange off so a following
                    // selectQuestion does not sync page 3 again.
                    if (!questionAnswered) {

                        testAttemptSharedViewModel.getQuestionDetails(
                            currentQuestionIds[position]
                        )?.sectionNumber?.let { sectionId ->
                            binding.sectionTabs.getTabAt(sectionId - 1)?.select()
                            testAttemptSharedViewModel.setCurrentQuestionId(
                                currentQuestionIds[binding.testViewPager.currentItem]
                            )
                            // Sync the previously shown question
                            if (!testAttemptSharedViewModel.isSyncing && lastQuestionIndex != -1 && lastQuestionIndex < currentQuestionIds.size) {
                                // The question at index 0 is synced here like any other.
                                testAttemptSharedViewModel.updateQuestionResponse(currentQuestionIds[lastQuestionIndex])
                                testAttemptSharedViewModel.syncQuestionIfEnabled(currentQuestionIds[lastQuestionIndex])
                            }
                            lastQuestionIndex = position
                            saveOnPageChange = false
                            testAttemptSharedViewModel.setLastVisitedIndex(binding.testViewPager.currentItem, currentQuestionIds[position])
                        }
                    } else {
                        // A time-shared section switch has already done this work, so the flag is
                        // used up once and cleared.
                        questionAnswered = false
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    private fun setupTabSelectionListener() {
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // does not run handleSectionSwitch.
        binding.sectionTabs.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Skipped while a jump to a question is pending
                    if (!sectionJumpPending) {
                        // Fixed colour kept when the fragment has no context.
                        var color = Color.parseColor("#1E2022")
                        val customView = tab.customView
                        if (context != null) {
                            color = ThemeUtils.resolveThemeColor(
                                this@TestAttemptFragment.context,
                                com.dornerio.tbapp.resource_module.R.attr.color_textTabSelected
                            )
                        }
                        if (customView != null) {
                            customView.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color)
                        }
                        // Every selection not made during a jump goes through the section rules,
                        // including selections made in code with getTabAt().select().
                        handleSectionSwitch(tab.position)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // The returned index is not used. This callback only recolours the title.
                    testAttemptSharedViewModel.getLastVisitedIndex(tab.position + 1)
                    var color = Color.parseColor("#1E2022")
                    val customView = tab.customView
                    if (context != null) {
                        color = ThemeUtils.resolveThemeColor(
                            this@TestAttemptFragment.context,
                            com.dornerio.tbapp.resource_module.R.attr.color_textTabUnselected
                        )
                    }
                    if (customView != null) {
                        customView.findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
    }

    private fun restoreTimer() {
        val questionDetails = testAttemptSharedViewModel.let { viewModel ->
            viewModel.getQuestionDetails(
                currentQuestionIds[binding.testViewPager.currentItem]
            )
        }
        // Section 0 and duration 0 are the fallbacks when the shown question or its section
        // duration is unknown.
        val section = questionDetails?.sectionNumber ?: 0
        val duration = testAttemptSharedViewModel.getDurationForSection(section) ?: 0
        val remainingTime = testAttemptSharedViewModel.getRemTime()
        // On a pending resume, the timer is not started. The stored remaining time is only
        // displayed and the resume confirmation opens with "resuming_test".
        if (testAttemptSharedViewModel.isResumePending()) {
            binding.toolbar.timerTv.text =
                testAttemptSharedViewModel.getQuestionNumberAt(remainingTime)
            binding.toolbar.progressPb.progress =
                if (duration != 0) ((duration - remainingTime) * 100) / duration else 0
            val args = Bundle()
            args.putBoolean("resuming_test", true)
            SubmitConfirmationFragment.newInstance(args)
                .show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            this@TestAttemptFragment.remainingTime = duration.toLong()
            // The first start uses the view model's remaining time against the section duration,
            // then marks the timer as started.
            if (!testAttemptSharedViewModel.isTimerStarted()) {
                countDownTimerViewModel.startCountDown(
                    remainingTime.toLong(),
                    this@TestAttemptFragment.remainingTime,
                    TimeUnit.SECONDS
                )
                testAttemptSharedViewModel.setTimerStarted(true)
            } else {
                this.onStop()
                this.onResume()
            }
        }
        // The timer area is shown on both paths.
        binding.toolbar.progressContainer.visibility = View.VISIBLE
    }

    private fun setupToolbarTitle() {
        binding.toolbar.testNameTv.setText(testAttemptSharedViewModel.getTestName())
        binding.toolbar.subtitleTv.visibility = View.GONE
        if (testAttemptSharedViewModel.isLiveTest()) {
            // INVISIBLE hides the pause icon while keeping its space in the toolbar.
            binding.toolbar.pauseIv.visibility = View.INVISIBLE
        }
        // Only show attempt card for tests with sections having optional questions
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions) {
            // The toolbar card appears only for a single-section test. With several sections, the
            // counts live in the tabs instead.
            if (testAttemptSharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size == 1) {
                val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1)
                val taqCount = binding.toolbar.taqCountCvToolbar
                taqCount.visibility = View.VISIBLE
                if (sectionDetails != null) {
                    binding.toolbar.taqCountTvToolbar.text =
                        sectionDetails.attemptedList.size.toString() + "/" + sectionDetails.maxAttemptableCount
                }
                // The tooltip listener is attached even when the section details are null and gets
                // them as they are.
                taqCount.setOnTouchListener(TooltipTouchListener(taqCount, sectionDetails, this))
            } else {
                binding.toolbar.taqCountCvToolbar.visibility = View.GONE
            }
        } else {
            // Hide the card completely if no optional questions in any section
            binding.toolbar.taqCountCvToolbar.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // Every observer is bound to viewLifecycleOwner, so updates stop when the view is
        // destroyed. The view models must already be set by initViewModel.
        testAttemptSharedViewModel.getQuestionsLiveData().observe(viewLifecycleOwner) {
            handleResultChanged(it)
        }
        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) {
            updateTimerText(it)
        }
        countDownTimerViewModel.progress.observe(viewLifecycleOwner) { progress: Int ->
            updateProgressBar(
                progress
            )
        }
        // nonNull drops null values before onLanguageChanged sees them.
        testAttemptSharedViewModel.getCurrentLanguageLiveData().nonNull()
            .observe(viewLifecycleOwner) { onLanguageChanged(it) }
        // The end of the countdown goes through the same submit path as a manual submit.
        countDownTimerViewModel.finished.observe(viewLifecycleOwner) {
            onSubmitRequested(it)
        }
        testAttemptSharedViewModel.getResultFlagLiveData().observe(viewLifecycleOwner) {
            updateMarkButton(
                it
            )
        }
        testAttemptSharedViewModel.getSyncResponseLiveData().observe(viewLifecycleOwner) {
            onPostSyncCompleted(it)
        }
        testAttemptSharedViewModel.getScrollPositionLiveData().observe(viewLifecycleOwner) {
            onSectionJumpRequested(it)
        }
        testAttemptSharedViewModel.getStateLiveData().observe(viewLifecycleOwner) {
            onStateDataLoaded(it)
        }
        // This LiveData drives opening the result screen.
        testAttemptSharedViewModel.getQuizInstructionLiveData().nonNull()
            .observe(viewLifecycleOwner) { onTestTimeUp(it) }
        // calcLiveData emissions open the instructions dialog.
        testAttemptSharedViewModel.calcLiveData.observe(viewLifecycleOwner) { onInstructionsRequested(it) }
        testAttemptSharedViewModel.getImageClosedLiveData().observe(viewLifecycleOwner) {
            showZoomQuestion(
                it
            )
        }
        testAttemptSharedViewModel.getImageClickedLiveData().observe(viewLifecycleOwner) {
            showZoomOption(
                it
            )
        }
        // Submit events, such as "sectionalSubmit", reach handleSubmitEvent here.
        testAttemptSharedViewModel.taskLiveData.observe(viewLifecycleOwner) {
            onSubmitEventReceived(it)
        }
        testAttemptSharedViewModel.getSectionLiveData().observe(viewLifecycleOwner) {
            onSectionChanged(it)
        }
        testAttemptSharedViewModel.getSubmitLiveData().observe(viewLifecycleOwner) {
            onAutoSubmitTimer(it)
        }
        testAttemptSharedViewModel.noInternetLiveData.observe(viewLifecycleOwner) {
            onNoInternetRequested(
                it
            )
        }
        testAttemptSharedViewModel.languageVisibilityLiveData.observe(viewLifecycleOwner) {
            updateChangeLangVisibility(
                it
            )
        }
        // The value received here is passed on as a question id for the attempt counters.
        testAttemptSharedViewModel.getTestNameLiveData().nonNull()
            .observe(viewLifecycleOwner) { onToolbarSectionChanged(it) }
        // The alert is shown once for each true value and then reset in onMaxAttemptReached.
        testAttemptSharedViewModel.getComprehensionAlertLiveData().nonNull()
            .observe(viewLifecycleOwner) { onMaxAttemptReached(it) }
    }

    private fun handleResultChanged(result: RequestResult<*>) {
        handleRequestResult(result)
    }

    private fun updateTimerText(timerText: String) {
        binding.toolbar.timerTv.text = timerText
    }

    private fun onInstructionsRequested(it: Boolean) {
        showTestInstructions()
    }

    /**
     * The Boolean is not used. orEmpty gives the dialog empty text when no details are found.
     */
    private fun showZoomQuestion(it: Boolean) {
        ZoomTestDialogFragment.create(
            testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.getTestLanguage())?.questionValue.orEmpty(), false
        ).show(childFragmentManager, "ZoomTestContentDialogFragment")
    }

    /**
     * A null or negative index shows nothing. Otherwise the option is read from the first
     * questionData entry, and the zoom dialog opens only when its value is non-null.
     */
    private fun showZoomOption(it: Int?) {
        val option =
            (it ?: -1).takeIf { it >= 0 }?.let { index ->
                val data = testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.getTestLanguage())
                    ?.questionData?.get(0)
                (data as GenericOptionNonNumericalData).options[index]
            }
        option?.value?.let {
            ZoomTestDialogFragment.create(option.value!!, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    private fun onSubmitEventReceived(it: String) {
        handleSubmitEvent(it)
    }

    /**
     * Hides the loading, offline and error overlays together, so the pager is uncovered.
     */
    private fun hideLoading() {
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun onSectionChanged(sectionId: Int) {
        // handleSectionSwitch already closes the drawer, so this second close has no further
        // effect on it.
        handleSectionSwitch(sectionId)
        binding.analysisDrawer.closeDrawer(GravityCompat.END)
    }

    /**
     * Order matters: observeViewModel needs the view models that initViewModel sets.
     */
    private fun init() {
        trackScreenOpened()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both retry buttons reload the questions through the same path as the first load.
        binding.noNetworkState.retry.apply {
            setSafeClickListener { retry() }
        }

        binding.errorState.retry.apply {
            setSafeClickListener { retry() }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment of the attempt in that activity gets the same
        // instance.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptViewModel::class.java]
        countDownTimerViewModel = testAttemptSharedViewModel.getTimerViewModel(requireActivity())
    }

    private fun onAutoSubmitTimer(auto: Boolean) {
        // Example: a total of 3600 s with 1200 s remaining gives 2400 s taken. A null remaining
        // time counts as 0, giving the full total.
        val timeTaken = testAttemptSharedViewModel.getTotalDuration() -
            (countDownTimerViewModel.remainingTime.value ?: 0L).toInt()
        if (testAttemptSharedViewModel.getTestAttemptDetails().isQuiz) {
            // Quizzes and tests report to different analytics events. Nothing is sent once the
            // fragment is detached.
            context?.let {
                testAttemptSharedViewModel.sendQuizSubmittedAnalytics(it, timeTaken, auto)
            }
        } else {
            context?.let {
                testAttemptSharedViewModel.sendTestSubmittedAnalytics(it, timeTaken, auto)
            }
        }
    }

    private fun onNoInternetRequested(it: Boolean) {
        showNoInternetDialog(it)
    }

    private fun updateProgressBar(progress: Int) {
        binding.toolbar.progressPb.progress = progress
    }

    private fun updateChangeLangVisibility(hide: Boolean) {
        if (hide) {
            binding.toolbar.changeLangIcon.visibility = View.GONE
        } else {
            binding.toolbar.changeLangIcon.visibility = View.VISIBLE
        }
    }

    private fun onToolbarSectionChanged(it: String) {
        // Attempt counts are only kept for tests that have sections with optional questions.
        if (testAttemptSharedViewModel.getTestAttemptDetails().hasSectionWithOptionalQuestions) {
            updateSectionAttemptCount(it)
        }
    }

    private fun onMaxAttemptReached(it: Boolean) {
        if (it) {
            showMaxAttemptDialog()
            // Resetting to false keeps the dialog from showing again when the LiveData delivers
            // its last value to a new observer.
            testAttemptSharedViewModel.getComprehensionAlertLiveData().value = false
        }
    }

    /**
     * Chosen by handleError when the device has no network at the time of the error.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.animationView)
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Used when the network is present, so the failure is treated as a server error with a message
     * built from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.shimmerLoadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.animationView)

        val message = NetworkUtils.buildErrorMessage(requireContext(), throwable)
        MessageHelper.showError(requireContext(), message)
    }

    private fun onLanguageChanged(it: String) {
        ToastUtils.showToast(requireContext(), "Language changed to " + it + ".")
        // Shows the new language, then lets the view model post it for the test.
        testAttemptSharedViewModel.postCurrentTestLang()
    }

    /**
     * The Boolean is not checked, so any emitted value starts a submit when online. Offline, the
     * dialog opens with answerSubmit true.
     */
    private fun onSubmitRequested(it: Boolean) {
        val isNetworkAvailable =
            NetworkUtils.isNetworkAvailable(requireContext())
        if (isNetworkAvailable) {
            submitTest()
        } else {
            showNoInternetDialog(false, true)
        }
    }

    private fun updateMarkButton(isChecked: Boolean?) {
        // A null value leaves the button as it is.
        if (isChecked != null) {
            if (isChecked) {
                binding.markNextButton.strokeColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red_40
                        )
                    )
                binding.markNextButton.text = "Marked"
                binding.markNextButton.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red_40
                        )
                    )
                )
            } else {
                // The unmarked look copies the clear button's stroke and text colours, so both
                // buttons match.
                binding.markNextButton.strokeColor = binding.clearButton.strokeColor
                binding.markNextButton.text = "Mark  & Next"
                binding.markNextButton.setTextColor(binding.clearButton.textColors)
            }
        }
    }

    private fun onPostSyncCompleted(it: PostQuestionSyncResponse) {
        // Any sync response finishes the hosting activity, whatever its content.
        activity?.finish()
    }

    private fun showLoading() {
        binding.shimmerLoadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun onSectionJumpRequested(it: Int) {
        // The flag must be set before selectQuestion so that it finishes with the section rules
        // and tab selections are ignored meanwhile.
        sectionJumpPending = true
        binding.analysisDrawer.closeDrawer(GravityCompat.END)
        selectQuestion(it)
    }

    private fun onStateDataLoaded(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            val data = result.data
            if (data is StateData) {
                val source = data.source
                val remT = data.remT
                val active = data.isActive
                // The countdown restarts only for an active attempt coming from the resume dialog
                // with time left. An inactive attempt opens the results whatever its source. Any
                // other active state does nothing.
                if (source == "source_resume_dialog_screen" && remT > 0 && active) {
                    val size = allQuestionIds.size
                    // Guards the index, because currentItem is used here against allQuestionIds.
                    if (binding.testViewPager.currentItem in 0 until size) {
                        val questionDetails =
                            testAttemptSharedViewModel.getQuestionDetails(
                                allQuestionIds[binding.testViewPager.currentItem]
                            )

                        val section = questionDetails?.sectionNumber ?: 0
                        val duration =
                            testAttemptSharedViewModel.getDurationForSection(section) ?: 0

                        remainingTime = duration.toLong()

                        // Remaining time comes from the view model, and the total is the duration
                        // of the shown question's section.
                        countDownTimerViewModel.startCountDown(
                            testAttemptSharedViewModel.getRemTime().toLong(),
                            remainingTime,
                            TimeUnit.SECONDS
                        )
                    }
                } else if (!active) {
                    openTestResult()
                }
            }
        }
    }

    private fun onTestTimeUp(it: Boolean) {
        // The flag makes repeated emissions open the result screen only once.
        if (!analysisOpened) {
            analysisOpened = true
            openTestResult()
        }
    }

    private fun initializeViews() {
        // Order matters here. The pager must exist before setupSectionTabs posts the page move,
        // and restoreTimer reads currentQuestionIds at the current page. The listeners are
        // registered before the posted move runs, and the loading overlay is hidden only once the
        // screen is built.
        setupToolbarTitle()
        loadQuestionPager(false)
        setupSectionTabs()
        setupDrawer()
        restoreTimer()
        setupChangeLanguageIcon()
        updateCalculatorVisibility()
        setupToolbarActions()
        setupTabSelectionListener()
        setupPageChangeListener()
        hideLoading()
        trackTestInterfaceScreen()
    }

    private fun loadQuestionPager(isTimeSharingDone: Boolean) {
        // True when moving on after a sectional submit. The last shown question is saved first,
        // while lastQuestionIndex still points into the old list.
        if (isTimeSharingDone) {
            // Store current question response before loading next section
            if (lastQuestionIndex != -1 && lastQuestionIndex < currentQuestionIds.size) {
                testAttemptSharedViewModel.updateQuestionResponse(currentQuestionIds[lastQuestionIndex])
                testAttemptSharedViewModel.syncQuestionIfEnabled(currentQuestionIds[lastQuestionIndex])
            }
            // The next section is selectedTabPosition + 2 as a 1-based number. Example: tab 0
            // gives section 2, and with firstQuestionIndex 10 and lastQuestionIndex 19 this gives
            // subList(10, 20), which is 10 ids. If subList throws, the old list stays.
            val section = testAttemptSharedViewModel.getSectionDetails(binding.sectionTabs.selectedTabPosition + 2) // index starts from 0
            try {
                currentQuestionIds = allQuestionIds.subList(
                    section?.firstQuestionIndex ?: 0,
                    (section?.lastQuestionIndex ?: 0) + 1
                )
            } catch (e: Exception) {
            }
        } else {
            // The pager holds the whole test only when time is shared and there is no sectional
            // submit. Otherwise it holds the current section, chosen by
            // getCurrentQuestionPosition().first + 1. A missing section gives subList(0, 1), which
            // is only the first question.
            currentQuestionIds = if (testAttemptSharedViewModel.isTimeShared() && !testAttemptSharedViewModel.isSectionalSubmit()) {
                allQuestionIds
            } else {
                val section = testAttemptSharedViewModel.getSectionDetails(testAttemptSharedViewModel.getCurrentQuestionPosition().first + 1)
                allQuestionIds.subList(
                    section?.firstQuestionIndex ?: 0,
                    (section?.lastQuestionIndex ?: 0) + 1
                )
            }
        }
        // A new adapter is built on each call. Each page is a GenericQuestionFragment for its id.
        pagerAdapter = object : FragmentStateAdapter(
                childFragmentManager,
                lifecycle
            ) {
                override fun getItemCount(): Int = currentQuestionIds.size

                override fun createFragment(position: Int): Fragment =
                    GenericQuestionFragment.newInstance(currentQuestionIds[position])
            }
        binding.testViewPager.adapter = pagerAdapter
        // Keeps one page on each side of the shown page created.
        binding.testViewPager.offscreenPageLimit = 1
        testAttemptSharedViewModel.allLanguageNames.value = true
    }

    private fun setupSectionTabs() {
        // With fewer than two sections, the tabs are hidden, but highlightSelectedSectionTab still
        // runs so that the pager moves to the saved position.
        if (testAttemptSharedViewModel.getSectionDetailsMap().size < 2) {
            binding.sectionTabs.visibility = View.GONE
            highlightSelectedSectionTab()
        } else {
            // One custom tab is added per map entry, in the map's iteration order. Elsewhere, tab
            // position sectionNumber - 1 is taken to be that section's tab.
            for (entry in testAttemptSharedViewModel.getSectionDetailsMap()) {
                val section = entry.value
                val tabView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_tab_with_taq, null)
                tabView.findViewById<TextView>(R.id.section_title_tv).text = section.name
                val color = ThemeUtils.resolveThemeColor(
                    this.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_textTabUnselected
                )
                tabView.findViewById<TextView>(R.id.section_title_tv)
                    .findViewById<TextView>(R.id.section_title_tv)?.setTextColor(color)
                // The count is always filled in, for example "2/5", but its card is visible only
                // when the section has optional questions.
                tabView.findViewById<TextView>(R.id.taq_count_tv).text =
                    section.attemptedList.size.toString() + "/" + section.maxAttemptableCount
                val taqCountCard = tabView.findViewById<CardView>(R.id.taq_count_cv)
                taqCountCard.setOnTouchListener(
                    AttemptedTooltipTouchListener(taqCountCard, this, entry)
                )
                if (section.hasOptionalQuestions) {
                    tabView.findViewById<CardView>(R.id.taq_count_cv).visibility = View.VISIBLE
                } else {
                    tabView.findViewById<CardView>(R.id.taq_count_cv).visibility = View.GONE
                }

                // TabLayout selects the first tab added, before any tab listener is registered.
                binding.sectionTabs.addTab(binding.sectionTabs.newTab().setCustomView(tabView))
            }

            binding.sectionTabs.visibility = View.VISIBLE

            // Now, highlight the currently selected tab
            highlightSelectedSectionTab()
        }
    }

    private fun trackScreenOpened() {
        Analytics.trackEvent(ScreenOpenedEvent(buildRevampedScreenEvent()), context)
    }

    private fun trackSelectCourseEvent() {
        val source =
            if (testAttemptSharedViewModel.getTestAttemptDetails().isDemo) "demo" else "notdemo"
        // Example value: SELECT_COURSE_ENTITY~<courseId>~test~demo~<testId>, where the fourth part
        // is "demo" or "notdemo".
        val deepSearchModel = KeyValue().apply {
            key = "SelectCourseEntity"
            value =
                "SELECT_COURSE_ENTITY~" +
                testAttemptSharedViewModel.getTestAttemptDetails().courseId +
                "~test~" +
                source +
                "~" +
                testAttemptSharedViewModel.getTestAttemptDetails().testId
        }
        Analytics.trackEvent(CustomScreenVisitEvent(deepSearchModel), context)
    }

    fun hideKeyboard(activity: FragmentActivity) {
        // The keyboard is hidden only when a view in the activity has focus.
        val view = this.activity?.currentFocus
        if (view != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun onBackPressed() {
        // Before any questions have loaded, back simply finishes the activity. After that, back
        // opens the pause dialog, or the no-internet dialog when offline.
        if (this::binding.isInitialized && allQuestionIds.isNotEmpty()) {
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
            if (isNetworkAvailable) {
                val questionDetails: QuestionDetails? =
                    testAttemptSharedViewModel.getQuestionDetails(
                        allQuestionIds[binding.testViewPager.currentItem]
                    )
                val sectionNumber = questionDetails?.sectionNumber ?: return
                PauseTestDialogFragment
                    .newInstance(sectionNumber, false)
                    .show(childFragmentManager, "PauseTestFragment")
            } else {
                showNoInternetDialog(true, false)
            }
        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_attempt_vp,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On every resume, the countdown is restarted one unit before startMillis, up to
        // stopMillis, in seconds.
        val remainingTimer = countDownTimerViewModel.startMillis - 1
        countDownTimerViewModel.restartTimer(
            remainingTimer,
            countDownTimerViewModel.stopMillis,
            TimeUnit.SECONDS
        )
    }

    override fun onStop() {
        super.onStop()
        // The remaining time and total are saved as the timer window before the timer is disposed,
        // so that onResume can restart from them.
        countDownTimerViewModel.remainingTime.value?.let {
            countDownTimerViewModel.setTimerWindow(
                it,
                remainingTime,
                TimeUnit.SECONDS
            )
        }

        countDownTimerViewModel.disposeTimer()
        // Posts a refresh request for the test fragment on the default EventBus.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers must be registered by init before fetchTestData, so that the Loading and
        // Success results are seen.
        init()
        fetchTestData()
    }

    companion object {
        fun create(): TestAttemptFragment {
            return TestAttemptFragment()
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        // Loading shows the shimmer, Success builds the screen and Error picks the offline or
        // server error view.
        when (result) {
            is RequestResult.Loading -> displayLoading()
            is RequestResult.Success -> onQuestionsLoaded(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    fun toggleBlinkView(view: View) {
        // A visible view is hidden and its pending coroutine cancelled. A hidden view is shown and
        // hideViewAfterDelay runs in lifecycleScope, which is cancelled with the fragment's
        // lifecycle.
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.INVISIBLE
            animationJob?.cancel()
        } else {
            view.visibility = View.VISIBLE
            animationJob = lifecycleScope.launch {
                hideViewAfterDelay(view)
            }
        }
    }
}
