package app.test.attempt.holders

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.text.HtmlCompat
import app.image.UiUtils
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData

/**
 * Fills the row container with the question's text (the row's value, or after a language switch its
 * question) in a web view, as the question rows show theirs, and one button per option: check boxes
 * for a multi-answer question, radio buttons otherwise. An option is identified by its prompt, which
 * is what the marked responses hold; a tap marks or unmarks it through the listener, unless the
 * question is locked.
 */
internal fun bindOptionRows(
    container: ViewGroup,
    item: GenericOptionNonNumericalData,
    listener: QuestionInterfaceClickListener
) {
    container.removeAllViews()
    val list = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
    val question = if (item.langChanged) item.question else item.value
    list.addView(WebView(container.context).apply {
        loadDataWithBaseURL(null, UiUtils.wrapHtml(container.context, question, "16px"), "text/html", "UTF-8", null)
    })
    item.options.forEach { option ->
        val prompt = option.prompt.orEmpty()
        val button: CompoundButton =
            if (item.isMAMCQ) CheckBox(container.context) else RadioButton(container.context)
        button.text = HtmlCompat.fromHtml(option.value.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        button.isChecked = item.markedOption.contains(prompt)
        button.isEnabled = !item.isLocked
        button.setOnClickListener {
            val wasMarked = item.markedOption.contains(prompt)
            listener.onOptionSubmitted(prompt, item.questionId, item.sectionNumber, wasMarked, false)
        }
        list.addView(button)
    }
    container.addView(list)
}
