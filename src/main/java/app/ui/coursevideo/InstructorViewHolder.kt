/*
 * Shows an instructor's bio, name and photo in a list row, or collapses the row when no instructor
 * is given.
 */
package app.ui.coursevideo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AvatarBinding
import app.toast.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

/**
 * ViewHolder for [Instructor]
 * Binds [Instructor]
 */
class InstructorViewHolder(
    val binding: AvatarBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(instructor: Instructor?) {
        // The result sets the row's visibility, and GONE takes no space, so a null instructor
        // leaves no gap in the list.
        val shouldShow: Boolean = if (instructor != null) {
            // A blank bio clears the text, so a recycled holder does not keep the previous one.
            if (!instructor.shortBio.isNullOrBlank()) {
                // The bio is parsed as HTML in legacy mode, so tags in it render as styled text.
                binding.nameText.text = HtmlCompat.fromHtml(instructor.shortBio ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                binding.nameText.text = ""
            }
            // A null name shows as empty text.
            binding.subtitleText.text = instructor.name ?: ""

            if (instructor.photo != null) {
                // Only a non-null photo is loaded into profilePicIv; otherwise the image view is
                // not touched.
                ImageLoader.loadImage(binding.profilePicIv, instructor.photo!!)
            }

            true
        } else {
            false
        }
        itemView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    companion object {
        private val layoutRes = R.layout.overview_profile

        fun create(inflater: LayoutInflater, parent: ViewGroup): InstructorViewHolder {
            val binding = DataBindingUtil.inflate<AvatarBinding>(inflater, getLayoutRes(), parent, false)
            return InstructorViewHolder(binding)
        }

        fun getLayoutRes(): Int = layoutRes
    }
}
