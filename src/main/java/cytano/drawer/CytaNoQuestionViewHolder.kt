/*
 * Fills one question row. It draws the question number circle with QuestionCircleBinder and sets
 * the answer text from HTML that the util returns. It then sets the binding's state to the click
 * listener and its question variable. executePendingBindings applies these at once, so a recycled
 * row shows the new question before it is drawn.
 */
package cytano.drawer

import android.content.Context
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CytaNoQuestionBinding
import app.practice.binding.QuestionCircleBinder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil

class CytaNoQuestionViewHolder(
    private var context: Context,
    private val binding: CytaNoQuestionBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        clickListener: QuestionClickListener,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        lanuage: String
    ) {
        bindQuestionNumber(binding, question, util, lanuage)
        bindAnswerText(binding, question, util, lanuage)
        binding.apply {
            state = clickListener
            this.question = question
            executePendingBindings()
        }
    }

    private fun bindQuestionNumber(
        binding: CytaNoQuestionBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // The circle is drawn with the default language from LanguageMapCodeUtil.
        QuestionCircleBinder.bindQuestionCircle(context, binding.questionNumberTv, question, LanguageMapCodeUtil.getDefaultlanguage(), util)
    }

    private fun bindAnswerText(
        binding: CytaNoQuestionBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // If the util returns no HTML, the answer text is set to an empty string; legacy mode
        // turns the HTML into styled text.
        binding.answerTv.text = HtmlCompat.fromHtml(util.getHTMLValue(question, language) ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
