/*
 * Shows a bottom sheet for picking a course-resource filter and passes the chosen radio-button id
 * back through the constructor callback. onCreateView inflates the layout with data binding and
 * then wires every listener, so binding exists before any click can arrive. Some buttons report
 * the radio group's current selection, while others report a fixed id and close the sheet.
 */
package app.courseresource.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding5.RadioButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R

class CourseResourceFilterBottomSheet(
    private val filterCallback: (selectedId: Int) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Reading this before onCreateView assigns it throws, because it is lateinit.
     */
    lateinit var binding: RadioButtonsBinding

    private fun bindClickListeners() {
        binding.primaryButton.setOnClickListener {
            // Sends the current selection without closing the sheet; RadioGroup returns -1 when
            // nothing is checked.
            filterCallback(binding.optionsGroup.checkedRadioButtonId)
        }
        // Resets the selection to all_rb but neither calls the callback nor dismisses.
        binding.actionButton.setOnClickListener { binding.optionsGroup.check(R.id.all_rb) }
        binding.iconView.setOnClickListener {
            // Resets to all_rb before closing, so the callback is never told of the discarded
            // choice.
            binding.optionsGroup.check(R.id.all_rb)
            dismiss()
        }
        // These three buttons bypass the radio group and report a fixed id before dismissing.
        binding.firstButton.setOnClickListener {
            filterCallback(R.id.all_rb)
            dismiss()
        }
        binding.thirdButton.setOnClickListener {
            filterCallback(R.id.unattempted_rb)
            dismiss()
        }
        binding.secondButton.setOnClickListener {
            filterCallback(R.id.attempted_rb)
            dismiss()
        }
    }

    override fun getTheme() = com.dornerio.tbapp.resource_module.R.style.BottomSheetInverseColorDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.sheet_course_resource_filter, container, false)
        bindClickListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
