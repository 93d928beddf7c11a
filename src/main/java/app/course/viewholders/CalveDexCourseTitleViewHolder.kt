/*
 * Binds a course title header row in a RecyclerView from a CalveDexCourseTitleInfo. create
 * inflates the header layout into an ExamInfoBinding without attaching it to the parent. bind
 * copies the title, duration and language into text views, and shows or hides the material row
 * depending on whether course material text is present.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExamInfoBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.select.R

class CalveDexCourseTitleViewHolder(
    private val binding: ExamInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexCourseTitleViewHolder {
            val binding: ExamInfoBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.skill_academy_header_component,
                viewGroup,
                false
            )
            return CalveDexCourseTitleViewHolder(binding)
        }
    }

    fun bind(item: CalveDexCourseTitleInfo) {
        binding.apply {
            questionCountText.text = item.title
            // Duration is formatted straight into the label; for example, courseDuration 6 gives
            // "6 Months Program".
            titleText.text = "${item.courseDuration} Months Program"
            subtitleText.text = item.courseLanguage
            // Null or empty material hides both texts but makes the divider invisible rather than
            // gone, so it still takes up space. Otherwise the material text goes into
            // durationText.
            if (item.courseMaterial.isNullOrEmpty()) {
                languageText.isVisible = false
                durationText.isVisible = false
                divider.isInvisible = true
            } else {
                languageText.isVisible = true
                durationText.isVisible = true
                divider.isInvisible = false
                durationText.text = item.courseMaterial
            }
        }
    }
}
