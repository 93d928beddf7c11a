/*
 * Renders one pointer card: a title, an image loaded through Glide, and the item itself exposed to
 * the layout's binding expressions. When the card sits inside a course description, its background
 * is removed.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseDetailPointerBinding2
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R
import app.image.ImageUtils

class CourseDetailPointerViewHolder(
    private val binding: CourseDetailPointerBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: CourseDetailPointerItem,
        isCourseDescriptionChild: Boolean
    ) {
        // Hands the item to the layout's binding variable, while the title text is also set
        // directly on the view.
        binding.setItem(data)

        binding.titleText.text = data.title

        if (isCourseDescriptionChild) {
            // Cards nested in the course description lose their own background so they blend into
            // the parent block.
            binding.rootLayout.background = null
        }

        // The URL is normalized first. Glide then shows the avatar placeholder while the image
        // loads or when it cannot be loaded.
        val url = ImageUtils.normalizeUrl(data.image)

        Glide.with(binding.root.context)
            .load(url)
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
            .into(binding.imageView)
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseDetailPointerViewHolder {
            val binding = DataBindingUtil.inflate<CourseDetailPointerBinding2>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return CourseDetailPointerViewHolder(binding)
        }

        val layoutId = R.layout.item_course_detail_pointer_child
    }
}
