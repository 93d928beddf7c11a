/*
 * Full-screen dialog that tells the user how many questions remain in a test, quiz or practice,
 * built from a Parcelable params object held in its arguments. newInstance packs the params, and
 * on view creation init unpacks them, sets the icon, label and count text, and wires two buttons.
 * Okay only dismisses the dialog. Ignore posts an EventBus pause event chosen by the module type,
 * and for quizzes it first resets the attempt held in the activity-scoped TestAttemptViewModel.
 */
package app.course.questionsleft

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.question.html.TestAttemptViewModel
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.questionsLeftDialog.QuestionsLeftDialogFragmentParams
import com.dornerio.tbapp.models.dailyQuiz.model.QuizPausedFromQuestionsLeftFragment
import com.dornerio.tbapp.models.tests.TestPausedFromQuestionsLeftDialog
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class QuestionsLeftDialogFragment:DialogFragment() {
    /**
     * Kept as the raw string from params and shown as given in the header.
     */
    private var questionsLeftCount: String?=null
    private var params: QuestionsLeftDialogFragmentParams?=null
    /**
     * Assigned in initViewModel, which init runs before any click listener can reach
     * postPausedEvent.
     */
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel
    private var entityType:String? = null

    private fun postPausedEvent() {
        // Matching is by substring and in order, so a type containing both "Test" and "Quiz" is
        // treated as a test. A null or unmatched type posts nothing.
        entityType?.let {
            if (it.contains("Test")){
                EventBus.getDefault().post(TestPausedFromQuestionsLeftDialog())
            }else if (it.contains("Quiz")){
                // Only the quiz branch resets the shared attempt, and it does so before posting
                // its event.
                testAttemptSharedViewModel.resetAttempt()
                EventBus.getDefault().post(QuizPausedFromQuestionsLeftFragment())
            }else if (it.contains("Practice")){
                EventBus.getDefault().post(PracticePausedEvent())
            }
        }
    }

    private fun loadArguments() {
        arguments?.let {
            // The key must match the one written in newInstance. Without arguments, params stays
            // null and the dialog keeps its layout defaults.
            params =  it.getParcelable("key_questions_left_dialog_fragment")
        }
        params?.let {
            val id = it.moduleId
            entityType = it.moduleType
            questionsLeftCount= it.quesLeft
        }
    }
    private fun handleIgnoreClick(view: View) {
        // Only posts the pause event, so the dialog stays open.
        postPausedEvent()
    }
    private fun handleOkayClick(view: View) {
        dismiss()
    }

    private fun updateEntityTypeViews() {
        // Practice and other types fall through unchanged and keep the icon and label from the
        // layout.
        entityType?.let {
            if (it.contains("Test")){
                requireView().findViewById<ImageView>(com.dornerio.tbapp.R.id.practice_logo_iv).setImageResource(
                    R.drawable.ic_test_lesson)
                requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.entity_type_tv).text = getString(R.string.test)
            }else if (it.contains("Quiz")){
                requireView().findViewById<ImageView>(com.dornerio.tbapp.R.id.practice_logo_iv).setImageResource(
                    R.drawable.ic_lessons_quizz)
                requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.entity_type_tv).text = getString(R.string.quiz)
            }
        }
    }

    private fun updateQuestionsLeftText() {
        questionsLeftCount?.let {
            // Example: "1" puts the singular question_left string after the count, while "3" or
            // "0" uses questions_left. The comparison is on the raw string.
            if (it == "1") {
                requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.name_header_tv).text =
                        "$it ${requireContext().getString(R.string.question_left)}"
            } else {
                requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.name_header_tv).text =
                        "$it ${requireContext().getString(R.string.questions_left)}"
            }
        }
    }

    private fun init() {
        // Arguments must load first because the view updates and click handling read the fields
        // they fill.
        loadArguments()
        initViewModel()
        updateEntityTypeViews()
        updateQuestionsLeftText()
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<TextView>(com.dornerio.tbapp.R.id.ignore_btn).setOnClickListener {
            handleIgnoreClick(it)
        }
        requireView().findViewById<MaterialButton>(com.dornerio.tbapp.R.id.okay_btn).setOnClickListener {
            handleOkayClick(it)
        }
    }

    private fun initViewModel() {
        // Scoping to the activity gives the same ViewModel instance that other fragments in that
        // activity get.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())
                .get(TestAttemptViewModel::class.java)
    }

    private fun configureDialogWindow() {
        // Runs from onCreateView, after onCreateDialog has built the dialog. Requesting
        // FEATURE_NO_TITLE only works before the dialog's content is set, which DialogFragment
        // does after onCreateView returns.
        if (dialog != null) {
            if (dialog?.getWindow() != null) {
                dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.getWindow()?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        configureDialogWindow()
        return inflater.inflate(com.dornerio.tbapp.R.layout.dialog_entity_questions_left, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because DialogFragment shows the dialog in super.onStart. Matching the
        // parent in both directions stretches the transparent window over the screen.
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The params travel in the arguments bundle so they are restored with the fragment after
         * recreation.
         */
        fun newInstance(questionsLeftDialogFragmentParams:QuestionsLeftDialogFragmentParams):QuestionsLeftDialogFragment{
            val args = Bundle()
            args.putParcelable("key_questions_left_dialog_fragment",questionsLeftDialogFragmentParams)
            val frag = QuestionsLeftDialogFragment()
            frag.arguments = args
            return frag
        }
    }
}
