/*
 * Decides how testimonial rows changed. Two testimonials are the same row only when they are equal
 * as whole objects, and their contents match when their testimonial fields are equal. A pair that
 * is not both StudentTestimonial counts as the same, unchanged item.
 */
package app.select.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial

class StudentTestimonialDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is StudentTestimonial && newItem is StudentTestimonial) {
            return oldItem == newItem
        }

        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is StudentTestimonial && newItem is StudentTestimonial) {
            return oldItem.testimonial == newItem.testimonial
        }
        return true
    }

}
