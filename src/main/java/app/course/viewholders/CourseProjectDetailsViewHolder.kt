/*
 * Fills one project card with a name, tag, description and banner image. The banner is loaded
 * through ImageUtils with a transparent placeholder.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CourseProjectDetailsBinding
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R
import app.image.ImageUtils

class CourseProjectDetailsViewHolder(
    private val binding: CourseProjectDetailsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(details: Details) {

        binding.nameView.text = details.name
        binding.tagView.text = details.tag
        binding.descriptionView.text = details.description
        // The banner comes from image.bannerApp. A transparent color stands in for the
        // placeholder, so nothing is drawn while loading.
        ImageUtils.loadUrlWithTransformations(
            context = itemView.context,
            imageView = binding.imageView,
            url = details.image.bannerApp,
            placeholder = com.dornerio.tbapp.resource_module.R.color.transparent
        )


    }

    companion object Factory {
        fun create(inflater: LayoutInflater,parent: ViewGroup): CourseProjectDetailsViewHolder {
            // The view is inflated detached from the parent, because RecyclerView attaches it when
            // the holder is used.
            val binding = DataBindingUtil.inflate<CourseProjectDetailsBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return CourseProjectDetailsViewHolder(binding)
        }

        val layoutId: Int = R.layout.skill_academy_course_project_details_item
    }
}
