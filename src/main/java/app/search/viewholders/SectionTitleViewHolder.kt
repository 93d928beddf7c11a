/*
 * Shows a section heading in a RecyclerView list by resolving the view type's string resource into
 * the row's single text view.
 */
package app.search.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SingleTextBinding
import com.dornerio.tbapp.models.viewType.SectionTitleViewType

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: SingleTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewType: SectionTitleViewType) {
        binding.text.text = context.getString(viewType.stringResId)
    }
}
