/*
 * Builds the exam confirmation sheet in code. It reads the picked exams from the onboarding view
 * model and lists them. Confirming sets loadingState and closes the sheet.
 */
package examsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import targets.OnboardingTarget

/**
 * Lists the exams picked on the onboarding screen and confirms them. It shares the onboarding
 * activity's view model; confirming sets loadingState, which the activity observes to submit the
 * selection.
 */
class ExamsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so this is the same instance the onboarding screen fills; a
        // fragment scope would give a new, empty one.
        val viewModel = ViewModelProvider(requireActivity())[OnboardingSharedViewModel::class.java]
        val context = requireContext()
        // 16 dp in pixels; at density 2.0 this is 32 px, and name rows use half of it above and
        // below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        viewModel.selectedExams.forEach {
            // Only OnboardingTarget entries get a row; any other item in the list is skipped.
            if (it is OnboardingTarget) {
                val name = TextView(context)
                name.text = it.name
                name.setPadding(0, padding / 2, 0, padding / 2)
                root.addView(name)
            }
        }
        val confirm = Button(context)
        // With no arguments, as when the sheet is built without newInstance, the flag reads false
        // and the button shows the continue text.
        val fromAddMoreExams = arguments?.getBoolean(ARG_FROM_ADD_MORE_EXAMS, false) ?: false
        confirm.text = getString(if (fromAddMoreExams) R.string.save else R.string.continue_text)
        confirm.setOnClickListener {
            // Set before dismiss so the observing activity hears of the confirmation even as the
            // sheet closes.
            viewModel.loadingState.value = true
            dismiss()
        }
        root.addView(confirm)
        return root
    }

    companion object {
        private const val ARG_FROM_ADD_MORE_EXAMS = "from_add_more_exams"

        /**
         * The flag goes into arguments, which Android restores when it re-creates the fragment.
         */
        fun newInstance(fromAddMoreExams: Boolean): ExamsBottomSheet {
            val sheet = ExamsBottomSheet()
            val args = Bundle()
            args.putBoolean(ARG_FROM_ADD_MORE_EXAMS, fromAddMoreExams)
            sheet.arguments = args
            return sheet
        }
    }
}
