/*
 * Binds one practice question into its grid cell by setting the binding's view model and question
 * variables and then styling the circle text through QuestionCircleBinder.
 */
package app.galteno

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding5.AbstractPracticeQuestionBinding
import app.practice.binding.QuestionCircleBinder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

class QuestionViewHolder(
    val context: Context,
    private val binding: AbstractPracticeQuestionBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindQuestion(
        viewModel: CytaNoAnalysisViewModel?,
        question: CytaNoQuestion,
        mQuestionUtil: CytaNoQuestionUtil,
        selectedLanguage: String
    ) {
        binding.setSection(viewModel)
        binding.setPracticeQuestion(question)

        // This runs after the binding variables are set, so the circle styling is applied on top
        // of what the layout binds.
        QuestionCircleBinder.bindQuestionCircle(context, binding.textView, question, selectedLanguage, mQuestionUtil)
    }
}
