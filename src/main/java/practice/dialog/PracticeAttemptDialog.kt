/*
 * Shows a results popup after a practice session, with accuracy and time-per-question figures and
 * stage-coloured bars taken from an arguments bundle. Callers build a Bundle keyed by the
 * companion's argument names and pass it to show. onViewCreated then runs init, which gets the
 * activity-scoped view model, reads the bundle, wires clicks, reads the attempted flag and binds
 * the views. The attempted flag lives in the companion, so all instances share it. Confirming an
 * attempted practice fires the view model's openSignal before dismissing; the go-back link instead
 * finishes the host activity.
 */
package practice.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.galvevan.chapter.ChapterRepository
import com.dornerio.tbapp.resource_module.R
import app.course.viewmodel.CytaNoSharedViewModel as CoursePracticeViewModel
import app.course.viewmodel.CourseViewModelHelper
import app.databinding5.DashboardCardsBinding
import java.util.Locale
import kotlin.math.roundToInt

class PracticeAttemptDialog : DialogFragment() {

    /**
     * The keys are private vars behind read-only getters, so callers can read them to build the
     * bundle but cannot change the names readArguments looks up.
     */
    companion object {
        private var accuracyArg = "accuracy"
        private var speedArg = "speed"
        private var accuracyStageArg = "accuracyStage"
        private var speedStageArg = "speedStage"
        private var targetAccuracyArg = "targetAccuracy"
        private var targetSpeedArg = "targetSpeed"
        /**
         * Written by loadPracticeAttempted and onSummaryFailed, and read by bindResults and
         * onConfirmClick; being a companion field, it keeps its value from one dialog instance to
         * the next.
         */
        private var practiceAttempted = false

        val accuracyArgument: String get() = accuracyArg
        val speedArgument: String get() = speedArg
        val accuracyStageArgument: String get() = accuracyStageArg
        val speedStageArgument: String get() = speedStageArg
        val targetAccuracyArgument: String get() = targetAccuracyArg
        val targetSpeedArgument: String get() = targetSpeedArg

        fun newInstance(): PracticeAttemptDialog = PracticeAttemptDialog()

        /**
         * The bundle is attached before show so it is in place when onViewCreated calls
         * readArguments. The dialog is returned so callers can keep a reference to it.
         */
        fun show(bundle: Bundle, fm: FragmentManager): PracticeAttemptDialog {
            val dialog = newInstance()
            dialog.arguments = bundle
            dialog.isCancelable = false  // User cannot cancel this dialog
            dialog.show(fm, "DIALOG_POPUP")
            return dialog
        }

        /**
         * The practice summary is not there (still loading, or its request failed): no dialog
         * shows, and the shared attempted flag is cleared so no earlier practice's state stays.
         */
        fun onSummaryFailed() {
            practiceAttempted = false
        }
    }


    /**
     * These defaults stay whenever the bundle lacks the matching key; the stages are only acted on
     * for the values 0 to 3 in applyStageColors and bindResults.
     */
    var accuracy = 0f
    var speed = 0f
    var accuracyStage = 0
    var speedStage = 0
    var targetAccuracy = 0f
    var targetSpeed = 0f

    /**
     * Assigned in onCreateView; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardCardsBinding
    /**
     * Assigned by initViewModel, which init runs before loadPracticeAttempted and any click can
     * read it.
     */
    lateinit var cytaNoSharedViewModel: CoursePracticeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent window background lets the layout's own card shape show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_practice_attempt_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // The window is sized in onStart, once it exists, to 92% of the screen width; e.g.
            // 1080 px gives 993.6, truncated to 993 px.
            val margin = (resources.displayMetrics.widthPixels * 0.92).toInt()
            it.window?.setLayout(margin, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views exist by this point, so init can bind them directly.
        init()
    }

    private fun setupEmptyState() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadPracticeAttempted() {
        val data = cytaNoSharedViewModel.practiceResponses
        // A null response counts as not attempted.
        practiceAttempted = data?.isPracticeAttemptedInLesson ?: false
    }

    /**
     * Chooses between the result layout for an attempted practice and the go-back prompt, after
     * colouring the stage bars.
     */
    private fun bindResults() {
        applyStageColors()

        with(binding) {
            if (practiceAttempted) {
                targetAccuracyTv.text = "${targetAccuracy.format2Decimals()} %"
                // The target speed goes through the same seconds-or-minutes formatting as the
                // user's own speed.
                targetSpeedTv.text = formatTimePerQuestion(targetSpeed)

                goBackTv.isVisible = false
                resultLayout.isVisible = true

                statusMessageTv.text = ChapterRepository(resources)
                    .getPracticeStatusMessage(accuracyStage, speedStage)

                accuracyLabelTv.text = resources.getString(R.string.your_accuracy)
                speedLabelTv.text = resources.getString(R.string.speed)

                accuracyTv.text = "${accuracy.format2Decimals()} %"
                speedTv.text = formatTimePerQuestion(speed)

                // Starts from the not-cleared state; only the accuracyStage 3 branch below can
                // switch to the cleared view.
                clearedView.isVisible = false
                notClearedView.isVisible = true



                // Worked cases: accuracy 3 with speed 3 shows cleared and hides the status
                // message; speed 2 shows cleared with the message; speed 1 stays not cleared with
                // the attempted-all title. With speed 0 neither title nor confirm text is set
                // here, so the layout's own text remains.
                if (accuracyStage == 3) {
                    if (speedStage == 2 || speedStage == 3) {
                        clearedView.isVisible = true
                        notClearedView.isVisible = false

                        titleTv.text = resources.getString(R.string.you_cleared_this_practice)
                        confirmTv.text = resources.getString(R.string.okay)
                    }
                    if (speedStage == 3) {
                        statusMessageTv.isVisible = false
                    }
                    if (speedStage == 1) {
                        titleTv.text = resources.getString(R.string.you_attempted_all_questions)
                        confirmTv.text = resources.getString(R.string.okay_got_it)
                    }
                } else {
                    titleTv.text = resources.getString(R.string.you_attempted_all_questions)
                    confirmTv.text = resources.getString(R.string.okay_got_it)
                }

            } else {
                clearedView.isVisible = false
                notClearedView.isVisible = true

                goBackTv.isVisible = true
                goBackTv.text = resources.getString(R.string.go_back)
                resultLayout.isVisible = false

                titleTv.text = resources.getString(R.string.you_still_got_some_question_left)
                statusMessageTv.isVisible = false
                confirmTv.text = resources.getString(R.string.okay)
                // Go back ends the host activity, not just this dialog.
                goBackTv.setOnClickListener { finishActivity(it) }

            }
        }
    }

    private fun finishActivity(view: View) {
        activity?.finish()
    }

    /**
     * Bars fill from the bottom by stage: 1 colours the low bar red, 2 colours low and mid orange,
     * 3 colours all three green. Stage 0 also colours all three green. Any bar a branch leaves out
     * keeps its layout colour, and values outside 0 to 3 change nothing.
     */
    private fun applyStageColors() {
        when (accuracyStage) {
            3 -> {
                binding.accuracyTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyHighBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
            }

            2 -> {
                binding.accuracyTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
                binding.accuracyMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
                binding.accuracyLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
            }

            1 -> {
                binding.accuracyTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pale_red
                    )
                )
                binding.accuracyLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pale_red
                    )
                )
            }

            0 -> {
                binding.accuracyTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyHighBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.accuracyLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )

            }
        }

        // Speed bars follow exactly the same stage-to-colour rules as the accuracy bars above.
        when (speedStage) {
            3 -> {
                binding.speedTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedHighBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
            }

            2 -> {
                binding.speedTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
                binding.speedMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
                binding.speedLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pumpkin_orange
                    )
                )
            }

            1 -> {
                binding.speedTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pale_red
                    )
                )
                binding.speedLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.pale_red
                    )
                )
            }

            0 -> {
                binding.speedTv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedHighBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedMidBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )
                binding.speedLowBar.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.algae_green
                    )
                )

            }
        }
    }


    private fun init() {
        // The order is needed: the view model must exist before loadPracticeAttempted reads it,
        // and arguments and the flag must be set before bindResults uses them.
        initViewModel()
        readArguments()
        setListeners()
        loadPracticeAttempted()
        bindResults()
        setupEmptyState()
    }

    private fun initViewModel() {
        cytaNoSharedViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
    }

    /**
     * Locale.ENGLISH keeps a dot as the decimal separator on any device; e.g. 87.456f gives
     * "87.46".
     */
    private fun Float.format2Decimals(): String {
        return String.format(Locale.ENGLISH, "%.2f", this)
    }

    /**
     * The value is truncated to a whole number first. Above 60 it is divided by 60 and rounded to
     * two decimals; e.g. 125.7 becomes 125, then 2.0833, then 208 / 100 = 2.08, shown as "2.08
     * M/Q". Exactly 60 stays "60 Sec/Q".
     */
    private fun formatTimePerQuestion(value: Float): String {
        val minute = value.toInt()
        return if (minute > 60) {
            val hour: Float = (minute / 60.0).toFloat()
            val roundedHour = (hour * 100).roundToInt() / 100.0
            "$roundedHour M/Q"
        } else {
            "$minute Sec/Q"
        }
    }

    private fun readArguments() {
        // Each field is read only when its key is present, so absent keys, or a null bundle, leave
        // the defaults above.
        arguments?.let { bundle ->
            if (bundle.containsKey(accuracyArg)) accuracy = bundle.getFloat(accuracyArg)
            if (bundle.containsKey(accuracyStageArg)) accuracyStage =
                bundle.getInt(accuracyStageArg)
            if (bundle.containsKey(speedArg)) speed = bundle.getFloat(speedArg)
            if (bundle.containsKey(speedStageArg)) speedStage = bundle.getInt(speedStageArg)
            if (bundle.containsKey(targetAccuracyArg)) targetAccuracy =
                bundle.getFloat(targetAccuracyArg)
            if (bundle.containsKey(targetSpeedArg)) targetSpeed = bundle.getFloat(targetSpeedArg)
        }
    }


    /**
     * Listeners need binding, so this runs after onCreateView.
     */
    private fun setListeners() {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.accuracyInfoIcon.setOnClickListener { onShowHintClick(it) }
        binding.speedInfoIcon.setOnClickListener { showTemporaryBanner(it) }
    }

    /**
     * Only an attempted practice fires openSignal; both paths dismiss the dialog.
     */
    private fun onConfirmClick(view: View) {
        if (practiceAttempted) {
            cytaNoSharedViewModel.openSignal.call()
            dismiss()
        } else {
            dismiss()
        }
    }

    /**
     * Shows the speed tooltip and hides the accuracy one so only one is visible. Each tap posts
     * its own hide 7000 ms after that tap.
     */
    private fun showTemporaryBanner(view: View) {
        binding.accuracyTooltip.isVisible = false
        binding.speedTooltip.isVisible = true
        binding.speedTooltip.postDelayed({ hideBanner() }, 7000)
    }

    private fun hideBanner() {
        binding.speedTooltip.isVisible = false
    }

    /**
     * The mirror of showTemporaryBanner for the accuracy tooltip, with the same 7000 ms auto-hide.
     */
    private fun onShowHintClick(view: View) {
        binding.accuracyTooltip.isVisible = true
        binding.speedTooltip.isVisible = false
        binding.accuracyTooltip.postDelayed({ hideTopBanner() }, 7000)
    }

    private fun hideTopBanner() {
        binding.accuracyTooltip.isVisible = false
    }
}
