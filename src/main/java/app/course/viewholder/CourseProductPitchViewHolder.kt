/*
 * Shows one product pitch card with two images and a title. The companion factory inflates the
 * card through data binding without attaching it to the parent, as RecyclerView expects. Bind
 * loads contentImage and counterImage into the two image views with Glide, using the card's
 * context, and sets the label text.
 */
package app.course.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.DualImageBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch

class CourseProductPitchViewHolder(private val binding: DualImageBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.item_course_product_pitch_card
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseProductPitchViewHolder {
            val binding: DualImageBaseBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return CourseProductPitchViewHolder(binding)
        }
    }
    fun bind(courseProductPitch: CourseProductPitch) {
        // Each Glide request into an image view replaces any earlier request for that view, so a
        // recycled card does not keep a previous pitch's image.
        Glide.with(binding.root.context)
            .load(courseProductPitch.contentImage)
            .into(binding.firstImage)
        Glide.with(binding.root.context)
            .load(courseProductPitch.counterImage)
            .into(binding.secondImage)
        binding.label.text = courseProductPitch.title
    }
}
