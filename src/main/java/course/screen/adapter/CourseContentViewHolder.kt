/*
 * Shows one CourseContent row as text with a bold lead-in and an icon. bind splits the content
 * string at its first "+", bolds everything up to and including it, and appends the rest as plain
 * text. create inflates the row layout through data binding without attaching it to the parent, so
 * the RecyclerView can add it later.
 */
package course.screen.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextBaseBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.sytero.CourseContent

class CourseContentViewHolder(private val binding: ImageTextBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseContent: CourseContent) {
        // If str has no "+", indexOf gives -1, so both cuts fall at index 0: the bold part is
        // empty and the whole text is appended plain. For "5+ tests" the bold part is "5+" and "
        // tests" follows.
        val str = courseContent.content
        // Text up to and including the first "+" is shown in bold
        val marks = SpannableStringBuilder(str.substring(0, str.indexOf("+") +1))

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to the text appended on the next
        // line.
        marks.setSpan(StyleSpan(Typeface.BOLD), 0, marks.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.title.text = marks.append(str.substring(str.indexOf("+") +1))
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                courseContent.img
            )
        )

    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) : CourseContentViewHolder {
            val binding: ImageTextBaseBinding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.free_course_content_item,
                viewGroup,
                false
            )

            return CourseContentViewHolder(binding)
        }
    }
}
