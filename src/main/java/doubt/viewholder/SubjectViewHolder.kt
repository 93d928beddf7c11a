/*
 * Binds a subject row that holds its own nested chapter list, a selection checkbox and an expand
 * arrow. onBind stores the subject, sets the checkbox state, rebuilds the chapter list and only
 * then attaches click and checkbox listeners. Expanding toggles isExpanded on the bound subject
 * item itself and animates the arrow and list.
 */
package doubt.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubjectChaptersBinding
import chapters.ChildChapterAdapter
import app.doubt.filter.DoubtFilterListener
import app.doubt.model.ChapterSubjectBoth
import app.doubts.TopSpacingDecoration
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import common.util.ViewExtensions
import app.image.AnimationUtils2

class SubjectViewHolder(private val binding: SubjectChaptersBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind only and reused by every later bind of this holder.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * toggleExpanded reads this, and its click listener is attached only inside onBind, so it is
     * always set by the time it is read.
     */
    private lateinit var doubtSubjectItem: DoubtSubjectItem

    /**
     * One instance is shared by the arrow and the title, so either tap toggles the same state.
     */
    private val onClickListener = View.OnClickListener {
        toggleExpanded()
    }

    fun onBind(chapterSubjectBoth: ChapterSubjectBoth, listener: DoubtFilterListener) {
        doubtSubjectItem = chapterSubjectBoth.subjectItem

        binding.apply {

            subjectTitle.text = chapterSubjectBoth.subjectItem.title

            // The checked state is set before bindSelectionListeners replaces the listener. The
            // previous subject's listener is cleared first so it cannot fire here.
            subjectCheckBox.setOnCheckedChangeListener(null)
            subjectCheckBox.isChecked = chapterSubjectBoth.subjectItem.isSelected

            setupChildRecycler(chapterSubjectBoth.subjectItem, listener)
            bindSelectionListeners(chapterSubjectBoth, listener)
        }
    }

    private fun setupChildRecycler(item: DoubtSubjectItem?, listener: DoubtFilterListener) {
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            binding.chapterList.layoutManager = layoutManager
        }

        // A new adapter is built on each bind, so chapters from a recycled subject are not carried
        // over.
        val adapter = ChildChapterAdapter(listener, item)

        binding.chapterList.adapter = adapter
        ViewExtensions.disableItemAnimations(binding.chapterList)

        // Guards against stacking another spacing decoration every time a recycled holder is
        // rebound.
        if (binding.chapterList.itemDecorationCount == 0) {
            binding.chapterList.addItemDecoration(TopSpacingDecoration())
        }

        // When the item or its children are null, the new adapter stays empty.
        item?.children?.let { adapter.submitList(it) }
    }

    private fun bindSelectionListeners(
        chapterSubjectBoth: ChapterSubjectBoth,
        listener: DoubtFilterListener
    ) {
        binding.subjectDownArrow.setOnClickListener(onClickListener)
        binding.subjectTitle.setOnClickListener(onClickListener)

        // Replaces the null listener cleared in onBind, after the checked state is already set.
        binding.subjectCheckBox.setOnCheckedChangeListener { _, isChecked ->
            notifySelection(listener, chapterSubjectBoth, isChecked)
        }
    }

    private fun notifySelection(
        listener: DoubtFilterListener,
        chapterSubjectBoth: ChapterSubjectBoth,
        isChecked: Boolean
    ) {
        if (isChecked)
            listener.onSubjectSelected(chapterSubjectBoth.subjectItem)
        else
            listener.onSubjectDeselected(chapterSubjectBoth.subjectItem)

    }

    private fun toggleExpanded() {
        // The flag lives on the model item, not the holder, so it follows the subject and not the
        // view.
        doubtSubjectItem.isExpanded = !doubtSubjectItem.isExpanded

        AnimationUtils2.rotateArrowSlow(binding.subjectDownArrow, doubtSubjectItem.isExpanded)

        if (doubtSubjectItem.isExpanded) {
            AnimationUtils2.expandAndReturn(binding.chapterList)
        } else {
            AnimationUtils2.collapse(binding.chapterList)
        }
    }

    companion object {

        /**
         * attachToParent is false because RecyclerView attaches the holder's view itself.
         */
        fun create(layoutInflater: LayoutInflater, viewGroup: ViewGroup): SubjectViewHolder {
            val binding: SubjectChaptersBinding =
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.doubt_chapter_subject_both_item,
                    viewGroup,
                    false
                )
            return SubjectViewHolder(binding)
        }
    }

}
