/*
 * Runs a full-screen dialog for when a section's attempt limit is reached, built around the
 * question id passed in its arguments. onViewCreated calls init, which reads that id, makes the
 * window background transparent, attaches default click listeners, gets the activity-scoped
 * TestAttemptViewModel and then relabels the submit button. The submit button either sets the view
 * model's section LiveData to the question's section or hands off to PauseTestDialogFragment for a
 * final submit. Both paths dismiss this dialog.
 */
package app.question.html

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding4.AbstractMaxAttemptBinding
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import extensions.setDebouncedClickListener
import pause.PauseTestDialogFragment

class MaxAttemptableDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it is only usable from onViewCreated onward.
     */
    private lateinit var binding : AbstractMaxAttemptBinding
    /**
     * Assigned by initViewModel, which must run before loadSectionNumber or updateSubmitButton.
     */
    private lateinit var sharedViewModel : TestAttemptViewModel
    /**
     * Set by readArguments and read later to look up question and section details.
     */
    private lateinit var questionId: String

    companion object {
        /**
         * Stores the id under "questionID", the same key readArguments reads back.
         */
        fun newInstance(
            questionId: String
        ): MaxAttemptableDialog {
            val args = Bundle().also {
                it.putString("questionID", questionId)
            }
            return MaxAttemptableDialog().also {
                it.arguments = args
            }
        }
    }

    /**
     * With a network, posts the question's section number to the shared section LiveData; if the
     * question details are null, null is posted. Offline it only toasts, and the caller still
     * dismisses the dialog.
     */
    private fun loadSectionNumber(){
        if(NetworkUtils.isNetworkAvailable(requireContext())) {
            val questionDetails = sharedViewModel.getQuestionDetails(questionId)
            sharedViewModel.getSectionLiveData().value = questionDetails?.sectionNumber
        }else{
            Toast.makeText(context, "Internet Not Connected!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * getString falls back to "", which takeIf rejects, so a missing or empty id throws
     * IllegalArgumentException.
     */
    private fun readArguments(){
        arguments?.let { bundle ->
            bundle.getString("questionID","").takeIf { it.isNullOrEmpty().not() }?.also {
                questionId  = it
            } ?: kotlin.run { throw IllegalArgumentException("Question Id null or empty") }
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    private fun loadSectionAndDismiss(view: View){
        loadSectionNumber()
        dismiss()
    }

    /**
     * The order matters: questionId and sharedViewModel must be set before updateSubmitButton uses
     * them, and the default listeners come first so updateSubmitButton can replace the submit one.
     */
    private fun init(){
        readArguments()
        makeBackgroundTransparent()
        initClickListeners()
        initViewModel()
        updateSubmitButton()

    }

    /**
     * The submit listener set here is only a default, which updateSubmitButton overrides for
     * quizzes and for the last section.
     */
    private fun initClickListeners(){
        binding.crossIv.setOnClickListener {
            onCloseClick(it)
        }

        binding.submitBtn.setOnClickListener {
            loadSectionAndDismiss(it)
        }

        binding.resumeBtn.setOnClickListener {
            onDismissClick(it)
        }
    }

    private fun initViewModel(){
        // Scoped to the activity, so this dialog shares its state with the activity's other
        // fragments.
        sharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
    }

    private fun onDismissClick(view: View){
        dismiss()
    }

    /**
     * With 3 entries in sectionDetailsHashMap, a question in section 2 gets "Next Section" and
     * keeps loadSectionAndDismiss, while section 3 gets "Submit Test" and opens the pause dialog.
     * A quiz always gets "Submit Quiz". If the details or section number are null, the button is
     * left as it is.
     */
    private fun updateSubmitButton(){
        val questionDetails = sharedViewModel.getQuestionDetails(questionId)
        questionDetails?.sectionNumber?.also { sectionNumber->
            val maxSectionNumber = sharedViewModel.getTestAttemptDetails().sectionDetailsHashMap.size
            if(sharedViewModel.getTestAttemptDetails().isQuiz){
                binding.submitBtn.text = "Submit Quiz"
                // Replaces the default submit listener with opening the pause dialog
                binding.submitBtn.setDebouncedClickListener{
                    showPauseDialog(sectionNumber = sectionNumber)
                }
            }else{
                if(maxSectionNumber >  sectionNumber){
                    binding.submitBtn.text = "Next Section"
                }else{
                    binding.submitBtn.text = "Submit Test"
                    binding.submitBtn.setDebouncedClickListener{
                        showPauseDialog(sectionNumber = sectionNumber)
                    }
                }
            }

            // The heading text changes only when details exist for this section.
            val sectionDetails =  sharedViewModel.getSectionDetails(sectionNumber)
            sectionDetails?.also {
                val maxAttemptCount = it.maxAttemptableCount
                binding.maxAttemptableHeading.text = "You can not attempt more than " + maxAttemptCount + " questions in this section."
            }
        }
    }

    private fun makeBackgroundTransparent(){
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Shows the pause dialog on the parent manager before dismissing, so it does not go away with
     * this dialog.
     */
    private fun showPauseDialog (sectionNumber : Int){
        val pauseTestDialogFragment = PauseTestDialogFragment.newInstance(currentSection = sectionNumber, isSubmitting = true)
        pauseTestDialogFragment.show(parentFragmentManager, "PauseTestFragment")
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.max_attemptable_questions_exceeded_dialog, container, false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the dialog covers the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init needs the binding created in onCreateView.
        init()
    }
}
