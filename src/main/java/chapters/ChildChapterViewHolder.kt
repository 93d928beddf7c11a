package chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractChapterBinding
import app.doubt.filter.DoubtFilterListener
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/**
 * One chapter under a subject in the doubts filter: its title, its doubt count in brackets and a
 * check box that selects or deselects the chapter for the subject.
 */
class ChildChapterViewHolder(private val binding: AbstractChapterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(chapter: DoubtChapterItem, subject: DoubtSubjectItem?, listener: DoubtFilterListener) {
        binding.chapterText.text = chapter.title
        binding.chapterDoubtCountText.text = " ( " + chapter.count + " ) "
        // The old listener is removed first, so restoring the state does not report a change.
        binding.chapterCheckBox.setOnCheckedChangeListener(null)
        binding.chapterCheckBox.isChecked = chapter.isSelected
        binding.chapterCheckBox.setOnCheckedChangeListener { _, isChecked ->
            subject ?: return@setOnCheckedChangeListener
            if (isChecked) listener.onChapterSelected(chapter, subject)
            else listener.onChapterDeselected(chapter, subject)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ChildChapterViewHolder {
            val binding = DataBindingUtil.inflate<AbstractChapterBinding>(
                inflater, R.layout.doubt_chapter_item, parent, false
            )
            return ChildChapterViewHolder(binding)
        }
    }
}
