/*
 * Runs a full-screen network error dialog whose look depends on two flags passed in its arguments.
 * onViewCreated calls init, which reads the flags, sets up the views and then attaches listeners.
 * The close image dismisses the dialog. The action button rechecks the network and, when a
 * connection is back, opens PauseTestDialogFragment in submit mode as a child of this dialog, or
 * otherwise shows a toast.
 */
package app.question.html

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding4.CardActionBinding
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import pause.PauseTestDialogFragment

/**
 * Network error dialog. When time has run out it cannot be dismissed. When paused with time left
 * it only informs and offers no retry.
 */
class NoInternetDialog : DialogFragment() {
    private lateinit var binding : CardActionBinding
    /**
     * When true, updateViews hides the close image and blocks cancelling by back press or outside
     * touch.
     */
    private var isTimeCompleted: Boolean = false
    /**
     * Only acts together with isTimeCompleted being false.
     */
    private var isPaused : Boolean = false

    companion object {
        /**
         * The keys here must match those checked in readArguments.
         */
        fun newInstance(id: String, isTimeCompleted: Boolean, isPaused: Boolean): NoInternetDialog {
            val args = Bundle().also {
                it.putString("id", id)
                it.putBoolean("is_time_completed", isTimeCompleted)
                it.putBoolean("is_pause", isPaused)
            }
            return NoInternetDialog().also {
                it.arguments = args
            }
        }
    }

    /**
     * An absent key leaves its flag at its default of false.
     */
    private fun readArguments(){
        arguments?.let { bundle ->
            if (bundle.containsKey("id"))
                bundle.getString("id")
            if (bundle.containsKey("is_time_completed")) {
                isTimeCompleted = bundle.getBoolean("is_time_completed")
            }
            if (bundle.containsKey("is_pause")) {
                isPaused = bundle.getBoolean("is_pause")
            }
        }
    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onRetryClick(view: View){
        showSubmitDialog()
    }

    /**
     * When time has run out and the dialog is also paused, the close image is hidden and
     * cancelling is off, but the action button shows with the "submit again" text. When paused
     * with time left, the close image shows and the action button is hidden.
     */
    private fun updateViews(){
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // When time has run out, retry stays visible even if paused, so the dialog can be left.
        if (isTimeCompleted) {
            binding.imageView.visibility = GONE
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
        } else {
            binding.imageView.visibility = VISIBLE
        }
        if(isPaused && !isTimeCompleted){
            binding.actionButton.visibility = GONE
            binding.titleTv.text = "Please check your network connection."
        }else{
            binding.actionButton.visibility = VISIBLE
            binding.titleTv.text = "Please check your network connection and submit again."
        }
    }

    /**
     * Uses childFragmentManager and does not dismiss this dialog, so the pause dialog is tied to
     * this one. The section passed is always 1.
     */
    private fun showSubmitDialog() {
        if(NetworkUtils.isNetworkAvailable(requireContext())) {
            val pauseTestDialogFragment =
                PauseTestDialogFragment.newInstance(currentSection = 1, isSubmitting = true)
                    pauseTestDialogFragment.show(
                        childFragmentManager,
                        "SubmitTestFromNoInternetAvailable"
                    )

        }else{
            Toast.makeText(context, "Internet Not Connected!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * readArguments must come first so that updateViews sees the flags.
     */
    private fun init() {
        readArguments()
        updateViews()
        initClickListeners()
    }

    private fun initClickListeners(){
        binding.imageView.setOnClickListener {
            onCancelClick(it)
        }

        binding.actionButton.setOnClickListener {
            onRetryClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.item_no_internet, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
