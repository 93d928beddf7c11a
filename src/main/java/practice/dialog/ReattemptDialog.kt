/*
 * Asks the user to confirm a practice reattempt, warning that previous progress is lost.
 * onViewCreated runs init, which wires the card click, gets the activity-scoped view model and
 * sets the three texts. Tapping the card fires the view model's bookmarkSignal and dismisses.
 */
package practice.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.resource_module.R
import app.course.viewmodel.CytaNoSharedViewModel as CoursePracticeViewModel
import app.course.viewmodel.CourseViewModelHelper
import app.databinding5.CardTextBinding

class ReattemptDialog : DialogFragment() {

    companion object {
        fun show(fm: FragmentManager): ReattemptDialog {
            val dialog = ReattemptDialog()
            dialog.show(fm, "ReattemptDialog")
            return dialog
        }
    }

    lateinit var binding: CardTextBinding
    lateinit var cytaNoSharedViewModel: CoursePracticeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent window background lets the card layout show without the default dialog
        // frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_practice_reattempt_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {

            // The width is 92% of the screen, set in onStart once the window exists.
            val margin = (resources.displayMetrics.widthPixels * 0.92).toInt()
            it.window?.setLayout(margin, ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * The click is wired before the view model is assigned, which works because onConfirmClick
     * reads it only when tapped.
     */
    private fun init() {
        prepareViews()
        bindConfirmClick()
        initViewModel()
        setResultTexts()
        prepareData()
    }

    private fun prepareViews() {

    }

    private fun prepareData() {

    }

    private fun bindConfirmClick() {
        binding.card.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * The whole card acts as the confirm button; there is no separate cancel action here.
     */
    private fun onConfirmClick(view: View) {
        cytaNoSharedViewModel.bookmarkSignal.call()
        dismiss()
    }

    private fun initViewModel() {
        cytaNoSharedViewModel = CourseViewModelHelper.obtainViewModel(requireActivity())
    }

    private fun setResultTexts() {
        binding.titleView.text = resources.getString(R.string.confirm_to_reattempt)
        binding.subtitleView.text = resources.getString(R.string.all_the_progress_in_your_previous_attempt)
        binding.footerView.text = resources.getString(R.string.i_agree)

    }

}
