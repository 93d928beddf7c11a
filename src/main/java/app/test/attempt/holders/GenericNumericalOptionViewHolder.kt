/*
 * Attempt-page row for a numerical question. It builds a fresh number field on every bind, writes
 * each edit back into the question data and reports it to the attempt listener.
 */
package app.test.attempt.holders

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.test.R
import databinding.ItemTestOptionTypeNumericalBinding

/** The answer box of a numerical question on the attempt page. */
class GenericNumericalOptionViewHolder(private val binding: ItemTestOptionTypeNumericalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter uses the layout id from getLayoutRes as the view type, and uses create to
     * inflate the row.
     */
    companion object Factory {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.item_test_option_type_numerical

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): GenericNumericalOptionViewHolder =
            GenericNumericalOptionViewHolder(ItemTestOptionTypeNumericalBinding.inflate(inflater, parent, false))
    }

    /** Shows the answer given so far; every edit is handed to the listener. */
    fun bind(item: GenericOptionNumericalData, listener: QuestionInterfaceClickListener) {
        // The root must be a ViewGroup or the cast throws; clearing it drops the field and text
        // watcher left from a previous bind of a recycled holder.
        val container = binding.root as ViewGroup
        container.removeAllViews()
        val answer = EditText(container.context)
        // Digits plus an optional decimal point and minus sign, so input such as -2.5 can be
        // typed.
        answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
            InputType.TYPE_NUMBER_FLAG_SIGNED
        // The saved answer is set before the watcher is added, so filling in the field does not
        // report a change.
        answer.setText(item.userAnswer)
        answer.doAfterTextChanged { text ->
            item.userAnswer = text?.toString().orEmpty()
            listener.onNumericalAnswerChanged(item, item.userAnswer)
        }
        container.addView(answer)
    }
}
