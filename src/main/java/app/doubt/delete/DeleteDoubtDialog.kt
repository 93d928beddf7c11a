/*
 * Shows a full-screen confirmation dialog for deleting a doubt, an answer or a comment, reusing
 * the report dialog layout with delete wording. The bundle describing the target travels in the
 * fragment arguments through newInstance and is read back in onViewCreated. On confirm it is
 * handed to DeleteDoubtViewModel, which performs the deletion and broadcasts the result.
 */
package app.doubt.delete

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.bundles.DeleteDoubtBundle

class DeleteDoubtDialog : DialogFragment() {
    /**
     * Assigned only by readArguments, and only when the arguments hold a bundle under
     * DELETE_BUNDLE; creating the dialog through newInstance puts it there.
     */
    private lateinit var deleteDoubtBundle: DeleteDoubtBundle
    private lateinit var viewModel: DeleteDoubtViewModel

    companion object {
        private const val DELETE_BUNDLE = "delete_doubt_bundle"
        /**
         * Fragment arguments survive recreation, unlike constructor parameters, so the bundle is
         * passed this way.
         */
        fun newInstance(deleteDoubtBundle: DeleteDoubtBundle): DeleteDoubtDialog {
            val fragment = DeleteDoubtDialog()
            val args = Bundle()
            args.putParcelable(DELETE_BUNDLE, deleteDoubtBundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the inflated layout becomes the dialog's content, which requestFeature
        // requires; the transparent background leaves only the layout's own drawing visible.
        configureDialogWindow()
        return inflater.inflate(R.layout.report_doubt_dialog_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog is shown by onStart; MATCH_PARENT in both
        // directions makes it fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Views are set up first, but their click listeners use the bundle and view model only on a
     * click, and by then the later steps have assigned both.
     */
    private fun init() {
        initViews()
        readArguments()
        initViewModels()
        initViewModelObservers()
    }

    private fun readArguments() {
        arguments?.getParcelable<DeleteDoubtBundle>(DELETE_BUNDLE)?.let {
            deleteDoubtBundle = it
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * The view model reports the outcome through EventBus rather than back to this dialog, so
     * dismissing before the call does not lose the result.
     */
    private fun onReportClicked(view: View) {
        dialog?.dismiss()
        viewModel.deleteByType(deleteDoubtBundle)
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.cancelBtn).setOnClickListener(::onCancelClicked)
        requireView().findViewById<Button>(R.id.reportBtn).setOnClickListener(::onReportClicked)
    }

    private fun initViews() {
        // The layout is shared with the report dialog, so its message and confirm button texts are
        // replaced with delete wording.
        requireView().findViewById<TextView>(R.id.textView).text =
            getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_want_to_delete)
        requireView().findViewById<Button>(R.id.reportBtn).text =
            getString(com.dornerio.tbapp.resource_module.R.string.delete_caps)
        initClickListeners()
    }

    private fun initViewModels() {
        val viewModelFactory = DeleteDoubtViewModelFactory()
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeleteDoubtViewModel::class.java)
    }

    private fun initViewModelObservers() {
    }

    private fun configureDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }
}
