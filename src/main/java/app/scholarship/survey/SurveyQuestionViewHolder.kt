/*
 * Renders one survey question as its text plus a vertical list of radio buttons, one per option.
 * Each bind builds a fresh RadioGroup from the question's options and swaps it into
 * optionsContainer. Tapping an option sends the question id and the option id to the view model's
 * updateAnswerOption.
 */
package app.scholarship.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.image.UiUtils.setDebouncedClickListener
import app.scholarship.binding.ScholarshipTestSuccessfulQuestionItemBinding
import com.dornerio.tbapp.models.scholarshipTest.survey.Option
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.resource_module.R
import scholarship.survey.ScholarshipSurveyViewModel

class SurveyQuestionViewHolder(
    private val binding: ScholarshipTestSuccessfulQuestionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object SurveyQuestionViewHolderFactory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SurveyQuestionViewHolder {
            val binding = DataBindingUtil.inflate<ScholarshipTestSuccessfulQuestionItemBinding>(
                inflater,
                com.dornerio.tbapp.scholarship_module.R.layout.scholarship_test_successful_question_item,
                viewGroup,
                false
            )
            return SurveyQuestionViewHolder(binding)
        }
    }

    lateinit var viewModel: ScholarshipSurveyViewModel

    fun bind(question: Question, scholarshipSurveyViewModel: ScholarshipSurveyViewModel) {
        binding.apply {
            questionText.text = question.ques
            viewModel = scholarshipSurveyViewModel
            bindOptions(question)
        }
    }

    private fun bindOptions(questionsData: Question) {
        // options must be non-null here; a null list throws NullPointerException.
        val optionChoice: List<Option> = questionsData.options!!
        val radioButtons = arrayOfNulls<RadioButton>(optionChoice.size)
        val radioGroup = RadioGroup(itemView.context)
        radioGroup.orientation = LinearLayout.VERTICAL

        for (i in optionChoice.indices) {
            radioButtons[i] = RadioButton(itemView.context)
            radioButtons[i]?.text = optionChoice[i].text
            // Text is black by default and switched to white when the stored theme value is 1.
            radioButtons[i]?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.black
                )
            )
            if (AppPreferences.getTheme() == 1) {
                radioButtons[i]?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
            }
            // Ids start at 100 and rise by one per option, so the third option gets 102. Every
            // button in the group has a distinct id for the RadioGroup's single-selection
            // tracking.
            radioButtons[i]?.id = i + 100
            radioGroup.addView(radioButtons[i])
            // The lambda captures i, so each button reports its own option. An option without an
            // id is ignored and nothing is sent.
            radioButtons[i]?.setDebouncedClickListener {
                val ans = optionChoice[i].id ?: return@setDebouncedClickListener
                viewModel.updateAnswerOption(questionsData.qid, ans)
            }
        }

        // Clearing first stops a recycled holder from keeping an earlier question's group next to
        // the new one.
        binding.optionsContainer.removeAllViews()
        binding.optionsContainer.addView(radioGroup)
    }
}
