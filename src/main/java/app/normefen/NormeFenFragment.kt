/*
 * Shows a quiz overview card loaded through a view model shared across the activity, and may count
 * down and start the quiz without a tap. onViewCreated sets up the view model, the observers, the
 * retry buttons and the countdown timer, then requests the data. Each RequestResult from the
 * observed LiveData goes to a loading, success or error layout. On success the card is filled, a
 * language is taken from the last attempt, the saved preference or the only offered one, and the
 * three-second countdown starts when a language is settled or none is offered. Both the countdown
 * and the start button end in the view model's getStateData call, and autoStartMillis carries the
 * remaining countdown time across pause and resume.
 */
package app.normefen

import app.binding3.icon
import app.binding3.retry
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.animation.ProgressBarAnimation
import app.databinding4.QuestionCardBaseBinding
import app.goalstate.AppPreferences
import app.image.AnimationUtils2
import app.image.ToastUtils
import app.image.setDebouncedClick
import messages.MessageHelper
import app.question.html.TestAttemptViewModel as TestAttemptSharedViewModel
import resources.ResourceHelper
import chooselanguage.ChooseLanguageSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.testQuizRevamped.NormeFenData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R

class NormeFenFragment : BaseFragment() {

    /**
     * Rebuilt by createCountDownTimer, which reads autoStartMillis when it builds the timer, so
     * each new timer runs only for the time still remaining.
     */
    private lateinit var countDownTimer: CountDownTimer
    private lateinit var binding: QuestionCardBaseBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    /**
     * Copied from the last loaded data; each tick reads it to choose between the Resuming and
     * Starting wording.
     */
    private var resumingTest: Boolean = false
    private var autoStartAnimation: ProgressBarAnimation? = null
    /**
     * Milliseconds left on the countdown. 3000 is the idle value; any lower value means a
     * countdown was cut short by onPause, and onResume continues it.
     */
    private var autoStartMillis: Long = 3000

    private fun hideLoading() {
        binding.optionState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Order matters: observers need the view model to exist, and the timer must be built before a
     * success result reaches showAutoStart, which starts it.
     */
    private fun init() {
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        createCountDownTimer()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClick {
            retry()
        }
        binding.errorState.retry.setDebouncedClick {
            retry()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so language and quiz state are shared with other fragments in
        // the same activity.
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    /**
     * Swaps the start button for the countdown text and the cancel button, starts the timer, and
     * fills the progress bar from 0 to 100.
     */
    private fun showAutoStart(isResuming: Boolean) {
        binding.progressBar.visibility = View.VISIBLE
        countDownTimer.start()
        binding.autoStartTv.visibility = View.VISIBLE
        binding.cancelAutoStart.visibility = View.VISIBLE
        binding.startQuizMb.visibility = View.INVISIBLE

        binding.autoStartTv.setDebouncedClick {
            // Do Nothing...
        }

        autoStartAnimation = ProgressBarAnimation(binding.progressBar, 0f, 100f)
        // The fill runs for 4000 ms against the 3000 ms countdown, so onFinish fires when the bar
        // is about three quarters full.
        autoStartAnimation?.duration = 4000
        binding.progressBar.startAnimation(autoStartAnimation)
    }

    private fun setupLanguageSelection(languages: List<String>) {
        // Passes the offered languages and the current choice to the sheet, and stops any running
        // countdown so the quiz waits for the user's pick.
        binding.selectLanguageCv.setDebouncedClick {
            val bundle = Bundle()
            bundle.putStringArrayList("LanguageInfo", languages as ArrayList<String>)
            bundle.putString("SelectedLanguage", testAttemptSharedViewModel.getCurrentLanguageValue())
            bundle.putBoolean("HideNavigation", false)
            bundle.putBoolean("preferred_lang", true)
            ChooseLanguageSheet.newInstance(bundle)
                .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
            hideAutoStart()
        }

        binding.startQuizMb.setDebouncedClick {
            // Starting is blocked only when several languages are offered and none is chosen. With
            // one language or none, a blank value still lets the quiz start.
            if (testAttemptSharedViewModel.getLanguageLiveData().value.isNullOrBlank() && languages.size > 1
            ) {
                val v =
                    requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect exists from API 26. Older devices use the duration-only
                // overload, and both vibrate for 500 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    v.vibrate(500)
                }
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.pls_choose_lang)
                )
            } else {
                // Same call the countdown makes in onFinish, so a tap and the countdown start the
                // quiz the same way.
                testAttemptSharedViewModel.getStateData("source_quiz_overview_fragment")
            }
        }

        binding.cancelAutoStart.setDebouncedClick {
            hideAutoStart()
        }
    }

    private fun createCountDownTimer() {
        // Ticks every second from the remaining autoStartMillis. The number shown is
        // millisUntilFinished / 1000 + 1, so 2999 ms shows 3, 1999 ms shows 2 and 999 ms shows 1.
        countDownTimer = object : CountDownTimer(autoStartMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Saving each tick's remainder lets onResume build a timer that continues the
                // countdown instead of restarting it.
                autoStartMillis = millisUntilFinished
                if (resumingTest) {
                    binding.autoStartTv.text = "Resuming Quiz in ${(millisUntilFinished / 1000) + 1}"
                } else
                    binding.autoStartTv.text = "Starting Quiz in ${(millisUntilFinished / 1000) + 1}"
            }

            override fun onFinish() {
                // Back to the idle value so a later onResume does not start another countdown.
                autoStartMillis = 3000
                testAttemptSharedViewModel.getStateData("source_quiz_overview_fragment")
            }
        }
    }

    private fun fetchNormeFen() {
        testAttemptSharedViewModel.getNormeFenData()
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so updates stop once the view is destroyed.
        testAttemptSharedViewModel.getNormeFenLiveData().observe(viewLifecycleOwner, { result ->
            handleResult(result)
        })

        // Any language value, including one set in handleSuccess, tints the start button and shows
        // the language in the footer.
        testAttemptSharedViewModel.getLanguageLiveData().observe(viewLifecycleOwner, {
            binding.startQuizMb.backgroundTintList =
                ResourceHelper.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            binding.footerText.text = it
        })
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        binding.optionState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationUtils2.fadeInDefault(binding.noNetworkState.icon)
        MessageHelper.showError(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        binding.optionState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(binding.errorState.icon)
        val errorMessage = NetworkUtils.buildErrorMessage(requireContext(), e)
        MessageHelper.showError(requireContext(), errorMessage)
    }

    /**
     * A value of any other subtype changes nothing on screen.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun retry() {
        fetchNormeFen()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.throwable
        // Network availability at the moment of the error chooses the layout, not the kind of
        // throwable. When connected, the server error state shows a message built from e;
        // otherwise the no-network state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun showLoading() {
        // optionState is the container shown while loading; the other two states are hidden.
        binding.optionState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        val data = (result.data as NormeFenData)

        binding.badgeIcon.visibility = View.VISIBLE
        // infoLayout is only made visible here, for live quizzes, and is never hidden in this
        // class.
        if (data.isLive)
            binding.infoLayout.visibility = View.VISIBLE
        binding.badgeText.text = data.quizName
        binding.badgeText.visibility = View.VISIBLE

        binding.divider.visibility = View.VISIBLE

        binding.syllabusInfoText.visibility = View.VISIBLE
        // The question count, marks and time go into languageText, durationText and pdfInfoText
        // respectively.
        binding.languageText.text = data.questionCount.toString()
        binding.languageText.visibility = View.VISIBLE
        binding.ctaText.visibility = View.VISIBLE

        binding.durationText.text = data.marks.toString()
        binding.durationText.visibility = View.VISIBLE
        binding.pdfText.visibility = View.VISIBLE
        binding.pdfInfoText.text = data.time.toString()
        binding.pdfInfoText.visibility = View.VISIBLE

        binding.syllabusText.visibility = View.VISIBLE

        // Set before showAutoStart so the first tick already uses the right wording.
        resumingTest = data.resumingTest

        // A resumed attempt gets its last language up front, whatever the number of offered
        // languages.
        if (data.resumingTest && !data.lastAttemptedQuizLanguage.isBlank()){
            testAttemptSharedViewModel.getLanguageLiveData().value = data.lastAttemptedQuizLanguage
        }

        // With several languages, a last-attempt language is reused. Without one, the saved
        // preference is used only if it is offered. For example, offered [A, B] with preference C
        // sets nothing, starts no countdown, and the user must pick from the sheet.
        if (data.languageInfo.size > 1) {
            binding.selectLanguageCv.visibility = View.VISIBLE
            if(data.lastAttemptedQuizLanguage.isBlank()) {
                val preferredQuizLang = AppPreferences.getPreferredQuizLang() ?: ""
                if (!preferredQuizLang.isBlank() && data.languageInfo.contains(preferredQuizLang)) {
                    testAttemptSharedViewModel.getLanguageLiveData().value = preferredQuizLang
                    binding.footerText.text = preferredQuizLang
                    testAttemptSharedViewModel.languageConfirmed = true
                    showAutoStart(data.resumingTest)
                }
            } else {
                testAttemptSharedViewModel.getLanguageLiveData().value = data.lastAttemptedQuizLanguage
                showAutoStart(data.resumingTest)
            }
        } else if (data.languageInfo.size == 1) {
            testAttemptSharedViewModel.getLanguageLiveData().value = data.languageInfo[0]
            showAutoStart(data.resumingTest)
        } else {
            // Same tint the language observer applies, set here because no language value arrives
            // to trigger it.
            binding.startQuizMb.backgroundTintList =
                ResourceHelper.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            showAutoStart(data.resumingTest)
        }

        binding.startQuizMb.visibility = View.VISIBLE
        // quizCTA is used as a string resource id.
        binding.startQuizMb.text = getString(data.quizCTA)
        // Binds the click handlers again on every success, so they use this result's language
        // list.
        setupLanguageSelection(data.languageInfo)
        hideLoading()
    }

    private fun hideAutoStart() {
        // Cancelling stops ticks, and resetting autoStartMillis to 3000 keeps a later onResume
        // from restarting the countdown.
        countDownTimer.cancel()
        autoStartMillis = 3000
        autoStartAnimation?.cancel()
        binding.progressBar.visibility = View.GONE
        binding.autoStartTv.visibility = View.GONE
        binding.cancelAutoStart.visibility = View.GONE
        binding.startQuizMb.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Every other method reaches views through binding, so it must be set here before
        // onViewCreated runs.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_quiz_overview,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        // Cancelling leaves autoStartMillis at its last tick value, which onResume reads.
        countDownTimer.cancel()
        super.onPause()
    }

    override fun onResume() {
        // Continue a countdown that was already running with the remaining time
        createCountDownTimer()
        // 3000 means no countdown was in progress: never started, finished, or cancelled by the
        // user. Paused with 1800 ms left, for example, a new 1800 ms timer starts here.
        if (autoStartMillis < 3000) {
            countDownTimer.start()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come before fetchNormeFen so the observers and the timer are ready for the
        // first result.
        init()
        fetchNormeFen()
    }

    companion object {
        fun newInstance(): NormeFenFragment {
            return NormeFenFragment()
        }
    }
}
