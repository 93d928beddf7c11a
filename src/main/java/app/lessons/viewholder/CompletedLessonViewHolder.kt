/*
 * Binds a completed-lesson card. create inflates the card layout detached from the parent, and
 * bind copies the LessonCompleted's two text fields and its optional image into the card's views.
 */
package app.lessons.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.CardTitleDescriptionBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonCompleted

class CompletedLessonViewHolder(private val binding: CardTitleDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CompletedLessonViewHolder {
            // The inflated layout must generate CardTitleDescriptionBinding to match this typed
            // val.
            val binding: CardTitleDescriptionBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return CompletedLessonViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId() = R.layout.lesson_entities_completed
    }

    fun bind(lessonCompleted: LessonCompleted) {
        binding.descriptionText.setText(lessonCompleted.title)
        binding.titleText.setText(lessonCompleted.description)
        binding.imageView.apply {
            // When image is null the ImageView is not touched, so a recycled card keeps the image
            // it showed for its earlier item.
            lessonCompleted.image?.let { setImageResource(it) }
        }
    }
}
