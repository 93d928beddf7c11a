/*
 * Paints a question's number TextView with a rounded-corner background and a text colour chosen
 * from the state CytaNoQuestionUtil reports for that question and language, then writes the
 * question number as its text.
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

object QuestionBackgroundBinder {

    fun bindQuestionBackground(context: Context, questionTv: TextView, question: CytaNoQuestion, language: String, util: CytaNoQuestionUtil) {
        // Correct, partial and wrong take fixed drawables with white text; skipped and seen share
        // the theme's circle_skip_drawable, and unseen takes circle_unseen_drawable with the
        // theme's secondary text colour. Any other state clears the background to null with white
        // text.
        val (drawable, color) = when (util.getQuestionState(question, language)) {
            CytaNoQuestionState.CORRECT -> ContextCompat.getDrawable(context, R.drawable.bg_round_corner_green) to Color.WHITE
            CytaNoQuestionState.PARTIAL -> ContextCompat.getDrawable(context, R.drawable.bg_round_corner_yellow) to Color.WHITE
            CytaNoQuestionState.WRONG -> ContextCompat.getDrawable(context, R.drawable.bg_round_corner_red)  to Color.WHITE
            CytaNoQuestionState.SKIPPED -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_skip_drawable))  to Color.WHITE
            CytaNoQuestionState.SEEN -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_skip_drawable))  to Color.WHITE
            CytaNoQuestionState.UNSEEN -> ContextCompat.getDrawable(context, ThemeUtils.getAttrResourceId(context, R.attr.circle_unseen_drawable)) to ThemeUtils.getAttrColor(context, R.attr.color_textSecondary)
            else -> null to Color.WHITE
        }
        // All three properties are assigned on each call, so a reused view keeps nothing from its
        // last question.
        questionTv.background = drawable
        questionTv.setTextColor(color)
        questionTv.text = question.questionNumber.toString()
    }
}
