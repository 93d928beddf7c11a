/*
 * Shows a full-screen animation dialog while the current section's answers are submitted through
 * the activity-scoped AsmTestSharedViewModel. The section number comes from the arguments set by
 * newInstance. onViewCreated reads it, binds the view model and starts observing before it
 * submits. Success waits 2.5 seconds, sets instructionsReadyLiveData to true and dismisses. An
 * error only shows a toast and leaves the dialog open.
 */
package dramero

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.test.AsmTestSharedViewModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding4.LottieLayoutBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.image.ToastUtils
import app.image.UiUtils

internal class ASMTestDrameRoDialogFragment : DialogFragment() {
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var binding: LottieLayoutBinding

    /**
     * Stays 0 when there are no arguments or no key, since Bundle.getInt returns 0 for a missing
     * key.
     */
    private var sectionNumber: Int = 0

    private fun loadSectionNumber() {
        arguments?.let { bundle ->
            setSectionNumber(bundle.getInt(KEY_SECTION_NUMBER))
        }
    }

    private fun submitTest() {
        asmTestSharedViewModel.postSectionalOrTestSubmit(
            asmTestSharedViewModel.buildQuestionResponseBody(sectionNumber, ACTION_SUBMIT)
        )
    }

    private fun observeSubmitResult() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; Loading
        // needs no action.
        asmTestSharedViewModel.postSubmitResult.observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> Unit
                is RequestResult.Success -> {
                    lifecycleScope.launch {
                        // The delay runs in the fragment's lifecycleScope, so it is cancelled if
                        // the fragment is destroyed first; dismissAllowingStateLoss still
                        // dismisses if state was saved during the wait.
                        delay(ANIMATION_DELAY_MS)
                        asmTestSharedViewModel.instructionsReadyLiveData.value = true
                        dismissAllowingStateLoss()
                    }
                }
                is RequestResult.Error -> {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.error_unable_to_connect)
                    )
                }
            }
        }
    }

    private fun init() {
        loadSectionNumber()
        initViewModel()
        observeSubmitResult()
    }

    private fun initViewModel() {
        // Scoping to the activity returns the same instance the activity and its other fragments
        // get, so values set here are visible to them.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun setupDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature must run before the window content is set, which holds here because
            // onCreateView runs before the dialog installs the returned view.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            binding.root.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            // Each system UI visibility change, such as bars revealed by a swipe, reapplies the
            // immersive flags.
            dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener { _ ->
                restoreImmersiveMode()
            }
        }
    }

    // Handle immersive mode visibility changes
    private fun restoreImmersiveMode() {
        dialog?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    fun setSectionNumber(number: Int) {
        this.sectionNumber = number
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_submission_animation_dialog,
            container,
            false
        )

        setupDialogWindow()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val width = UiUtils.dpToPx(ALERT_WIDTH_IN_DP)
            val height = MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Submits only on first creation; a dialog restored after a configuration change observes
        // the result again instead of resubmitting.
        if (savedInstanceState == null) submitTest()
    }

    companion object {
        private const val ALERT_WIDTH_IN_DP = 400
        private const val ACTION_SUBMIT = "submit"
        private const val KEY_SECTION_NUMBER = "current_section_number"
        private const val ANIMATION_DELAY_MS = 2500L

        fun newInstance(sectionNumber: Int): ASMTestDrameRoDialogFragment {
            val args = Bundle()
            args.putInt(KEY_SECTION_NUMBER, sectionNumber)
            val fragment = ASMTestDrameRoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
