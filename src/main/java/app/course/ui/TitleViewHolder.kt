/*
 * Holds a title row and, on each bind, sets its text from TitleItem.title; the companion object
 * declares no members.
 */
package app.course.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding3.IconTitleBaseBinding
import com.dornerio.tbapp.models.viewType.TitleItem

class TitleViewHolder(private val binding: IconTitleBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TitleItem) {
        binding.titleText.text = item.title
    }

    companion object
}
