/*
 * Shows a course's short description: create inflates LAYOUT_ID without attaching it, leaving that
 * to RecyclerView, and bind copies item.shortDescription into textTv unchanged.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextBaseBinding
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.select.R

class ShortDescriptionViewHolder(private val binding : TextBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ShortDescriptionItem) {
        // No placeholder is used: whatever shortDescription holds, empty included, replaces the
        // text.
        binding.textTv.text = item.shortDescription
    }

    companion object {
        val LAYOUT_ID = R.layout.item_course_short_description

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : ShortDescriptionViewHolder {
            val binding = DataBindingUtil.inflate<TextBaseBinding>(inflater, LAYOUT_ID, viewGroup, false)
            return ShortDescriptionViewHolder(binding)
        }
    }
}
