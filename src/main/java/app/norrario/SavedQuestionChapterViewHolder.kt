/*
 * Shows one chapter as a checkbox row, with the title and checked state taken from the item. A
 * click passes only the chapter id to the given callback; the row does not store the toggle
 * itself. The checkbox shows the new state only after a new list is bound.
 */
package app.norrario

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import saved.databinding.FilterCheckboxBinding
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.norraRio.SavedQuestionChapters
import com.dornerio.tbapp.saved_module.R

class SavedQuestionChapterViewHolder(
    private val binding: FilterCheckboxBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click listener is replaced on each bind, so a recycled row reports the id of the item it
     * now shows.
     */
    fun bind(savedQuestionChapters: SavedQuestionChapters, clickListener: Callback) {
        binding.filterCheckbox.text = savedQuestionChapters.title
        binding.filterCheckbox.isChecked = savedQuestionChapters.selected

        binding.filterCheckbox.setOnClickListener {
            clickListener.onMessage(savedQuestionChapters.id)
        }
    }

    companion object Factory {
        private val layoutRes = R.layout.item_saved_type_filter

        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): SavedQuestionChapterViewHolder {
            // Inflated without attaching to the parent, because RecyclerView adds the row view
            // itself.
            val binding = DataBindingUtil.inflate<FilterCheckboxBinding>(layoutInflater, layoutRes, parent, false)

            return SavedQuestionChapterViewHolder(binding)
        }
    }
}
