/*
 * Fills one happy-student row with a themed rounded background, the description and name texts,
 * and a thumbnail that Glide loads into the icon view. create inflates the item layout through
 * data binding and wraps it in the holder.
 */
package app.zalnoto

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.IconTextBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.pageScreen.HappyStudent
import com.dornerio.tbapp.resource_module.R
import app.text.bindText
import app.image.ThemeUtils

class HappyStudentViewHolder(var binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        context: Context,
        item: HappyStudent
    ) {
        // The background drawable is looked up from a theme attribute on every bind, so it follows
        // the theme of the view's context.
        itemView.background = ContextCompat.getDrawable(
            itemView.context, ThemeUtils.resolveAttr(
                itemView.context,
                R.attr.bg_our_happy_student_rounded
            )
        )
        // A null description or name clears that view, so a recycled view does not keep the
        // previous student's text.
        binding.studentDescription.bindText(item.description ?: "")
        // Glide is tied to the context passed in rather than the one from itemView, so the load
        // follows that context's lifecycle.
        Glide.with(context).load(item.videoThumbnailUrl).into(binding.icon)
        binding.studentName.bindText(item.name ?: "")
    }

    companion object {
        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup
        ): HappyStudentViewHolder {
            val binding = DataBindingUtil.inflate<IconTextBinding>(
                inflater, com.dornerio.tbapp.R.layout.item_our_happy_students, viewGroup, false
            )
            return HappyStudentViewHolder(binding)
        }
    }
}
