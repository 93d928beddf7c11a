/*
 * Binds one key-highlight row. The item goes to the layout's binding variable and its title to the
 * text view. Its image URL is normalized through ImageUtils and loaded by Glide into the icon,
 * with an avatar placeholder shown while loading.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseDetailPointerBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R
import app.image.ImageUtils

class KeyHighlightsViewHolder(private val binding: CourseDetailPointerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CourseDetailPointerItem) {
        // Setting the binding variable lets layout expressions read the item, while the title and
        // icon are set directly in code below.
        binding.pointerItem = data

        //set title
        binding.pointerText.text = data.title

        //set image
        (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(data.image))
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)).into(binding.pointerIcon)

    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.skill_academy_key_highlights_items

        /**
         * Inflates without attaching; RecyclerView attaches the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): KeyHighlightsViewHolder {
            val binding = DataBindingUtil.inflate<CourseDetailPointerBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return KeyHighlightsViewHolder(binding)
        }

    }
}
