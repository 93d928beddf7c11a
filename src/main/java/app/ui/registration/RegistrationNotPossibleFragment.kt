/*
 * Dialog showing the module completion percentage required before the certification test. create
 * stores the percentage in the arguments under REQ_PERC. After the view exists, init writes it
 * into the message and wires the two click targets, and the register button closes the dialog.
 */
package app.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R
import kotlinx.android.synthetic.main.fragment_registration_not_possible.*

/**
 * Dialog telling the user how much of the modules must be completed before the certification test.
 */
class RegistrationNotPossibleFragment : DialogFragment() {
    // If the argument is missing, the message keeps the text from the layout; a value of 75 yields
    // a message requiring 75% of the modules.
    private fun setRequirementText() {
        arguments?.let {
            if (it.containsKey("REQ_PERC")) {
                val value = it.getString("REQ_PERC").toString()
                need_to_complete.text = "You need to complete atleast $value% of the modules to attempt the certification test."
            }
        }
    }

    private fun onRegisterClick(v: View) {
        dismiss()
    }

    private fun init() {
        setRequirementText()
        initClickListeners()
    }

    private fun initClickListeners() {
        // setOnClickListener makes reportSuccessRoot clickable even with an empty handler, so taps
        // on it are consumed there.
        reportSuccessRoot.setOnClickListener(::onReportSuccessClick)
        register_btn.setOnClickListener(::onRegisterClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_registration_not_possible, container, false)
    }

    /**
     * Does nothing on purpose.
     */
    private fun onReportSuccessClick(v: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view properties only resolve once the view exists, so init runs here
        // rather than in onCreateView.
        init()
    }

    companion object {

        fun create(requiredPer: String): RegistrationNotPossibleFragment {
            val args = Bundle()
            // Stored in arguments so the value survives the system recreating the fragment.
            args.putString("REQ_PERC", requiredPer)
            return RegistrationNotPossibleFragment().apply {
                arguments = args
            }
        }
    }
}
