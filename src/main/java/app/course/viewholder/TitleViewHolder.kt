/*
 * Shows a title row, setting its single text view to the string the title item resolves from the
 * context held by the holder.
 */
package app.course.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.SingleTextBinding2
import com.dornerio.tbapp.models.viewType.TitleItem

class TitleViewHolder(private val binding: SingleTextBinding2, private val context: Context): RecyclerView.ViewHolder(binding.root) {
    fun bind(title: TitleItem){
        binding.textView.text = title.getTitleString(context)
    }
}
