/*
 * Full-screen dialog that waits for "submit" on taskLiveData of the activity-scoped
 * TestAttemptViewModel, then after 2.5 seconds sets that view model's submit LiveData to true.
 * Because the view model is fetched from the activity, this dialog shares one instance with the
 * rest of that activity. Setup runs from onViewCreated, and the view model is assigned before the
 * observer is registered, since observing reads the lateinit field.
 */
package app.submission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding4.LottieTextBinding
import app.question.html.TestAttemptViewModel
import com.dornerio.tbapp.test.R

class TestDrameRoDialog : DialogFragment() {


    private lateinit var binding: LottieTextBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptViewModel

    private fun observeSubmitSignal() {
        testAttemptSharedViewModel.taskLiveData.observe(viewLifecycleOwner) {
            onSubmitSignal(it)
        }
    }

    private fun onSubmitSignal(it: String) {
        if (it == "submit") {
            // Posting to the main looper means finishAnimation sets LiveData.value on the main
            // thread, which setValue requires. Each "submit" delivery schedules its own delayed
            // call.
            Handler(Looper.getMainLooper()).postDelayed({ finishAnimation() }, 2500L)
        }
    }

    private fun finishAnimation() {
        testAttemptSharedViewModel.getSubmitLiveData().value = true
    }

    private fun init() {
        initViewModel()
        observeSubmitSignal()
    }


    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_submission_animation_dialog,
            container,
            false
        )
        return binding.root
    }


    /**
     * The dialog window exists by onStart, so its size and transparent background are set here.
     * MATCH_PARENT in both dimensions makes the window cover the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object Factory {
        fun create(): TestDrameRoDialog =
            TestDrameRoDialog()
    }
}
