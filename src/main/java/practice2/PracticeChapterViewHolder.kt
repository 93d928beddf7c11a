/*
 * Displays one PracticeSection as a RecyclerView row. The Factory companion inflates the
 * data-bound layout and wraps it in a holder. bind fills in the title and a chapter-count label,
 * then installs a click handler. Tapping the row stores the section's details id as the selected
 * exam in AppPreferences, then starts PracticeActivity with that id, the details title and the
 * section title. The context given at creation is kept for string lookup and for starting the
 * activity.
 */
package practice2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PracticeChapterBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity
import com.dornerio.tbapp.models.exam.examEntitiesResponse.PracticeSection

class PracticeChapterViewHolder(
    private var context: Context,
    private val binding: PracticeChapterBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {

        fun getLayoutId() = R.layout.exam_item_practice_chapter

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PracticeChapterViewHolder {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding = DataBindingUtil.inflate<PracticeChapterBinding>(inflater, getLayoutId(), parent, false)
            return PracticeChapterViewHolder(context, binding)
        }
    }

    fun bind(practiceChapter: PracticeSection) {
        bindClick(practiceChapter)
        bindTitle(practiceChapter)
        bindChapterCount(practiceChapter)
    }

    private fun bindChapterCount(practiceChapter: PracticeSection) {
        // The count comes first, then a single space, then the localized chapters string, so "12"
        // gives "12 " followed by the resource text; a null count is printed as the text null by
        // the string template.
        val chapterCount: String? = practiceChapter.chapterCount
        binding.chapterCountTv.text =
            "$chapterCount ${context.getString(com.dornerio.tbapp.resource_module.R.string.chapters)}"
    }

    private fun bindClick(practiceChapter: PracticeSection) {
        // These values are read at bind time and captured by the new listener, so a recycled
        // holder always opens the section it was last bound to.
        val courseId: String = practiceChapter.details.id
        val courseTitle: String = practiceChapter.details.title
        val subjectTitle: String = practiceChapter.title

        binding.root.setOnClickListener {
            openCourse(courseId, this@PracticeChapterViewHolder, courseTitle, subjectTitle, it)
        }
    }

    private fun bindTitle(practiceChapter: PracticeSection) {
        binding.titleTv.text = practiceChapter.title
    }

    private fun openCourse(
        courseId: String,
        holder: PracticeChapterViewHolder,
        courseTitle: String,
        subjectTitle: String,
        view: View
    ) {
        // The preference is written before the activity starts, so it already holds courseId when
        // PracticeActivity is launched.
        AppPreferences.setSelectedExam(courseId)
        PracticeActivity.startWithId(holder.context, courseId, courseTitle, subjectTitle)
    }

}
