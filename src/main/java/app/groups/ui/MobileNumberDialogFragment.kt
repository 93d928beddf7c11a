/*
 * A full-screen dialog that collects a 10-character mobile number for a course id and sends it
 * through NewBatchesRequestACallViewModel.postMobileNumber. The course id comes from the
 * "course_id" argument, and the field is prefilled from AppPreferences when a verified number is
 * stored. A Success from postResult opens BatchSuccessDialog and closes this dialog, an Error
 * shows a toast, and any other state is ignored.
 */
package app.groups.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.goalstate.AppPreferences
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.R.id as IdRes
import onboarding3.BatchSuccessDialog
import select.viewmodels.NewBatchesRequestACallViewModel
import app.image.ToastUtils

class MobileNumberDialogFragment : DialogFragment() {
    /**
     * The factory passes this fragment's resources into the view model.
     */
    private val viewModel: NewBatchesRequestACallViewModel by viewModels(factoryProducer = {
        SimpleViewModelFactory(NewBatchesRequestACallViewModel::class) { NewBatchesRequestACallViewModel(resources) }
    })
     /**
      * Set from the arguments in onViewCreated before any request can be sent.
      */
     var courseId: String = ""

    companion object {
        fun newInstance(courseId: String): MobileNumberDialogFragment {
            val args = Bundle()
            val fragment = MobileNumberDialogFragment()
            args.putString("course_id", courseId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogStyle is applied here because setStyle must run before the dialog is created.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root =
            inflater.inflate(com.dornerio.tbapp.select.R.layout.new_batch_mobile_number_request, container, false)
        // dialog may still be null at this point, in which case let skips the window setup.
        configureDialogWindow()
        return root
    }

    private fun readCourseId() {
        arguments?.let { bundle ->
            courseId = bundle.getString("course_id").toString()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = this.dialog
        dialog?.let {
            // Runs on every start, once the dialog window exists, so the dialog fills the screen.
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id is read before the listeners exist, so a click always sends the argument value.
        readCourseId()
        prefillMobileNumber()
        observeViewModel()
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(IdRes.close_iv)
            .setOnClickListener(this::onCloseClick)

        requireView().findViewById<MaterialButton>(IdRes.request_new_batch_mb)
            .setOnClickListener(this::onRequestClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onRequestClick(view: View) {
        val et = requireView().findViewById<EditText>(IdRes.mob_number_et)
        // Only the length is checked here: 9 or 11 characters show the toast and send nothing.
        if (et.text.length == 10) {
            val mobileNumber = et.text.toString()
            viewModel.postMobileNumber(courseId,mobileNumber)
        } else {
            ToastUtils.showError(requireContext(), "Please enter valid mobile number.")
        }
    }

    private fun observeViewModel() {
        viewModel.postResult.observe(viewLifecycleOwner, Observer(this::onResultChanged))
    }

    private fun onResultChanged(result: RequestResult<*>) {
        handleResult(result)
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            else -> {}
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        val dialog = BatchSuccessDialog.create()
        // The success dialog goes on the parent fragment manager before this dialog dismisses
        // itself, so it stays on screen after this one closes.
        dialog.show(parentFragmentManager, "SuccessDialog")
        this.dismiss()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        // The error itself is not shown; every failure gets the same toast.
        ToastUtils.showError(context, "Something went wrong, Please try again later.")
    }

    private fun configureDialogWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    private fun prefillMobileNumber() {
        val verifiedNumber = AppPreferences.getVerifiedMobileNumber()
        if (verifiedNumber.isNotEmpty()) {
            // Drops the first two characters, so a 12-character stored number leaves 10, which
            // passes the length check in onRequestClick.
            val mobile = verifiedNumber.substring(2)
            requireView().findViewById<EditText>(IdRes.mob_number_et).setText(mobile)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
