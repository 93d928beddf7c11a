/*
 * Shows the current test's instructions in a full-screen dialog that cannot be cancelled, reading
 * them from the TestAttemptViewModel shared with the host activity. onCreateView inflates the
 * layout through DataBinding, and onViewCreated then sets up the view model, list and back button
 * before filling the list. onStart sizes the window. A declaration string is appended after the
 * view model's instructions, and the back button is the only way to close the dialog.
 */
package app.test.instructions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding4.TestInstructionsBinding
import app.image.setOnDebouncedClick
import app.question.html.TestAttemptViewModel
import app.testbook.instructions.InstructionsAdapter
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.resource_module.R

class InstructionsDialogFragment : DialogFragment() {

    private lateinit var binding: TestInstructionsBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    private lateinit var adapter: InstructionsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_instructions_dialog_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.let {
            // A match-parent window with a transparent background lets the dialog fill the screen
            // and leaves the layout to draw its own backdrop.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks closing by back press or outside taps, so backToTest's dismiss is the only
            // exit.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first: populateInstructions uses the view model and the adapter, both
        // lateinit, and reading either before it is set throws.
        init()
        populateInstructions()
    }

    private fun setupBackButton() {
        binding.backToTest.setOnDebouncedClick { dismiss() }
    }

    private fun populateInstructions() {
        // buildInstructionList must return a mutable list, since the declaration is added to it
        // directly.
        val instructionList = testAttemptSharedViewModel.buildInstructionList()

        // Added after the view model's items, so the declaration is always the last row.
        instructionList.add(
            TestInstructionInfo(
                requireContext().getString(R.string.test_declaration)
            )
        )
        adapter.submitList(instructionList)
    }

    private fun setupRecyclerView() {
        binding.fragmentTestInstructionsRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = InstructionsAdapter(true)
        binding.fragmentTestInstructionsRv.adapter = adapter
    }

    private fun init(){
        initViewModel()
        setupRecyclerView()
        setupBackButton()
    }

    private fun initViewModel() {
        // Scoped to the activity rather than this fragment, so the dialog reads the same instance
        // that other users in that activity hold.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())
            .get(TestAttemptViewModel::class.java)
    }

    companion object {
        fun newInstance(): InstructionsDialogFragment {
            return InstructionsDialogFragment()
        }
    }
}
