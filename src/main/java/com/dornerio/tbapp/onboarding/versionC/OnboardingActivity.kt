/*
 * Hosts the onboarding screen, where the user picks target exams inside OnboardingFragment and
 * confirms them from a bottom bar. The activity and its fragment are linked by
 * OnboardingSharedViewModel. The enrolled exam list sets the count text and the continue button,
 * and the continue button or a loadingState emission sends the selected target ids through
 * updateTargets. When targetUpdateResult reports success, the selection is tracked. On first
 * onboarding the app then marks onboarding done and goes home. When started with the
 * from_add_more_exams extra, it instead finishes and posts an EventSuccess.
 */
package com.dornerio.tbapp.onboarding.versionC

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.toast.ToastHelper
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.TargetSelectionCompletedEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examSelection.PostTargetAddDeleteResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.onboarding.R
import analytics.attributes.QuizSettings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.onboarding.SelectedExamsBaseBinding
import app.onboarding2.OnboardingFragment
import app.onboarding2.OnboardingSharedViewModel
import de.greenrobot.event.EventBus
import navigation.HomeNavigator
import app.goalstate.AppPreferences
import examsheet.ExamsBottomSheet
import targets.OnboardingTarget
import app.image.setOnThrottledClick

class OnboardingActivity : BaseActivity() {

    lateinit var binding: SelectedExamsBaseBinding
    private lateinit var onboardingSharedViewModel: OnboardingSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, because every step in init reads views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.onboarding_activity)
        init()
    }

    fun init() {
        updateSaveButtonText()
        initViewModel()
        initViewModelObservers()
        initFragment()
        disableContinueButton() // grey out continue button until an exam is selected
    }

    private fun initViewModel() {
        // The factory passes the activity's resources into the view model, and the provider scopes
        // it to this activity, so it lives through configuration changes.
        onboardingSharedViewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(OnboardingSharedViewModel::class) {
                OnboardingSharedViewModel(resources)
            }
        )
            .get(OnboardingSharedViewModel::class.java)
    }

    private fun initViewModelObservers() {
        onboardingSharedViewModel.enrolledExams.observe(
            this, Observer {
                updateExamCountText(it)
                updateContinueButton(it)
            }
        )

        // Any emission shows the banner, and its value is ignored.
        onboardingSharedViewModel.resetTrigger.observe(
            this, Observer {
                showBanner()
            }
        )

        onboardingSharedViewModel.searchDone.observe(
            this, Observer {
                // Comparing with true treats a null value as false, so null also shows the banner.
                if (it == true) {
                    hideBanner()
                } else {
                    showBanner()
                }
            }
        )

        // Any loading-state emission submits the current selection, whatever its value.
        onboardingSharedViewModel.loadingState.observe(
            this, Observer {
                submitSelectedExams()
            }
        )

        onboardingSharedViewModel.targetUpdateResult.observe(
            this,
            Observer {
                handleRequestResult(it)
            }
        )
    }

    /**
     * Shows the count row only for a non-empty list and fills the "{num}" placeholder. For
     * example, three exams turn "{num}" into "3". The click listeners are set again on each
     * non-empty update.
     */
    private fun updateExamCountText(it: List<Any?>) {
        if (it.size > 0) {
            binding.selectedCountText.visibility = View.VISIBLE
            binding.continueText.visibility = View.VISIBLE
            binding.upArrow.visibility = View.VISIBLE

            val examSelected = getString(R.string.x_exams_selected)
            binding.selectedCountText.text =
                examSelected.replace("{num}", it.size.toString())
            setupClickListeners()
        } else {
            binding.selectedCountText.visibility = View.GONE
            binding.continueText.visibility = View.GONE
            binding.upArrow.visibility = View.GONE
        }
    }

    /**
     * All three views do the same thing: they hide the banner and open the selected-exams bottom
     * sheet.
     */
    private fun setupClickListeners() {
        binding.selectedCountText.setOnClickListener {
            hideBanner()
            showExamsBottomSheet()
        }
        binding.continueText.setOnClickListener {
            hideBanner()
            showExamsBottomSheet()
        }

        binding.upArrow.setOnClickListener {
            hideBanner()
            showExamsBottomSheet()
        }
    }

    private fun updateContinueButton(it: List<Any?>?) {
        // A non-empty list paints the button blue, makes it clickable and attaches the throttled
        // submit click.
        if (it?.size!! > 0) {
            binding.continueCl.setBackgroundResource(R.drawable.bg_blue_4788f4_rounded_4dp)
            binding.continueCl.isClickable = true
            enableContinueButton()
        } else {
            disableContinueButton()
        }
    }

    private fun disableContinueButton() {
        // Only the background and clickability change; the throttled listener set in
        // enableContinueButton is not removed here.
        binding.continueCl.setBackgroundResource(R.drawable.bg_grey_d6dde3_rounded_4dp)
        binding.continueCl.isClickable = false
    }

    private fun enableContinueButton() {
        binding.continueCl.setOnThrottledClick {
            submitSelectedExams()
        }
    }

    // update text for manage exams changes
    private fun updateSaveButtonText() {
        // Only the manage-exams flow changes the label; the first-time flow keeps the layout's
        // text.
        if (isFromAddMoreExams()) binding.ctaText.text = getString(R.string.save)
    }

    private fun hideBanner() {
        binding.bottomBar.visibility = View.GONE
    }

    private fun showBanner() {
        binding.bottomBar.visibility = View.VISIBLE
    }

    private fun isFromAddMoreExams(): Boolean {
        // Missing extras or a missing key both count as the first-time flow.
        val args = intent.extras ?: return false
        return args.getBoolean("from_add_more_exams", false)
    }

    private fun initFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, OnboardingFragment.newInstance(intent.extras))
            .commit()
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError(result)
        }
    }
    private fun showError(result: RequestResult.Error<*>) {
        ToastHelper.showActivityToast(this, this, result.throwable.toString())
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Tracking runs before navigation, while selectedExams still holds the submitted choice.
        trackOnboardingSelection()
        val response = result.data as PostTargetAddDeleteResponse
        // First-time flow: it sets the preference flags, then goes home. Manage-exams flow: it
        // closes this screen and signals success through EventBus.
        if (!isFromAddMoreExams()) {
            AppPreferences.setPostScreenViewEvent(true)
            AppPreferences.markOnboardingCompleted()
            HomeNavigator.navigate(this)
        } else {
            finish()
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.ONBOARDING_PAGE))
        }
    }

    private fun submitSelectedExams() {
        // Only OnboardingTarget entries give ids, and other entries are dropped. For example,
        // [target "a", other, target "b"] becomes ["a", "b"].
        val examIds = onboardingSharedViewModel.selectedExams
            .toList()
            .mapNotNull { if (it is OnboardingTarget) it.id else null }
        onboardingSharedViewModel.updateTargets(ArrayList(examIds))
    }

    private fun trackOnboardingSelection() {
        val examIds = onboardingSharedViewModel.selectedExams
            .toList()

        // The id sets remove duplicates, while the name list keeps one entry per selected target.
        val availableExams: MutableSet<String> = HashSet()
        val availableExamsName: MutableList<String> = ArrayList()
        val superGroupIds = HashSet<String>()
        val stateGroupIds: MutableSet<String> = HashSet()

        examIds.forEach {
            if (it is OnboardingTarget) {
                availableExams.add(it.id)
                availableExamsName.add(it.name)
                it.superGroups?.forEach sg@ { superGroup ->
                    if (superGroup.isPrimary != true) return@sg
                    if (superGroup.isState) {
                        stateGroupIds.add(superGroup.id)
                    } else {
                        superGroupIds.add(superGroup.id)
                    }
                }
            }
        }

        // The event data goes into QuizSettings fields: options holds names, answers holds
        // non-state group ids, maxAttempts and timeLimit hold their counts, and score holds the
        // state group count. For example, targets A and B sharing primary group g1, with A also in
        // state group s1, give maxAttempts 1, timeLimit 2 and score 1.
        val quizSettings = QuizSettings()
        quizSettings.options = availableExamsName.toTypedArray()
        quizSettings.answers = superGroupIds.toTypedArray()
        quizSettings.maxAttempts = quizSettings.answers.size
        quizSettings.timeLimit = quizSettings.options.size
        quizSettings.hint = "TargetEnrollmentV3"
        quizSettings.question = "Onboarding"
        quizSettings.explanation = "OnboardingV3"
        quizSettings.score = stateGroupIds.size
        // The sets are built in both flows, but the event is sent only on first onboarding.
        if (!isFromAddMoreExams()) {
            Analytics.trackEvent(TargetSelectionCompletedEvent(quizSettings), baseContext)
        }
    }

    private fun showExamsBottomSheet() {
        // The bottom sheet gets the same flow flag, so it can act on it like the activity does.
        val bottomSheet = ExamsBottomSheet.newInstance(isFromAddMoreExams())
        bottomSheet.show(supportFragmentManager, "OnboardingExams")
    }

    companion object {
        /**
         * The flag extra is always written, so isFromAddMoreExams reads false unless true is
         * passed.
         */
        fun start(context: Context, newTask: Boolean, fromAddMoreExams: Boolean = false) {
            val intent =
                Intent(
                    context,
                    OnboardingActivity::class.java
                )
            intent.putExtra("from_add_more_exams", fromAddMoreExams)
            // With newTask, NEW_TASK together with CLEAR_TASK makes this activity the root of a
            // cleared task.
            if (newTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
