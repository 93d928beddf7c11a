/*
 * Lets the user report a doubt, an answer or a comment by picking a reason in a full-screen
 * dialog. newInstance stores the entity id and a DeleteDoubtBundle in the arguments. onCreateView
 * inflates the layout and styles the window. Then onViewCreated wires the buttons, adds one radio
 * button per reason, creates TelleVelViewModel and observes its reportResult. Reporting sends a
 * TelleVelBody through the view model, and a response with success set posts a DeleteEvent on
 * EventBus, dismisses the dialog and shows a toast.
 */
package app.tellevel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.doubt.delete.DeleteEvent
import app.image.ToastUtils
import com.dornerio.tbapp.base_doubt.R as TelleVelR
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class TelleVelDialogFragment : DialogFragment() {

    /**
     * These argument keys must match the ones read back by getEntityId and by each getParcelable
     * call below.
     */
    companion object Factory {
        fun newInstance(
                entityID: String,
                deleteDoubtBundle: DeleteDoubtBundle
        ): TelleVelDialogFragment {

            val bundle = Bundle()
            val fragment = TelleVelDialogFragment()
            bundle.apply {
                putString("ENTITY_IT", entityID)
                putParcelable("report_doubt_bundle", deleteDoubtBundle)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var rootView: View
    private lateinit var viewModel: TelleVelViewModel

    /**
     * One params object is shared by every radio button, so each setMargins call rewrites the same
     * 50px bottom margin.
     */
    private val radioLayoutParams =  RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
    )


    /**
     * The generated id lets checkedRadioButtonId name this button, so the report listener can find
     * it in rootView.
     */
    private fun addRadioButton(item: AppCompatRadioButton) {
        item.setTextAppearance(activity, R.style.Body1PrimaryLeft)
        item.id = View.generateViewId()
        radioLayoutParams.setMargins(0, 0, 0, 50)
        item.setPadding(20, 0, 20, 0)
        requireView().findViewById<RadioGroup>(TelleVelR.id.reportMessagesRG).addView(item, radioLayoutParams)
    }

    /**
     * Types "doubt" and "answers" pick their own reason lists, and any other type gets the comment
     * list; each list ends with offence_four. With no bundle, no buttons are added.
     */
    private fun populateOptions() {
        val bundle = arguments?.getParcelable<DeleteDoubtBundle>("report_doubt_bundle")
        if (bundle != null) {
            val items = when (bundle.type) {
                "doubt" -> doubtReasons()
                "answers" -> answerReasons()
                else -> commentReasons()
            }

            for (item in items) {
                val radio = AppCompatRadioButton(activity)
                radio.text = item
                addRadioButton(radio)
            }
        }
    }

    private fun answerReasons(): List<String> = listOf(
            getString(R.string.answer_offense_one),
            getString(R.string.answer_offence_two),
            getString(R.string.answer_offence_three),
            getString(R.string.offence_four)
    )

    private fun commentReasons(): List<String> = listOf(
            getString(R.string.comment_offense_one),
            getString(R.string.comment_offense_two),
            getString(R.string.comment_offese_three),
            getString(R.string.offence_four)
    )

    private fun doubtReasons(): List<String> = listOf(
            getString(R.string.offence_one),
            getString(R.string.offence_two),
            getString(R.string.offence_three),
            getString(R.string.offence_four)
    )

    private fun initViewModels() {
        viewModel = ViewModelProvider(this, TelleVelViewModelFactory()).get(TelleVelViewModel::class.java)
    }

    private fun initViews() {
        setClickListeners()
        populateOptions()
    }

    private fun getEntityId(): String? {
        return arguments?.getString("ENTITY_IT")
    }


    /**
     * Views are wired before viewModel is set, which works because the report listener reads it
     * only on click. observeResults must follow initViewModels.
     */
    private fun setup() {
        initViews()
        initViewModels()
        observeResults()
    }

    private fun observeResults() {
        // With the fragment as owner, results are delivered only while it is started, and the
        // observer is removed when the fragment is destroyed.
        viewModel.reportResult.observe(this, Observer {
            // The Loading branch is unreachable here, because telleVel never posts Loading.
            dispatchResult(it as RequestResult<*>)
        })
    }

    private fun showError() {
        ToastUtils.showToast(activity, getString(R.string.something_went_wrong))
    }

    private fun showLoading() {

    }

    private fun dispatchResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(it)
            is RequestResult.Error -> showError()
        }
    }

    private fun handleSuccess(it: RequestResult.Success<*>) {
        val result = it.data
        // This cast throws if the Success data is not a TelleVelResponse.
        result as TelleVelResponse
        // Only a true success flag acts. Any other value leaves the dialog open with no message,
        // and so does a missing bundle.
        when (result.success) {
            true -> {
                val bundle = arguments?.getParcelable<DeleteDoubtBundle>("report_doubt_bundle")
                if (bundle != null) {
                    // For example, type "answers" posts "doubt_answer_reported" with the same
                    // bundle, so listeners can tell which kind of entity was reported.
                    val eventName = when (bundle.type) {
                        "doubt" -> "doubt_reported"
                        "answers" -> "doubt_answer_reported"
                        else -> "doubt_comment_reported"
                    }
                    EventBus.getDefault().post(DeleteEvent(eventName, bundle))
                    dismiss()
                    val message = when (bundle.type) {
                        "doubt" -> getString(R.string.doubt_has_been_reported)
                        "answers" ->  "Doubt Answer has been Reported"
                        else ->  "Doubt comment has been Reported"
                    }
                    ToastUtils.showToast(activity, message)
                }
            }
            else -> {}
        }

    }

    private fun setClickListeners() {
        requireView().findViewById<Button>(TelleVelR.id.cancelBtn).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(TelleVelR.id.reportBtn).setOnClickListener {
            // When nothing is checked this id is -1, and looking that up yields null, which
            // reaches the choose_report toast.
            val r = requireView().findViewById<RadioGroup>(TelleVelR.id.reportMessagesRG).checkedRadioButtonId
            val radio = rootView.findViewById<AppCompatRadioButton>(r)

            // The block ends in an if without else, so it yields Unit, never null, and the toast
            // runs only when radio is null. An empty reason sends nothing.
            radio?.let {
                val reason = it.text.toString()
                val bundle = arguments?.getParcelable<DeleteDoubtBundle>("report_doubt_bundle")
                // Without a bundle, the type sent is an empty string.
                val type = bundle?.type ?: ""
                val entity = getEntityId()

                if (reason.isNotEmpty())
                    submitReport(reason, type, entity)
            } ?: ToastUtils.showToast(activity, getString(R.string.choose_report))
        }
    }

    /**
     * With no entity id nothing is sent; otherwise the outcome arrives later through reportResult.
     */
    private fun submitReport(reason: String, type: String, entity: String?) {
        entity?.let {
            viewModel.telleVel(TelleVelBody(it, type, reason))
        }
    }


    /**
     * requestFeature must run before the dialog's content is set, which happens after onCreateView
     * returns.
     */
    private fun configureDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(TelleVelR.layout.report_doubt_dialog_fragment, container, false)
        configureDialogWindow()
        return rootView
    }

    /**
     * Sizing in onStart, once the dialog is shown, makes its window fill the screen in both
     * directions.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     * setup relies on the inflated view, since it looks up the buttons and the RadioGroup through
     * requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }
}
