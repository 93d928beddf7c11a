/*
 * Fills the header of the student-reviews section with a title from a string resource, the
 * student-count and average-rating texts, and up to three avatar images. Avatars are hidden first,
 * then shown according to how many image URLs the item has. Each URL is normalized through
 * ImageUtils and loaded by Glide with an avatar placeholder. create inflates the header layout
 * unattached to the parent.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentReviewsTitleBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import com.dornerio.tbapp.select.R
import app.image.ImageUtils

class StudentReviewsTitleViewHolder(
    val binding: StudentReviewsTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CourseStudentsReviewsTitleItem) {
        // item.title is a string resource id, resolved with the holder's context.
        binding.title.text = binding.root.context.getString(item.title)
        binding.tvStudentCount.text = item.ratingText
        binding.tvRating.text = item.averageRatingText

        // All avatars start hidden, so a recycled holder bound to an item with null images
        // does not keep whatever the previous item showed.
        binding.firstUserImage.visibility = View.GONE
        binding.secondUserImage.visibility = View.GONE
        binding.thirdUserImage.visibility = View.GONE
        // Null images leave all three avatars hidden from the reset above.
        item.images?.let { images ->
            when (images.size) {
                3 -> {
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.firstUserImage)
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.secondUserImage)
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[2]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.thirdUserImage)
                    // The views are made visible after the loads are started, and the placeholder
                    // covers them until each image arrives.
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.VISIBLE
                    binding.thirdUserImage.visibility = View.VISIBLE
                }
                2 -> {
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.firstUserImage)
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[1]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.secondUserImage)
                    // With two images the third slot stays hidden, matching the reset.
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.VISIBLE
                    binding.thirdUserImage.visibility = View.GONE
                }
                1 -> {
                    (Glide.with(binding.root.context).load(ImageUtils.instance.normalizeUrl(images[0]))
                        .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar))
                        .into(binding.firstUserImage)
                    // One image fills only the first slot.
                    binding.firstUserImage.visibility = View.VISIBLE
                    binding.secondUserImage.visibility = View.GONE
                    binding.thirdUserImage.visibility = View.GONE
                }
                else -> {
                    // Sets the same state as the reset before the when, again explicitly.
                    binding.firstUserImage.visibility = View.GONE
                    binding.secondUserImage.visibility = View.GONE
                    binding.thirdUserImage.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_course_student_reviews_title

        /**
         * Inflates without attaching; RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): StudentReviewsTitleViewHolder {
            val binding = DataBindingUtil.inflate<StudentReviewsTitleBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return StudentReviewsTitleViewHolder(binding)
        }
    }
}
