package saved.questions.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionDate
import com.dornerio.tbapp.saved_module.R
import saved.databinding.ItemSavedQuestionDateBinding

/** The date heading above the questions saved in one period. */
class SavedQuestionDateViewHolder(private val binding: ItemSavedQuestionDateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SavedSubjectQuestionDate) {
        // A row that is not a date holds a string resource id (the "recently saved" heading).
        binding.dateText.text = if (item.isDate) item.date else itemView.context.getString(item.date.toInt())
    }

    companion object Factory {
        /** The layout id, which the adapter and the spacing decoration use as this row's view type. */
        val layoutId = R.layout.item_saved_question_date

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SavedQuestionDateViewHolder {
            val binding: ItemSavedQuestionDateBinding =
                DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
            return SavedQuestionDateViewHolder(binding)
        }
    }
}
