/*
 * Binds a solution section header. The subtitle shows the section name. The title shows either an
 * optional-question message with a count, or the section details followed by a questions label.
 */
package app.solution.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemSolutionSectionBinding
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem
import com.dornerio.tbapp.test.R

class SolutionSectionViewHolder(
    private val binding: ItemSolutionSectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(testSolutionSectionItem: TestSolutionSectionItem) {

        // A null or empty section name falls back to the fixed "All Questions" label.
        binding.subtitleText.text = if (testSolutionSectionItem.sectionName.isNullOrEmpty()){
            "All Questions"
        } else {
            testSolutionSectionItem.sectionName
        }

        // Only an explicit true selects the optional-question title. Both null and false use the
        // section details text.
        binding.titleText.text = if (testSolutionSectionItem.hasOptionalQuestions == true){
            // A null couldHaveAttempted leaves the title null, which clears the text.
            testSolutionSectionItem.couldHaveAttempted?.let { questionNumber ->

                //text to show if no questions are left
                if (questionNumber == 0){
                    // A count of zero uses its own string resource. In either string, the
                    // "{number}" placeholder is replaced with the count.
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.optional_question_text_0_question).replace(
                        "{number}",
                        questionNumber.toString()
                    )
                }
                else{
                    // For any nonzero count, such as 3, the "{number}" placeholder in the general
                    // string becomes "3".
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.optional_question_text).replace(
                        "{number}",
                        questionNumber.toString()
                    )
                }
            }

        } else{
            "${testSolutionSectionItem.sectionDetails} ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_questions_text)}"
        }

    }

    companion object {
        val layoutRes = R.layout.item_solution_section

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): SolutionSectionViewHolder {

            // attachToRoot is false because the RecyclerView adds the view itself. The cast
            // requires the layout to generate an ItemSolutionSectionBinding.
            val binding = DataBindingUtil.inflate(
                layoutInflater,
                layoutRes,
                parent,
                false
            ) as ItemSolutionSectionBinding
            return SolutionSectionViewHolder(binding)
        }
    }

}
