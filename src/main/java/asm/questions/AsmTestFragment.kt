/*
 * Runs a sectioned test screen. Once its view exists it asks the activity-scoped
 * AsmTestSharedViewModel to load sections. When the load succeeds it builds a ViewPager2 with an
 * optional instructions page and a questions page per section, restores saved progress and starts
 * the section or test countdown. The list viewPagerFragments in the shared view model is kept
 * index-for-index with the pager pages. Most code here reads page details through
 * binding.viewPager.currentItem. Timer and view-model LiveData events drive section submission,
 * summary dialogs, the final dialog and the result screen, which finishes the host activity.
 */
package asm.questions

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.test.AsmTestSharedViewModel
import app.test.CountDownTimerViewModel
import app.test.TestModule
import app.test.skip.TestSkipDialogFragment
import app.test.submit.AsmTestSubmitDialogFragment
import app.instructions.AsmTestInstructionsFragment
import app.instructions.SectionInstructionsDialogFragment
import app.databinding4.TestTabsBindingImpl as TestAnalysisBindingBase
import app.image.AnimationUtils2
import app.image.ThemeUtils
import app.image.ToastUtils
import app.image.setDebouncedClickListener
import app.toast.toSingleEvent
import asm.adapter.PagerFragmentAdapter
import asm.resume.AsmResumeConfirmDialog
import dramero.ASMTestDrameRoDialogFragment
import chooselanguage.ChooseLanguageSheet
import messages.MessageHelper
import reportquestion.ui.ReportQuestionDialogFragment
import testsummary.TestSectionsSummaryDialog

import java.util.Date
import java.util.concurrent.TimeUnit

import de.greenrobot.event.EventBus

/**
 * Registers with EventBus from onStart until onDestroy, so language events also arrive while the
 * fragment is stopped.
 */
class AsmTestFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TestAnalysisBindingBase

    private lateinit var sharedViewModel: app.test.AsmTestSharedViewModel
    private lateinit var timerViewModel: CountDownTimerViewModel

    private lateinit var adapter: PagerFragmentAdapter

    /**
     * These three flags are copied only in refreshTestState, and each stays false until a load
     * succeeds. isTimedTest mirrors isTestActive, isSectionalTest mirrors hasInstructions and
     * isLiveTest mirrors isDataCached.
     */
    private var isTimedTest: Boolean = false
    private var isSectionalTest: Boolean = false
    private var isLiveTest: Boolean = false

    /**
     * Put in front of every tick text in showTimerText; it stays empty until refreshTestState
     * picks a label.
     */
    private var timerLabel = ""

    /**
     * Once timeUp is set this yields Int.MAX_VALUE, the same value showSectionsSummary passes for
     * an all-sections summary. Otherwise it reads the section of the entry at the pager's
     * position, which needs viewPagerFragments to be filled already.
     */
    private val currentSectionNumber: Int
        get() {
            return if (sharedViewModel.timeUp)
                Integer.MAX_VALUE
            else
                sharedViewModel.viewPagerFragments[binding.viewPager.currentItem].sectionNumber
        }

    /**
     * Pushes the section number once at setup and again on each drawer open, so the drawer always
     * reflects the page shown when it opened; the other drawer callbacks do nothing.
     */
    private fun setupDrawer() {
        sharedViewModel.currentSectionLiveData.value = currentSectionNumber
        binding.drawerLayout.addDrawerListener(object  //drawer listener
            : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(view: View) {
                sharedViewModel.currentSectionLiveData.value = currentSectionNumber
            }

            override fun onDrawerClosed(view: View) {}
            override fun onDrawerStateChanged(i: Int) {}
            override fun onDrawerSlide(view: View, f: Float) {}
        })

    }

    /**
     * The outcome arrives asynchronously through viewPagerResult and is handled in
     * handleRequestResult; retry calls this again.
     */
    private fun requestSections() {
        sharedViewModel.loadViewPagerFragments(1, 0, 5)
    }

    private fun setupPager() {
        // Language icon
        if (sharedViewModel.availableLanguages.isNotEmpty()) {
            if (sharedViewModel.availableLanguages.size > 1) {
                binding.toolbarLayout.langIv.setVisibility(View.VISIBLE)
            }
        }

        // Each details entry is appended to viewPagerFragments right before its fragment is added,
        // so list index equals page position. Example: section 1 with instructions and a title
        // plus section 2 with only a title gives [instructions 1, questions 1, questions 2] on
        // pages 0, 1 and 2. Section order follows the entry order of sectionDetailsMap.
        adapter = PagerFragmentAdapter(childFragmentManager, lifecycle)
        for ((sectionNumber, sectionDetails) in sharedViewModel.sectionDetailsMap.entries) {
            // Creating instructions screen if available
            if (sectionDetails.instructions.isNotEmpty()) {
                // One section with instructions is enough to show the section-info icon for the
                // whole test.
                binding.toolbarLayout.sectionInfoIv.setVisibility(View.VISIBLE)
                val instructionsPageDetails = ASMViewPagerFragmentDetails()
                instructionsPageDetails.isInstructionFragment = true
                instructionsPageDetails.instruction = sectionDetails.instructions
                instructionsPageDetails.sectionNumber = sectionNumber
                instructionsPageDetails.sectionTime = sectionDetails.instructionsTime
                // The total starts equal to the section time; startCountDown calls later use it as
                // the countdown's full length.
                instructionsPageDetails.sectionTotalTime = instructionsPageDetails.sectionTime
                sharedViewModel.viewPagerFragments.add(instructionsPageDetails)
                adapter.addFragment(
                        AsmTestInstructionsFragment
                            .newInstance(sharedViewModel.viewPagerFragments.size - 1)
                )
            }
            if (sectionDetails.title.isNotEmpty()) {
                val questionsPageDetails = ASMViewPagerFragmentDetails()
                questionsPageDetails.instruction = sectionDetails.instructions
                questionsPageDetails.sectionNumber = sectionNumber
                questionsPageDetails.tabTitle = sectionDetails.title
                questionsPageDetails.sectionTime = sectionDetails.sectionTime
                questionsPageDetails.sectionTotalTime = questionsPageDetails.sectionTime
                sharedViewModel.viewPagerFragments.add(questionsPageDetails)
                // Question pages get the section number; containsCompSize picks between the two
                // question fragment types.
                if (sectionDetails.containsCompSize) {
                    adapter.addFragment(FixedPageCompFragment.newInstance(sectionNumber))
                } else {
                    adapter.addFragment(AsmSectionQuestionsFragment.newInstance(sectionNumber))
                }
            }
        }
        binding.viewPager.setAdapter(adapter)
        // Swiping is off, so pages change only through setCurrentItem calls: tab selection,
        // submitSection, moveToNextSection and restoreTestState.
        binding.viewPager.setUserInputEnabled(false)
        // A timed test keeps every other page alive, for example 4 pages gives a limit of 3. maxOf
        // keeps the value at least 1 when only one page exists.
        binding.viewPager.setOffscreenPageLimit(
            if (isTimedTest) maxOf(1, sharedViewModel.viewPagerFragments.size - 1) else 1
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Jumps without animation. Instruction tabs switch to the themed info icon and can
            // show the language icon; question tabs hide it.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, false)
                if (sharedViewModel.viewPagerFragments[tab.position].isInstructionFragment) {
                    tab.setIcon(
                        ThemeUtils.resolveAttribute(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.attr.ic_info_20dp
                        )
                    )
                    showLanguageIcon()
                } else {
                    hideLanguageIcon()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Leaving an instructions tab restores the grey icon and calls resumeTest when the
                // test is not active.
                if (sharedViewModel.viewPagerFragments[tab.position].isInstructionFragment) {
                    tab.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_grey_info_20dp)
                    if (!sharedViewModel.isTestActive) {
                        sharedViewModel.resumeTest()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The mediator calls configureTab for every position when attached and keeps tabs in step
        // with the adapter.
        TabLayoutMediator(
                binding.tabLayout, binding.viewPager
        ) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // Records the section of the last page; this throws if no section produced a page.
        sharedViewModel.currentSection =
            sharedViewModel.viewPagerFragments[sharedViewModel.viewPagerFragments.size - 1].sectionNumber

        setupDrawer()
        initSectionToolbarActions()
    }

    /**
     * Instruction entries have no tabTitle, so they show the grey icon while question pages show
     * their title. Tabs take clicks only in a timed test.
     */
    private fun configureTab(
        tab: com.google.android.material.tabs.TabLayout.Tab,
        position: Int
    ) {
        if (sharedViewModel.viewPagerFragments[position].tabTitle.isEmpty()) {
            tab.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_grey_info_20dp)
            tab.view.setClickable(isTimedTest)
        } else {
            tab.setText(sharedViewModel.viewPagerFragments[position].tabTitle)
            tab.view.setClickable(isTimedTest)
        }
    }

    /**
     * Picks the timer label and the submit-button text from the test flags. Only the first branch
     * gives the test wording; both other branches give the sectional wording. When the pager sits
     * on the last page, the block at the end overrides the button text with the submit-test
     * wording.
     */
    private fun refreshTestState() {
        isTimedTest = sharedViewModel.isTestActive
        isSectionalTest = sharedViewModel.hasInstructions
        isLiveTest = sharedViewModel.isDataCached
        if (isTimedTest && !isSectionalTest) {
            timerLabel = getString(com.dornerio.tbapp.resource_module.R.string.test_time)
            binding.toolbarLayout.submitSectionTv.setText(getString(com.dornerio.tbapp.resource_module.R.string.action_submit_test))
        } else if (!isTimedTest && isSectionalTest
        ) {
            timerLabel = getString(com.dornerio.tbapp.resource_module.R.string.sectional_time)
            binding.toolbarLayout.submitSectionTv.setText(getString(com.dornerio.tbapp.resource_module.R.string.action_sectional_submit))
        } else {
            timerLabel = getString(com.dornerio.tbapp.resource_module.R.string.sectional_time)
            binding.toolbarLayout.submitSectionTv.setText(getString(com.dornerio.tbapp.resource_module.R.string.action_sectional_submit))
        }

        if (binding.viewPager.getCurrentItem() == sharedViewModel.viewPagerFragments.size - 1
        ) {
            timerLabel = if (isTimedTest)
                getString(com.dornerio.tbapp.resource_module.R.string.test_time)
            else
                getString(com.dornerio.tbapp.resource_module.R.string.sectional_time)

            binding.toolbarLayout.submitSectionTv.setText(getString(com.dornerio.tbapp.resource_module.R.string.action_submit_test))
        }

        // The pause icon shows only when data is not cached, the same case in which
        // initSectionToolbarActions attaches its click listeners.
        if (!isLiveTest)
            binding.toolbarLayout.pauseIv.setVisibility(View.VISIBLE)
        binding.toolbarLayout.progressPb.setVisibility(View.VISIBLE)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so each one stops with the view and is added
     * again for a new view. Each one forwards to the handler next to it, and several handlers act
     * on any emission without reading the value.
     */
    private fun observeViewModels() {
        sharedViewModel.viewPagerResult.observe(viewLifecycleOwner) { this.handleRequestResult(it) }

        timerViewModel.timerText.observe(viewLifecycleOwner) { this.showTimerText(it) }

        timerViewModel.remainingTime.observe(viewLifecycleOwner) { this.setRemainingTime(it) }

        timerViewModel.finished.observe(viewLifecycleOwner
        ) { this.onSubmitRequested(it) }

        timerViewModel.progress.observe(viewLifecycleOwner
        ) { this.updateProgressBar(it) }

        sharedViewModel.resumeLiveData.observe(viewLifecycleOwner
        ) { this.onAutoAdvance(it) }

        sharedViewModel.timeUpLiveData.observe(viewLifecycleOwner
        ) { this.onTestFinished(it) }

        sharedViewModel.instructionsReadyLiveData.observe(viewLifecycleOwner
        ) { this.onTimeUp(it) }
        sharedViewModel.questionIdLiveData.toSingleEvent().observe(viewLifecycleOwner
        ) { this.onReportQuestion(it) }

        sharedViewModel.submitLoadingLiveData.observe(viewLifecycleOwner
        ) { this.onSyncFailed(it) }
    }

    /**
     * A Success payload is not read; onTestLoaded takes everything from view-model fields. Results
     * of any other type are ignored.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            onTestLoaded()
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    /**
     * Only true shows the sync-failure toast.
     */
    private fun onSyncFailed(visible: Boolean) {
        if (!visible) return
        ToastUtils.show(
            requireContext(), getString(
                com.dornerio.tbapp.resource_module.R.string.practice_we_have_been_unable_to_sync
            )
        )
    }

    private fun showTimerText(timeText: String) {
        // With label L and tick text 04:59, the toolbar shows "L: 04:59".
        binding.toolbarLayout.timerTv.setText("$timerLabel: $timeText")
    }

    private fun setRemainingTime(remainingTime: Long) {
        // Stored as startTime; openResultScreen later adds it, as seconds, to the current date.
        sharedViewModel.startTime = remainingTime
    }

    private fun onSubmitRequested(finished: Boolean) {
        // A false value, including the one written below, returns at once.
        if (!finished) return
        // Cleared once handled, so a recreated view is not handed the same finish again.
        timerViewModel.finished.value = false
        submitSection()
    }

    private fun updateProgressBar(progress: Int) {
        binding.toolbarLayout.progressPb.setProgress(progress)
    }

    private fun onAutoAdvance(autoAdvance: Boolean) {
        moveToNextSection()
    }

    private fun onTestFinished(testFinished: Boolean) {
        openResultScreen()
    }

    private fun onTimeUp(timeUp: Boolean) {
        showSummaryOnTimeUp()
    }

    private fun onReportQuestion(questionId: String) {
        reportQuestion(questionId)
    }

    /**
     * Dismisses any open submit dialog and triggers a submit. On the last page it marks time up
     * and shows the final dialog. Otherwise an untimed question page first shows the section
     * summary, which is stored in dataListener, and returns. The next call passes that guard,
     * posts the sectional submit, restarts the timer for the next page, moves there and clears
     * dataListener, so the following section again starts with a summary.
     */
    private fun submitSection() {
        sharedViewModel.listener?.dismiss()
        sharedViewModel.triggerSubmit()
        if (!sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].isInstructionFragment && !isTimedTest) {
            // The submit is posted only on that second call, when dataListener is set, and never
            // from the last page.
            if (binding.viewPager.getCurrentItem() != sharedViewModel.viewPagerFragments.size - 1 &&
                sharedViewModel.dataListener != null
            ) {
                sharedViewModel.postSectionalOrTestSubmit(
                    sharedViewModel.buildQuestionResponseBody(
                        sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].sectionNumber, (SUBMIT_TYPE_SECTION)
                    )
                )
            }
        }
        if (binding.viewPager.getCurrentItem() == sharedViewModel.viewPagerFragments.size - 1) {
            // Once timeUp is set, currentSectionNumber yields MAX_VALUE, onResume stops restarting
            // the timer and moveToNextSection goes to the results.
            sharedViewModel.timeUp = true
            ASMTestDrameRoDialogFragment.newInstance(
                sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].sectionNumber
            ).show(
                childFragmentManager,
                "ASMTestDrameRoDialogFragment"
            )
        } else {
            if (!isTimedTest &&
                !sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].isInstructionFragment
            ) {
                // The section summary has to be shown before moving on
                if (sharedViewModel.dataListener == null) {
                    showSectionSummaryDialog()
                    return
                }
            }
            timerViewModel.disposeTimer()
            // The index current + 1 exists here because the last page was handled above. The
            // section time is passed as both remaining and total time, which match as built in
            // setupPager.
            val sectionTime = sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTime
            timerViewModel.startCountDown(
                sectionTime.toLong(), sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTime.toLong(),
                TimeUnit.SECONDS
            )
            sharedViewModel.repository.sectionRemainingTime = (
                sharedViewModel
                    .viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTime
            )
            binding.viewPager.setCurrentItem((binding.viewPager.getCurrentItem() + 1), false)
            sharedViewModel.dataListener = null
        }
    }

    /**
     * Opens the summary for all sections (MAX_VALUE) and keeps the dialog in dataListener, which
     * onDestroy clears.
     */
    private fun showSectionsSummary() {
        sharedViewModel.dataListener =
            TestSectionsSummaryDialog.newInstance(Integer.MAX_VALUE)
        sharedViewModel.dataListener?.show(
            childFragmentManager,
            "ASMTestSectionsSummaryDialogFragment"
        )
    }

    /**
     * Stops the countdown before showing the summary for the current section.
     */
    private fun showSummaryOnTimeUp() {
        timerViewModel.disposeTimer()
        sharedViewModel.dataListener = TestSectionsSummaryDialog.newInstance(currentSectionNumber)
        sharedViewModel.dataListener?.show(
            childFragmentManager,
            "ASMTestSectionsSummaryDialogFragment"
        )
    }

    /**
     * Advances without the summary step that submitSection applies, and expects a page after the
     * current one. Unlike submitSection it passes sectionTotalTime as the total and sets
     * timerInitialized.
     */
    private fun moveToNextSection() {
        if (sharedViewModel.timeUp) {
            openResultScreen()
        } else {
            sharedViewModel.triggerSubmit()
            timerViewModel.disposeTimer()
            val sectionTime = sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTime
            timerViewModel.startCountDown(
                sectionTime.toLong(),
                sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTotalTime.toLong(),
                TimeUnit.SECONDS
            )
            sharedViewModel.timerInitialized = true
            sharedViewModel.repository.sectionRemainingTime = (
                sharedViewModel
                    .viewPagerFragments[binding.viewPager.getCurrentItem() + 1].sectionTime
            )
            binding.viewPager.setCurrentItem((binding.viewPager.getCurrentItem() + 1), false)
        }
    }

    private fun reportQuestion(questionId: String) {
        val testId: String = sharedViewModel.testId
        // The source tag follows isDataCached, the same value held in isLiveTest.
        val source: String = if (sharedViewModel.isDataCached) "live-quiz" else "quiz"
        ReportQuestionDialogFragment
            .newInstance(questionId, testId, source, sharedViewModel.language)
            .show(childFragmentManager, "ReportQuestionDialogFragment")
    }

    /**
     * With cached data it sends a bundle stamped with now plus startTime seconds through
     * TestModule, so startTime 120 gives now + 120 s. Without cached data it opens the analysis
     * activity for testId. Either way the host activity is finished if one is attached.
     */
    private fun openResultScreen() {
        if (sharedViewModel.isDataCached) {
            val currentTime: Date = DateFormatting.addSecondsToDate(
                Date(),
                sharedViewModel.startTime, TimeUnit.SECONDS)
            val testPromotionBundle = TestPromotionBundle(
                sharedViewModel.testId, -1,
                false,
                currentTime,
                TEST_TYPE, "",
                sharedViewModel.sessionToken, true,
                false, "", isAsmTest = true
            )
            TestModule.sendTestChannelData(
                Pair(
                    requireContext(),
                    testPromotionBundle
                )
            )
        } else {
            TestAnalysis2Activity.launch(requireContext(), sharedViewModel.testId)
        }
        if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * Order matters: refreshTestState sets the flags that setupPager reads, and restoreTestState
     * needs the built pages. If the saved remT is negative (−5 triggers, 0 does not), the
     * countdown stops and the final dialog opens. timeUp is set after the dialog's argument is
     * read, so it gets the real section number rather than MAX_VALUE.
     */
    private fun onTestLoaded() {
        refreshTestState()
        setupPager()
        restoreTestState()
        hideLoading()
        sharedViewModel.testState?.data?.let { data ->
            val remT = data.remT
            if (remT != null && remT < 0) {
                timerViewModel.disposeTimer()
                ASMTestDrameRoDialogFragment.newInstance(
                    currentSectionNumber
                ).show(
                    childFragmentManager,
                    "ASMTestDrameRoDialogFragment"
                )
                sharedViewModel.timeUp = true
            }
        }
    }

    /**
     * An active saved state resumes at the page found for the saved current question, using an
     * empty string when none is saved. A timed test restarts from the repository's test-level
     * times; otherwise the page's own section times are used. An inactive state marks time up and
     * opens the all-sections summary. A missing state opens the same summary but leaves timeUp
     * false.
     */
    private fun restoreTestState() {
        val testState = sharedViewModel.testState
        if (testState?.data != null && testState.data?.isActive != null) {
            val isActive = testState.data?.isActive ?: return
            if (isActive) {
                // Resume at the page of the question the test was left on
                val currentQuestion = testState.data?.currentQuestion ?: ""
                val questionPosition = sharedViewModel.findSectionIndex(currentQuestion)
                binding.viewPager.setCurrentItem(questionPosition, false)
                timerViewModel.disposeTimer()
                if (isTimedTest) {
                    timerViewModel.startCountDown(
                        sharedViewModel.repository.getTestRemainingTime(),
                        sharedViewModel.repository.getTestTotalTime(),
                        TimeUnit.SECONDS
                    )
                } else {
                    val sectionTime = sharedViewModel.viewPagerFragments[questionPosition].sectionTime
                    timerViewModel.startCountDown(
                        sectionTime.toLong(),
                        sharedViewModel.viewPagerFragments[questionPosition].sectionTotalTime.toLong(),
                        TimeUnit.SECONDS
                    )
                    sharedViewModel.repository.sectionRemainingTime = (
                        sharedViewModel
                            .viewPagerFragments[questionPosition].sectionTime
                    )
                }
                sharedViewModel.timerInitialized = true
            } else {
                sharedViewModel.timeUp = true
                showSectionsSummary()
            }
        } else {
            showSectionsSummary()
        }
    }


    /**
     * Chooses the error screen by the current connectivity, not by the type of the throwable.
     */
    private fun handleError(errorObject: RequestResult.Error<*>) {
        val throwable = errorObject.throwable
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Shown only with more than one language; otherwise the icon is removed from layout (GONE).
     */
    private fun showLanguageIcon() {
        binding.toolbarLayout.langIv.setVisibility(if (sharedViewModel.availableLanguages.size > 1) View.VISIBLE else View.GONE)
    }

    /**
     * Behaves the same as showSummaryOnTimeUp: it stops the timer, then shows the summary for the
     * current section.
     */
    private fun showSectionSummaryDialog() {
        timerViewModel.disposeTimer()
        sharedViewModel.dataListener = TestSectionsSummaryDialog.newInstance(currentSectionNumber)
        sharedViewModel.dataListener?.show(
            childFragmentManager,
            "ASMTestSectionsSummaryDialogFragment"
        )
    }

    private fun hideLanguageIcon() {
        binding.toolbarLayout.langIv.setVisibility(View.GONE)
    }

    /**
     * Wires the toolbar actions. Every action reads the pager's current page at click time, so
     * this must run after setupPager.
     */
    private fun initSectionToolbarActions() {
        setDebouncedClickListener(binding.toolbarLayout.sectionInfoIv) {
            val instructions: String =
                sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].instruction
            SectionInstructionsDialogFragment.newInstance(instructions).show(
                childFragmentManager,
                "SectionInstructionDialogFragment"
            )
        }
        setDebouncedClickListener(binding.toolbarLayout.langIv) {
            val args: Bundle = Bundle()
            // The language sheet reads its inputs from these bundle keys; its choice comes back
            // through onEventMainThread.
            args.putStringArrayList(
                "LanguageInfo",
                sharedViewModel.availableLanguages
            )
            args.putString("SelectedLanguage", sharedViewModel.language)
            args.putBoolean("HideNavigation", true)
            val sheet: ChooseLanguageSheet = ChooseLanguageSheet.newInstance(args)
            sheet.show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
        }
        setDebouncedClickListener(binding.toolbarLayout.navIv) {
            sharedViewModel.currentSectionLiveData.value = currentSectionNumber
            binding.drawerLayout.openDrawer(GravityCompat.END)
        }
        // Timed tests always go through the submit dialog. Untimed sectional tests on an
        // instructions page show the skip dialog the first time navigable is set, clearing it, and
        // later taps advance directly. On a question page they also open the submit dialog. When
        // neither flag is set, a toast asks the user to wait or submit.
        setDebouncedClickListener(binding.toolbarLayout.submitSectionTv) {
            if (isSectionalTest || isTimedTest) {
                if (isTimedTest) {
                    sharedViewModel.listener = AsmTestSubmitDialogFragment.newInstance(
                            currentSectionNumber,
                            sharedViewModel
                                .viewPagerFragments[sharedViewModel.viewPagerFragments.size - 1].sectionNumber,
                            binding.viewPager.getCurrentItem() + 1 == sharedViewModel.viewPagerFragments.size
                    )
                    sharedViewModel.listener?.show(
                        childFragmentManager,
                        "ASMTestSubmitDialogFragment"
                    )
                } else {
                    if (sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].isInstructionFragment) {
                        if (sharedViewModel.navigable) {
                            TestSkipDialogFragment.newInstance(currentSectionNumber, true)
                                .show(childFragmentManager, "TestSkipDialogFragment")
                            sharedViewModel.navigable = false
                        } else {
                            moveToNextSection()
                        }
                    } else {
                        sharedViewModel.listener =
                            AsmTestSubmitDialogFragment.newInstance(
                                currentSectionNumber, sharedViewModel
                                    .viewPagerFragments[sharedViewModel.viewPagerFragments.size - 1].sectionNumber,
                                binding.viewPager.getCurrentItem() + 1 == sharedViewModel.viewPagerFragments.size
                            )
                        sharedViewModel.listener?.show(
                            childFragmentManager,
                            "ASMTestSubmitDialogFragment"
                        )
                    }
                }
            } else {
                ToastUtils.show(
                    requireContext(), getString(
                        com.dornerio.tbapp.resource_module.R.string.please_wait_or_submit_section
                    )
                )
            }
        }

        // Pause listeners are attached only in the same case in which refreshTestState shows the
        // pause icon.
        if (!sharedViewModel.isDataCached) {
            setDebouncedClickListener(binding.toolbarLayout.pauseIv) {
                AsmResumeConfirmDialog.newInstance(currentSectionNumber).show(
                    childFragmentManager,
                    "ASMPauseTestConfirmationDialogFragment"
                )
            }
            setDebouncedClickListener(binding.toolbarLayout.progressPb) {
                AsmResumeConfirmDialog.newInstance(currentSectionNumber).show(
                    childFragmentManager,
                    "ASMPauseTestConfirmationDialogFragment"
                )
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_asmtest_question_viewpager_layout,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // View models and observers are set up before the load request, so the Loading result and
        // later ones reach handleRequestResult.
        init()
        requestSections()
    }

    private fun init() {
        initViewModel()
        observeViewModels()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        setDebouncedClickListener(binding.noNetworkState.retry) { retry() }
        setDebouncedClickListener(binding.errorState.retry) { retry() }
    }

    private fun initViewModel() {
        // Scoped to the activity, so dialogs and child fragments under the same activity share
        // this instance and its state outlives this fragment's view.
        sharedViewModel = ViewModelProvider(requireActivity()).get(app.test.AsmTestSharedViewModel::class.java)
        timerViewModel = sharedViewModel.getCountDownTimerViewModel(requireActivity())
        sharedViewModel.timerInitialized = true
    }

    /**
     * Shows only the no-network state, fades its container in and shows an error message.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.getRoot().setVisibility(View.GONE)
        binding.noNetworkState.getRoot().setVisibility(View.VISIBLE)
        binding.errorState.getRoot().setVisibility(View.GONE)
        AnimationUtils2.fadeInDefault(binding.noNetworkState.container)
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows only the error state, with a message built from the exception.
     */
    private fun onServerError(exception: Throwable) {
        binding.loadingState.getRoot().setVisibility(View.GONE)
        binding.noNetworkState.getRoot().setVisibility(View.GONE)
        binding.errorState.getRoot().setVisibility(View.VISIBLE)
        AnimationUtils2.fadeInDefault(binding.errorState.container)
        val message: String = NetworkUtils.buildErrorMessage(requireContext(), exception)
        MessageHelper.showError(requireContext(), message)
    }

    private fun retry() {
        requestSections()
    }

    /**
     * Hides the tabs, the pager and the content while loading; hideLoading reverses exactly these
     * changes.
     */
    private fun showLoading() {
        binding.loadingState.getRoot().setVisibility(View.VISIBLE)
        binding.noNetworkState.getRoot().setVisibility(View.GONE)
        binding.errorState.getRoot().setVisibility(View.GONE)
        binding.tabLayout.setVisibility(View.GONE)
        binding.viewPager.setVisibility(View.GONE)
        binding.contentGroup.setVisibility(View.GONE)
    }

    private fun hideLoading() {
        binding.loadingState.getRoot().setVisibility(View.GONE)
        binding.noNetworkState.getRoot().setVisibility(View.GONE)
        binding.errorState.getRoot().setVisibility(View.GONE)
        binding.tabLayout.setVisibility(View.VISIBLE)
        binding.viewPager.setVisibility(View.VISIBLE)
        binding.contentGroup.setVisibility(View.VISIBLE)
    }

    // EventBus callback; applies the selected language
    fun onEventMainThread(data: kotlin.Pair<String, String>) {
        // Called on the main thread for each posted kotlin.Pair of two strings while registered.
        // Only first is read; it becomes the language, and the instructions are reloaded in it.
        sharedViewModel.language = data.first
        sharedViewModel.loadInstructions(data.first)
    }

    /**
     * The view model outlives this fragment, so the dialog references it holds are cleared here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        sharedViewModel.listener = null
        sharedViewModel.dataListener = null
    }

    override fun onResume() {
        super.onResume()
        // Restarts from one unit below the stored start, so a start of 300 gives 299, using the
        // window onStop saved. It is skipped once time is up.
        if (!sharedViewModel.timeUp) {
            val delayedTime = timerViewModel.startMillis - 1
            timerViewModel.restartTimer(
                delayedTime, timerViewModel.stopMillis,
                TimeUnit.SECONDS
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice when onStart runs again without onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Saves the current remaining time and the page's total before disposing, so onResume can
        // restart from that window. If no time has been emitted yet, the timer is only disposed.
        val millisUntilFinished = timerViewModel.remainingTime.value
        if (millisUntilFinished != null) {
            timerViewModel.setTimerWindow(
                millisUntilFinished, sharedViewModel.viewPagerFragments[binding.viewPager.getCurrentItem()].sectionTotalTime.toLong(),
                TimeUnit.SECONDS
            )
        }
        timerViewModel.disposeTimer()
        super.onStop()
    }

    companion object {
        /**
         * Passed as the test type in the TestPromotionBundle built by openResultScreen.
         */
        const val TEST_TYPE: String = "TEST"
        /**
         * Submit type that submitSection passes to buildQuestionResponseBody for a sectional
         * submit.
         */
        const val SUBMIT_TYPE_SECTION: String = "sectionalSubmit"

        /**
         * Takes no arguments; all test data comes from the activity-scoped view model.
         */
        fun newInstance(): AsmTestFragment {
            return AsmTestFragment()
        }
    }
}
