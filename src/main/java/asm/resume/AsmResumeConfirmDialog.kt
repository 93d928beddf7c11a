/*
 * Asks the user to confirm ending or pausing the current test section, then posts that section's
 * responses through the activity-scoped AsmTestSharedViewModel. onCreateView inflates the layout
 * and styles the dialog window. onViewCreated then reads the section number, fetches the view
 * models, starts observing the post result and wires both buttons. The positive button either
 * posts a "submit" or "sync" body or finishes the activity at once. The observed result shows
 * progress, finishes the activity on success, or shows a toast on error.
 */
package asm.resume

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.image.ToastUtils
import app.image.setDebouncedClickListener
import app.databinding4.ButtonBarBindingBase
import app.test.AsmTestSharedViewModel
import app.test.CountDownTimerViewModel
import app.toast.toLiveData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import androidx.lifecycle.ViewModelProvider

class AsmResumeConfirmDialog : DialogFragment() {

    private lateinit var binding: ButtonBarBindingBase
    private lateinit var sharedViewModel: AsmTestSharedViewModel

    /**
     * This holds the section number read from the arguments. It is used one-based, so section 1
     * maps to index 0 of viewPagerFragments.
     */
    var sectionNumber = 0

    companion object {
        fun newInstance(sectionNumber: Int): AsmResumeConfirmDialog {
            val fragment = AsmResumeConfirmDialog()
            val bundle = Bundle()
            bundle.putInt("current_section_number", sectionNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readSectionArgument() {
        arguments?.let {
            // Bundle.getInt gives 0 when the key is absent, so a dialog built without newInstance
            // keeps section 0.
            sectionNumber = it.getInt("current_section_number")
        }
    }

    private fun setupButtons() {
        binding.positiveButton.setDebouncedClickListener {
            // When the data is cached, a "submit" body is posted without looking at the section's
            // fragment.
            if (sharedViewModel.isDataCached) {
                sharedViewModel.postSectionalOrTestSubmit(
                    sharedViewModel.buildQuestionResponseBody(
                        sectionNumber, "submit"
                    )
                )
            } else {
                // Example: sectionNumber 2 reads index 1. sectionNumber 0 reads index -1, where
                // getOrNull returns null, so the "sync" branch below is taken.
                val fragmentDetails = sharedViewModel.viewPagerFragments.getOrNull(sectionNumber - 1)
                // For an instruction page the activity is finished directly and nothing is posted,
                // so observeResult receives no result for this click.
                if (fragmentDetails != null && fragmentDetails.isInstructionFragment) {
                    activity?.finish()
                } else {
                    sharedViewModel.postSectionalOrTestSubmit(
                        sharedViewModel.buildQuestionResponseBody(
                            sectionNumber, "sync"
                        )
                    )
                }
            }
        }

        binding.negativeButton.setDebouncedClickListener {
            // Cancel only closes the dialog; nothing is posted.
            dismiss()
        }
    }

    private fun setConfirmationText() {
        // The message uses the same isDataCached flag that picks "submit" or "sync", so the text
        // matches what the positive button will do.
        if (sharedViewModel.isDataCached) {
            binding.messageTv.text =
                requireContext().getString(R.string.are_you_sure)
        } else {
            binding.messageTv.text =
                requireContext().getString(R.string.are_you_sure_you_want_to_pause_test)
        }
    }

    private fun observeResult() {
        sharedViewModel.postSubmitResult
            .toLiveData()
            .observe(viewLifecycleOwner) {
                onResultChanged(it)
            }
    }

    private fun init() {
        // Order matters because sharedViewModel is lateinit. initViewModel must run before
        // observeResult and setupButtons use it, and setConfirmationText is called only after
        // init.
        readSectionArgument()
        initViewModel()
        observeResult()
        setupButtons()
    }

    private fun initViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
        ViewModelProvider(requireActivity()).get(CountDownTimerViewModel::class.java)
    }

    private fun onResultChanged(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> {
                binding.progressBar.root.visibility = View.VISIBLE
            }
            is RequestResult.Success -> {
                binding.progressBar.root.visibility = View.GONE
                // Both a successful submit and a successful sync clear sectionalMode and then
                // close the activity.
                sharedViewModel.sectionalMode = false
                activity?.finish()
            }
            is RequestResult.Error -> {
                // On error the dialog stays open and the progress bar is hidden, so the user can
                // retry or cancel.
                binding.progressBar.root.visibility = View.GONE
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.error_unable_to_connect)
                )
            }
        }
    }

    private fun setupDialogWindow() {
        // When the dialog or its window is not available, the method returns without styling
        // anything.
        if (dialog == null || (dialog?.window == null))
            return
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        // Each change in system UI visibility resets the decor view's flags through
        // onSystemUiVisibilityChanged, which ignores the value it receives.
        dialog?.window?.decorView?.setOnSystemUiVisibilityChangeListener {
            onSystemUiVisibilityChanged(it)
        }
    }

    private fun onSystemUiVisibilityChanged(i: Int) {
        dialog?.window?.decorView?.systemUiVisibility =
            4 or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_asm_resume_test_confirmation_dialog,
            container,
            false
        )
        // Window styling runs only after the binding exists, because setupDialogWindow also sets
        // flags on binding.root.
        setupDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setConfirmationText()
    }
}
