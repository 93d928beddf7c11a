/*
 * Draws one subject row of the doubt filter: a checkbox that selects the subject, a title and
 * count, an arrow, and a nested chapter list that expands and collapses. bind runs bindSubject,
 * then bindChapters, then bindListeners. bindSubject removes the checkbox listener before setting
 * the checked state from the data, and bindListeners attaches it again, so restoring the state
 * sends no selection callbacks. Taps on the arrow, title or count flip isExpanded on the stored
 * item and animate the arrow and the chapter list. bindSubjectOnly draws a subject with no chapter
 * list and hides the arrow.
 */
package doubts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubjectListBinding
import app.doubt.filter.DoubtFilterListener
import app.doubts.TopSpacingDecoration
import chapters.ChildChapterAdapter
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.SubjectOnly
import common.util.AppUtils
import common.util.disableItemAnimations
import addDoubt.model.collapse
import addDoubt.model.expandAndReturn
import addDoubt.model.rotateArrow
import addDoubt.model.rotateArrowInstant
import addDoubt.model.rotateArrowSlow

class DoubtSubjectViewHolder(private val binding: SubjectListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DoubtSubjectViewHolder {
            val binding = DataBindingUtil.inflate<SubjectListBinding>(
                inflater,
                R.layout.doubt_subject_item, viewGroup, false
            )
            return DoubtSubjectViewHolder(binding)
        }
    }

    /**
     * Set by bindSubject or bindSubjectOnly. The click listener and the checkbox listener read it
     * when the user taps, so one of those methods must run before any tap.
     */
    private lateinit var doubtSubjectItem: DoubtSubjectItem
    /**
     * Created once per holder and kept across rebinds. Only the adapter is replaced each time.
     */
    private var layoutManager: LinearLayoutManager? = null


    private fun bindChapters(item: DoubtSubjectItem, listener: DoubtFilterListener) {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            binding.chapterList.layoutManager = layoutManager
        }
        // A new ChildChapterAdapter is built from the listener and the item on every bind, so
        // chapters from a recycled row do not carry over.
        val adapter = ChildChapterAdapter(listener, item)
        binding.chapterList.adapter = adapter
        binding.chapterList.disableItemAnimations()
        // The spacing decoration is added only once, so rebinding does not stack extra spacing.
        if (binding.chapterList.itemDecorationCount == 0) {
            binding.chapterList.addItemDecoration(TopSpacingDecoration())
        }
        // When children is null, the new adapter is left empty.
        if (item.children != null) {
            adapter.submitList(item.children)
        }
    }

    private fun bindListeners(listener: DoubtFilterListener) {
        binding.apply {
            subjectDownArrow.setOnClickListener(clickListener)
            subjectDoubtCount.setOnClickListener(clickListener)
            subjectTitle.setOnClickListener(clickListener)
            // The checkbox tag holds the id of the bound item, so a change calls back only when
            // that tag matches the id of the item currently stored.
            subjectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.tag == doubtSubjectItem.id) {
                    if (isChecked) {
                        listener.onSubjectSelected(doubtSubjectItem)
                    } else {
                        listener.onSubjectDeselected(doubtSubjectItem)
                    }
                }
            }
        }
    }

    private fun bindSubject(item: DoubtSubjectItem) {

        doubtSubjectItem = item

        binding.apply {

            // A null title leaves the text null instead of formatting it.
            subjectDoubtCount.text =
                item.title?.let { AppUtils.formatTitle(it) }
            subjectCheckBox.tag = item.id
            // The count is wrapped in spaced brackets; a count of 5 shows as " ( 5 ) ".
            subjectTitle.text = " ( " + item.count + " ) "
            if (item.isExpanded)
                chapterList.visibility = View.VISIBLE
            else
                chapterList.visibility = View.GONE

            // The arrow is turned to match the stored isExpanded, so a recycled row does not keep
            // the previous subject's arrow direction.
            subjectDownArrow.rotateArrowSlow(item.isExpanded)

            // Without this, setting isChecked below would trigger the old listener and report a
            // selection change that the user did not make.
            subjectCheckBox.setOnCheckedChangeListener(null)
            subjectCheckBox.isChecked = item.isSelected
            // With no chapters the arrow is hidden, but the title and count still carry the expand
            // click listener.
            if (item.childrenCount > 0)
                subjectDownArrow.visibility = View.VISIBLE
            else
                subjectDownArrow.visibility = View.GONE
        }
    }

    fun bind(doubtSubjectItem: DoubtSubjectItem, listener: DoubtFilterListener) {
        bindSubject(doubtSubjectItem)
        bindChapters(doubtSubjectItem, listener)
        bindListeners(listener)
    }

    /**
     * Built once when the holder is created. It reads doubtSubjectItem at tap time, so it always
     * acts on the item bound last.
     */
    private val clickListener = View.OnClickListener {
        doubtSubjectItem.isExpanded = !doubtSubjectItem.isExpanded
        // the arrow animation speed depends on the number of chapters
        if (doubtSubjectItem.childrenCount in 10..19)
            binding.subjectDownArrow.rotateArrow(doubtSubjectItem.isExpanded)
        else if (doubtSubjectItem.childrenCount < 10)
            binding.subjectDownArrow.rotateArrowSlow(doubtSubjectItem.isExpanded)
        else
            binding.subjectDownArrow.rotateArrowInstant(doubtSubjectItem.isExpanded)

        // The flag has already been flipped, so true here means the row was collapsed and is now
        // opening.
        if (doubtSubjectItem.isExpanded) {
            binding.chapterList.expandAndReturn()
        } else {
            binding.chapterList.collapse()
        }
    }

    fun bindSubjectOnly(subjectOnly: SubjectOnly, listener: DoubtFilterListener) {
        // Nothing here clears the checkbox listener, which bindListeners only replaces further
        // down.
        doubtSubjectItem = subjectOnly.subjectItem
        // A listener from an earlier bind may still be attached at this point. It calls back only
        // when the old tag equals the new item's id, because the tag is updated only afterwards.
        binding.subjectCheckBox.isChecked = subjectOnly.subjectItem.isSelected
        binding.subjectDoubtCount.text =
            subjectOnly.subjectItem.title?.let { AppUtils.formatTitle(it) }
        // The brackets here have no outer spaces; a count of 5 shows as "( 5 )", unlike the form
        // used in bindSubject.
        binding.subjectTitle.text = "( " + subjectOnly.subjectItem.count + " )"
        // This path binds no chapter list, so the arrow is always hidden.
        binding.subjectDownArrow.visibility = View.GONE
        binding.subjectCheckBox.tag = doubtSubjectItem.id
        bindListeners(listener)
    }
}
