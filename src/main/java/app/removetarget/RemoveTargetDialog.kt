/*
 * A confirmation dialog for removing either a target or a screenshot note, set up from a
 * RemoveDialogParams passed in through newInstance. Once the view exists, init reads the
 * arguments, sets the prompt, observes the view model and wires the buttons. That order matters
 * because the prompt and the click handlers depend on the flags that readArguments sets. A target
 * removal goes through the view model, and only on success does it track analytics and post
 * TargetDeletedEvent. Any other case posts NotesChangedEvent at once and dismisses without a
 * request.
 */
package app.removetarget

import analytics.attributes.ShippingLabel
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ShippingLabelEvent
import com.dornerio.tbapp.android.ui.common.dialog.removeTarget.RemoveDialogParams
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.dialog_remove_target.*

class RemoveTargetDialog : DialogFragment() {

    // The factory lambda runs on first access of viewModel, which happens in
    // initViewModelObservers after the view is created.
    private val viewModel: RemoveDialogViewModel by viewModels { createViewModel(this) }
    private var removeParams: RemoveDialogParams? = null
    // isTarget takes precedence over isNote in readArguments, so when both are set only targetId
    // is filled. If neither is set, the note fields keep their defaults of 0 and an empty path.
    private var isTarget = false
    private var isNote = false
    private var targetId: String = ""
    private var noteId: Int = 0
    private var noteImageUrl: String = ""


    companion object {
        val TAG = "remove_target_dialog"

        fun getTag() = TAG

        /**
         * The params are stored in the arguments bundle under this key, so they are restored along
         * with the fragment when it is recreated.
         */
        fun newInstance(removeTargetParams: RemoveDialogParams) = RemoveTargetDialog().apply {
            arguments = Bundle().apply {
                putParcelable("remove_dialog_params", removeTargetParams)
            }
        }
    }

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            removeParams = bundle.getParcelable("remove_dialog_params")
            removeParams?.let {
                isTarget = it.isRemoveTarget
                isNote = it.isRemoveScreenshot
                if (isTarget) targetId = it.targetId
                else if (isNote) {
                    noteId = it.screenshotPosition
                    noteImageUrl = it.offlineImagePath
                }
            }
        }
    }

    private fun init() {
        readArguments()
        setDescription()
        initViewModelObservers()
        initClickListeners()
    }

    private fun initClickListeners() {
        negative_button_tv.setOnClickListener {
            dialog?.dismiss()
        }
        positive_button_btn.setOnClickListener {
            // Any case other than a target takes the note path, even when isNote is false. It
            // builds a Note from the stored position and image path, then posts NotesChangedEvent
            // with true.
            if (isTarget) viewModel.deleteTarget(targetId)
            else {
                val note = Note(noteId, "image", noteImageUrl, "", "", "", "")
                EventBus.getDefault().post(NotesChangedEvent(note, true))
                dismiss()
            }
        }
    }

    private fun initViewModelObservers() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // Because the LiveData lives in the view model, a recreated view receives the last result
        // again.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            handleRequestResult(it)
        })
    }

    private fun setDescription() {
        val description = if (isTarget) getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_exam)
        else getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_to_remove_screenshot)
        description_tv.text = description
    }

    private fun showError(it: RequestResult.Error<Any>) {
        // isAdded guards requireContext and getString, which throw when the fragment is not
        // attached.
        if (isAdded) {
            Common.showError(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.remove_target_error))
            dismiss()
        }
    }

    private fun showLoadingState(it: RequestResult<Any>) {
        //do loading
        showLoading()
    }

    private fun handleSuccess(it: RequestResult.Success<Any>) {
        // Only target removals act on success. The analytics event is sent before
        // TargetDeletedEvent is posted and the dialog is dismissed.
        if (isAdded && isTarget) {
            val pojo = it.data as Any?
            sendAnalytics()
            EventBus.getDefault().post(TargetDeletedEvent(targetId))
            dismiss()
        }
    }

    private fun sendAnalytics() {
        // Nothing is tracked when the arguments carried no params.
        removeParams?.let { params ->
            val shippingLable = ShippingLabel().apply {
                exam = params.exam
                categoryName = params.categoryName
                module = params.module
                screen = params.screen
            }
            Analytics.trackEvent(ShippingLabelEvent(shippingLable), context)
        }
    }

    private fun handleRequestResult(it: RequestResult<Any>) {
        when (it) {
            is RequestResult.Loading -> showLoadingState(it)
            is RequestResult.Success -> handleSuccess(it)
            is RequestResult.Error -> showError(it)
        }
    }


    private fun showLoading() {
        dialog
        // Both buttons are hidden while the request runs, so neither can be pressed again, and the
        // loader takes their place. Success and error both dismiss the dialog while it is added,
        // so the buttons are never shown again.
        positive_button_btn.visibility = View.INVISIBLE
        negative_button_tv.visibility = View.INVISIBLE
        custom_loader.visibility = View.VISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_remove_target, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Each call creates a new DeleteTargetRepo. The delegate calls this only when no view model is
    // stored for this fragment yet.
    private fun createViewModel(owner: DialogFragment): RemoveDialogViewModelFactory {
        val repository = DeleteTargetRepo()
        return RemoveDialogViewModelFactory(repository , owner)
    }
}
