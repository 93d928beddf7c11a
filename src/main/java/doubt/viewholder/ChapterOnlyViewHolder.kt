/*
 * Binds one chapter row of the doubt filter list to a checkbox, subject and chapter titles and a
 * doubt count. Checkbox changes are passed to a DoubtFilterListener with both the chapter and its
 * subject.
 */
package doubt.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AbstractSubjectBinding
import app.doubt.filter.DoubtFilterListener
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.ChapterOnly

class ChapterOnlyViewHolder(private val binding: AbstractSubjectBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBind(chapterOnly: ChapterOnly, listener: DoubtFilterListener) {
        binding.apply {
            // The previous item's listener is cleared before the checked state is set, so a
            // recycled holder does not fire select or deselect callbacks for an earlier chapter.
            subjectCheckBox.setOnCheckedChangeListener(null)
            subjectCheckBox.isChecked = chapterOnly.chapterItem.isSelected
            subjectText.text = chapterOnly.subjectItem.title
            chapterText.text = chapterOnly.chapterItem.title
            // A count of 5 shows as "( 5 )", spaces included.
            chapterDoubtCountText.text = "( ${chapterOnly.chapterItem.count} )"

            // Set after isChecked, so assigning the bound state does not report a change. The
            // holder never writes isSelected back, so the listener must update the model for the
            // state to survive rebinding.
            subjectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    listener.onChapterSelected(
                        chapterOnly.chapterItem,
                        chapterOnly.subjectItem
                    )
                } else {
                    listener.onChapterDeselected(
                        chapterOnly.chapterItem,
                        chapterOnly.subjectItem,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * attachToParent is false because RecyclerView attaches the returned holder's view itself.
         */
        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ChapterOnlyViewHolder {
            val binding: AbstractSubjectBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.doubt_chapter_only_item,
                    viewGroup,
                    false
                )
            return ChapterOnlyViewHolder(binding)
        }
    }

}
