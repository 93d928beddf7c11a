/*
 * Shows a subheading row by setting its text to the title string the subheading resolves from the
 * context passed in at construction.
 */
package app.course.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextOnlyBinding
import com.dornerio.tbapp.models.courses.allcourses.Subheading

class SubheadingViewHolder(private val binding: TextOnlyBinding, private val context: Context): RecyclerView.ViewHolder(binding.root) {
    fun bind(title: Subheading){
        binding.text.text = title.getTitleString(context)
    }
}
