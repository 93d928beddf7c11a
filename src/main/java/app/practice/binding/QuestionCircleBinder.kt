/*
 * Styles a question TextView as a circle whose drawable and text colour follow a
 * CytaNoQuestionState. bindQuestionCircle gets the state from CytaNoQuestionUtil for a question
 * and language and also writes the question number; bindStateCircle takes the state directly and
 * leaves the text alone. For every listed state the two give the same drawable and colour; they
 * differ only in the fallback branch.
 */
package app.practice.binding

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ThemeUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.resource_module.R

object QuestionCircleBinder {

    fun bindQuestionCircle(context: Context, questionTv: TextView, question: CytaNoQuestion, language: String, util: CytaNoQuestionUtil) {
        // Only correct, partial and wrong use circle drawables of their own; the themed skip and
        // unseen drawables and the colours match QuestionBackgroundBinder, and an unlisted state
        // gets no background with white text.
        val (drawable, color) = when (util.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> ContextCompat.getDrawable(context, R.drawable.circle_correct_drawable) to Color.WHITE
            CytaNoQuestionState.PARTIAL -> ContextCompat.getDrawable(context, R.drawable.circle_partial_drawable) to Color.WHITE
            CytaNoQuestionState.WRONG -> ContextCompat.getDrawable(context, R.drawable.circle_wrong_drawable)  to Color.WHITE
            CytaNoQuestionState.SKIPPED -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_skip_drawable))  to Color.WHITE
            CytaNoQuestionState.SEEN -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_skip_drawable))  to Color.WHITE
            CytaNoQuestionState.UNSEEN -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_unseen_drawable)) to ThemeUtils.getAttrColor(context, R.attr.color_textSecondary)
            else -> null to Color.WHITE
        }

        questionTv.background = drawable
        questionTv.setTextColor(color)
        questionTv.text = question.questionNumber.toString()
    }

    /**
     * The circle of a question state on a tab that shows its number already: the drawables and
     * text colours of bindQuestionCircle, from the state alone (a null state leaves no circle).
     */
    @JvmStatic
    fun bindStateCircle(context: Context, questionTv: TextView, state: CytaNoQuestionState?) {
        // The state is nullable, so the else branch takes null as well as any unlisted state, and
        // there the text colour is the theme's secondary colour instead of bindQuestionCircle's
        // white. @JvmStatic lets Java callers reach this without the object's INSTANCE.
        val (drawable, color) = when (state) {
            CytaNoQuestionState.CORRECT -> ContextCompat.getDrawable(context, R.drawable.circle_correct_drawable) to Color.WHITE
            CytaNoQuestionState.PARTIAL -> ContextCompat.getDrawable(context, R.drawable.circle_partial_drawable) to Color.WHITE
            CytaNoQuestionState.WRONG -> ContextCompat.getDrawable(context, R.drawable.circle_wrong_drawable) to Color.WHITE
            // Skipped and seen share one branch here, matching the two separate branches of
            // bindQuestionCircle.
            CytaNoQuestionState.SKIPPED, CytaNoQuestionState.SEEN ->
                ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_skip_drawable)) to Color.WHITE
            CytaNoQuestionState.UNSEEN ->
                ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_unseen_drawable)) to ThemeUtils.getAttrColor(context, R.attr.color_textSecondary)
            else -> null to ThemeUtils.getAttrColor(context, R.attr.color_textSecondary)
        }
        questionTv.background = drawable
        questionTv.setTextColor(color)
    }
}
