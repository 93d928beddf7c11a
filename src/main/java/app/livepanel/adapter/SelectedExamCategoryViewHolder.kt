/*
 * Binds a selected exam category row: the title shows the category name, the count line describes
 * its test and quiz counts, and the arrow is always shown.
 */
package app.livepanel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.LivePanelClickListeners
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.resource_module.R
import unnamed.SelectedExamCategoryItemBinding

class SelectedExamCategoryViewHolder(private val binding: SelectedExamCategoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SelectedExamCategoryViewHolder {
            val binding: SelectedExamCategoryItemBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.base_test_series_module.R.layout.selected_exam_category_item,
                viewGroup,
                false
            )
            return SelectedExamCategoryViewHolder(binding)
        }
    }

    fun bind(
        category: Category,
        livePanelClickListeners: LivePanelClickListeners
    ) {
        binding.titleTv.text = category.name
        // Each branch picks a string for one mix of counts (0, 1 or more than 1 of each) and fills
        // {test} and {quiz} by plain text replacement; singular strings carry no placeholder. For
        // example, 3 tests and 2 quizzes give test_quiz_count with {test} as 3 and {quiz} as 2,
        // while 1 test and 4 quizzes give test1_x_quiz with {quiz} as 4. Zero of both, or a
        // negative count, matches no branch and leaves the line empty.
        binding.countTv.text = when {
            category.testCount > 1 && category.quizCount > 1 -> {
                itemView.context.getString(R.string.test_quiz_count).replace("{test}", category.testCount.toString())
                    .replace("{quiz}", category.quizCount.toString())
            }

            category.testCount > 1 && category.quizCount == 0 -> {
                itemView.context.getString(R.string.x_tests).replace("{test}", category.testCount.toString())
            }

            category.testCount == 0 && category.quizCount > 1 -> {
                itemView.context.getString(R.string.x_quizzes).replace("{quiz}", category.quizCount.toString())
            }

            category.testCount == 1 && category.quizCount == 1 -> {
                itemView.context.getString(R.string.test1_1_quiz)
            }

            category.testCount == 1 && category.quizCount == 0 -> {
                itemView.context.getString(R.string.test1)
            }

            category.testCount == 0 && category.quizCount == 1 -> {
                itemView.context.getString(R.string.quiz1)
            }

            category.testCount == 1 && category.quizCount > 1 -> {
                itemView.context.getString(R.string.test1_x_quiz).replace("{quiz}", category.quizCount.toString())
            }

            category.testCount > 1 && category.quizCount == 1 -> {
                itemView.context.getString(R.string.x_test_1_quiz).replace("{test}", category.testCount.toString())
            }

            else -> ""
        }

        binding.arrowIv.visibility = View.VISIBLE
    }
}
