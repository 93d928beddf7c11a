/*
 * Attempt-page row for a non-numerical question, inflated from item_test_attempt_option.
 * bindOptionRows fills its root with the question text and its option buttons.
 */
package app.test.attempt.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.test.R
import databinding.ItemTestAttemptOptionBinding

/** The text and options of a non-numerical question on the attempt page. */
class GenericOptionItemViewHolder(private val binding: ItemTestAttemptOptionBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Gives the adapter this row's layout id and a way to inflate it, without attaching it to the
     * parent.
     */
    companion object Factory {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.item_test_attempt_option

        fun create(inflater: LayoutInflater, parent: ViewGroup): GenericOptionItemViewHolder =
            GenericOptionItemViewHolder(ItemTestAttemptOptionBinding.inflate(inflater, parent, false))
    }

    /**
     * The whole row is rebuilt on every bind, so a recycled holder keeps no buttons or click
     * handlers from the question it showed before. The root must be a ViewGroup.
     */
    fun bind(item: GenericOptionNonNumericalData, listener: QuestionInterfaceClickListener) {
        bindOptionRows(binding.root as ViewGroup, item, listener)
    }
}
