/*
 * Attempt-page row for a non-numerical question, inflated from item_generic_options.
 * bindOptionRows fills it the same way as the item_test_attempt_option row.
 */
package app.test.attempt.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.test.attempt.QuestionInterfaceClickListener
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.test.R
import databinding.ItemGenericOptionsBinding

/** The text and options of a non-numerical question on the attempt page. */
class GenericOptionViewHolder(private val binding: ItemGenericOptionsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Gives the adapter this row's layout id and a way to inflate it, without attaching it to the
     * parent.
     */
    companion object Factory {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.item_generic_options

        fun create(inflater: LayoutInflater, parent: ViewGroup): GenericOptionViewHolder =
            GenericOptionViewHolder(ItemGenericOptionsBinding.inflate(inflater, parent, false))
    }

    /**
     * Each bind clears the root and rebuilds the question and its option buttons, so a recycled
     * holder starts fresh. The cast fails unless the root is a ViewGroup.
     */
    fun bind(item: GenericOptionNonNumericalData, listener: QuestionInterfaceClickListener) {
        bindOptionRows(binding.root as ViewGroup, item, listener)
    }
}
