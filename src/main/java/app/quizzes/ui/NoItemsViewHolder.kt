/*
 * Shows the empty-state row of the quizzes list: create inflates the empty-enrolled-tests layout,
 * and bind sets its label from the string resource id that the NoItems model carries.
 */
package app.quizzes.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.models.NoItems
import app.databinding5.ImageTextSimpleBaseBinding

class NoItemsViewHolder
constructor(
    binding: ImageTextSimpleBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val binding: ImageTextSimpleBaseBinding

    init {
        this.binding = binding
    }

    fun bind(noItems: NoItems) {
        // The model holds a resource id, not text, so the string is resolved here against the
        // row's context and its current locale; an id that does not exist makes getString throw.
        binding.label.text = itemView.context.getString(noItems.resourceId)

    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): NoItemsViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextSimpleBaseBinding>(
                inflater,
                R.layout.layout_empty_enrolled_tests,
                viewGroup,
                false
            )
            return NoItemsViewHolder(binding)
        }

    }
}
