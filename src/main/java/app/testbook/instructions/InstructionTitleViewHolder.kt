/*
 * Shows a test's title row in a RecyclerView: Factory.inflate builds the data-binding layout from
 * getLayoutRes and wraps it in a holder, and bind copies the test name, duration and maximum marks
 * into the layout's three text views.
 */
package app.testbook.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.test.R
import databinding.ItemInstructionsTestTitleInfoBinding

class InstructionTitleViewHolder(private val binding: ItemInstructionsTestTitleInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(testInstructionTitle: TestInstructionTitle) {
        binding.testNameText.text = testInstructionTitle.testName
        binding.durationText.text = testInstructionTitle.duration
        binding.maxMarksText.text = testInstructionTitle.maxMarks
    }
    companion object Factory {
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup ) : InstructionTitleViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only for its layout parameters.
            val binding = DataBindingUtil.inflate<ItemInstructionsTestTitleInfoBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return InstructionTitleViewHolder(binding)
        }

        fun getLayoutRes(): Int = R.layout.item_instructions_test_title_info
    }


}
