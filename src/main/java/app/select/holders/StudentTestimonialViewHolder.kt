/*
 * Renders one student testimonial card: name, testimonial text, a details line built from rank,
 * exam and exam year, and a profile photo. The photo is loaded with a placeholder from a
 * normalized URL.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.StudentCardBinding
import app.image.ImageUtils
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial
import com.dornerio.tbapp.select.R

class StudentTestimonialViewHolder(
    context: Context,
    private val binding: StudentCardBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tbselect_selections_at_testbook_item

        fun getLayoutRes() = layoutRes

        fun create(context: Context,inflater: LayoutInflater, parent: ViewGroup): StudentTestimonialViewHolder {

            val binding: StudentCardBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                parent,
                false
            )

            return StudentTestimonialViewHolder(context,binding)

        }
    }



    fun bind(studentTestimonial: StudentTestimonial) {
        binding.nameText.text  = studentTestimonial.name
        binding.testimonialText.text = studentTestimonial.testimonial
        // Joins the non-blank parts in the order rank, exam, year with " | ". For example, rank
        // "Rank 5", exam "Exam A" and a blank year give "Rank 5 | Exam A". A blank rank with exam
        // "Exam A" gives just "Exam A".
        val details = StringBuilder()
        studentTestimonial.rank.let {
            // A blank value, meaning empty or only whitespace, is skipped, so it adds neither text
            // nor a separator.
            if (it.isNotEmpty() && !it.isBlank()) {
                details.append(it)
            }
        }

        studentTestimonial.exam.let {
            if (it.isNotEmpty() && !it.isBlank()) {
                // The separator is added only after something was already appended, so the line
                // never starts with " | ".
                if (details.isNotEmpty()) {
                    details.append(" | $it")
                } else {
                    details.append(it)
                }
            }
        }

        studentTestimonial.examYear.let {
            if (it.isNotEmpty() && !it.isBlank()) {
               if (details.isNotEmpty()) {
                   details.append(" | $it")
               } else {
                   details.append(it)
               }
            }
        }

        // This is set even when all three parts are blank. The empty string then clears any text
        // left from the card this view showed before.
        binding.rankingText.text = details.toString()

        ImageUtils.loadWithPlaceholder(
            binding.root.context,binding.studentProfilePhotoIv,
            ImageUtils.normalizeUrl(studentTestimonial.image))
    }
}
