/*
 * Shows the placeholder row for a doubt with no answers, inflated from item_no_answer with data
 * binding. bind resolves two messages whose resource ids first pass through
 * StringUtil.stringSwitcher together with the item's isFromExamScreen flag, and the resulting ids
 * go to getString.
 */
package doubt.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.viewType.NoAnswerItemViewType
import com.dornerio.tbapp.resource_module.R
import app.databinding2.AbstractImageTextBinding

class NoAnswerViewHolder constructor(private val binding: AbstractImageTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(noAnswerItemViewType: NoAnswerItemViewType) {

        with(binding) {
            val context = secondaryText.context
            val positivText =
                context.getString(StringUtil.stringSwitcher(R.string.no_answers_yet, noAnswerItemViewType.isFromExamScreen))
            val secondarText = context.getString(
                StringUtil.stringSwitcher(
                    R.string.be_the_first_to_solve_this_question,
                    noAnswerItemViewType.isFromExamScreen
                )
            )
            // The no-answers-yet message goes into secondaryText and the be-the-first message into
            // primaryText.
            secondaryText.text = positivText
            primaryText.text = secondarText
        }
    }

    companion object NoAnswerViewHolderFactory {

        fun create(viewGroup: ViewGroup, inflater: LayoutInflater): NoAnswerViewHolder {
            // The layout id is fully qualified because the R imported in this file is
            // resource_module's, which supplies the strings above.
            val binding = DataBindingUtil.inflate<AbstractImageTextBinding>(
                inflater, com.dornerio.tbapp.doubt.R.layout.item_no_answer, viewGroup, false
            )
            return NoAnswerViewHolder(binding)
        }
    }
}
