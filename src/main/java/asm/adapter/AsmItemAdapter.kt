/*
 * Feeds a RecyclerView with a mixed list of test items, each drawn by its own view holder:
 * question headers, options, navigation entries, section summaries, submit rows, titles and fixed
 * comprehension blocks. The layout resource ID that each holder exposes doubles as the view type.
 * getItemViewType maps an item's class to that ID, onCreateViewHolder maps the ID back to a holder
 * factory, and onBindViewHolder casts the item to the class the holder expects. The three when
 * blocks must stay in step: adding an item class to one without the others breaks creation or
 * binding. New lists arrive through ListAdapter's submitList and are diffed with
 * AsmItemDiffCallback.
 */
package asm.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.asm.viewholders.AsmQuestionHeaderViewHolder
import app.asm.viewholders.AsmTitleViewHolder
import app.submit.SubmitTestViewHolder
import app.test.CountDownTimerViewModel
import app.test.QuestionListener
import asm.test.viewholders.CompQuestionViewHolder
import asm.test.viewholders.SinglePageCompOptionsViewHolder
import asm.ui.adapter.FixedCompQuestionViewHolder
import asm.ui.adapter.FixedCompViewHolder
import asm.ui.adapter.OptionQuestionViewHolder
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedComp
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestionPlusOptions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedCompQuestions
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMTestTitle
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionsSummaryTitleData
import com.dornerio.tbapp.models.tests.asm.customClasses.SinglePageCompTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import sectionsummary.SectionsSummaryTitleViewHolder
import sectionsummary.SectionsSummaryViewHolder
import sectionsummary.UnattemptedSectionViewHolder
import sectionsummary.AttemptedSectionViewHolder
import navdrawer.CollapsedNavViewHolder
import navdrawer.ExpandedNavViewHolder

/**
 * Either listener may be null; each is handed as-is to the holders that take it, so those holders
 * then receive null too.
 */
class AsmItemAdapter(
        private val questionListener: QuestionListener?, private val submitListener: CountDownTimerViewModel?
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(AsmItemDiffCallback()) {

    /**
     * Returns the layout resource ID of the holder that draws the item's class. These IDs must
     * differ from one another, because onCreateViewHolder takes the first branch whose ID matches.
     * The is checks run in order, so a class that extends another listed class would take the
     * earlier branch. An item of any unlisted class yields 0, which no layout ID equals, so
     * creating a holder for it fails.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)
        return when {
            item is ASMTestQuestionHeader -> AsmQuestionHeaderViewHolder.layoutId
            item is CompTestQuestion -> CompQuestionViewHolder.getLayoutId()
            item is SinglePageCompTestOptionsList -> SinglePageCompOptionsViewHolder.getLayoutId()
            item is CollapsedNavItemData -> CollapsedNavViewHolder.layoutRes
            item is ExpandedNavItemData -> ExpandedNavViewHolder.layoutRes
            item is SubmitTestData -> SubmitTestViewHolder.LAYOUT_RES_ID
            item is SectionsSummaryTitleData -> SectionsSummaryTitleViewHolder.layoutRes
            item is UnattemptedSectionsSummaryData -> UnattemptedSectionViewHolder.layoutRes
            item is AttemptedSectionsSummaryData -> SectionsSummaryViewHolder.layoutRes
            item is AttemptedSectionData -> AttemptedSectionViewHolder.layoutRes
            item is ASMFixedCompQuestionPlusOptions -> OptionQuestionViewHolder.getLayoutId()
            item is ASMTestTitle -> AsmTitleViewHolder.layoutId
            item is ASMFixedCompQuestions -> FixedCompQuestionViewHolder.getLayoutId()
            item is ASMFixedComp -> FixedCompViewHolder.getLayoutId()

            else -> 0
        }
    }

    /**
     * Chooses the cast by the holder's class, not the item's, and relies on getItemViewType and
     * onCreateViewHolder having paired them. If a holder meets an item of another class, the cast
     * throws ClassCastException. A holder with no branch here is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Holders that react to user input receive questionListener alongside their data.
            holder is AsmQuestionHeaderViewHolder                   -> holder.bind(
                item as ASMTestQuestionHeader,
                questionListener
            )
            holder is CompQuestionViewHolder                        -> holder.bind(item as CompTestQuestion)
            holder is SinglePageCompOptionsViewHolder               -> holder.bind(
                item as SinglePageCompTestOptionsList,
                questionListener
            )
            holder is CollapsedNavViewHolder                        -> holder.bind(item as CollapsedNavItemData)
            holder is ExpandedNavViewHolder                         -> holder.bind(item as ExpandedNavItemData)
            // The submit row receives the CountDownTimerViewModel as its listener rather than
            // questionListener.
            holder is SubmitTestViewHolder                          -> holder.bind(item as SubmitTestData, submitListener)
            holder is UnattemptedSectionViewHolder                  -> holder.bind(item as UnattemptedSectionsSummaryData)
            // The summary title holder is the only one given both listeners.
            holder is SectionsSummaryTitleViewHolder                -> holder.bind(
                item as SectionsSummaryTitleData,
                questionListener,
                submitListener
            )
            holder is SectionsSummaryViewHolder                     -> holder.bind(item as AttemptedSectionsSummaryData)
            holder is AttemptedSectionViewHolder                    -> holder.bind(item as AttemptedSectionData)
            holder is AsmTitleViewHolder                    -> holder.bind(item as ASMTestTitle)
            holder is OptionQuestionViewHolder                    -> holder.bind(item as ASMFixedCompQuestionPlusOptions, questionListener)
            holder is FixedCompQuestionViewHolder                    -> holder.bind(item as ASMFixedCompQuestions)
            holder is FixedCompViewHolder                    -> holder.bind(item as ASMFixedComp)
        }
    }

    /**
     * Inflates with the parent's context, so each holder's layout picks up the RecyclerView's
     * context and layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Branch order matches getItemViewType only for readability; what matters is that each ID
        // it can return has a branch here. A view type with no branch, such as the 0 returned for
        // an unknown item, falls to null, and the !! then throws a NullPointerException.
        return when {
            viewType == AsmQuestionHeaderViewHolder.layoutId                   -> AsmQuestionHeaderViewHolder.create(
                inflater,
                parent
            )
            viewType == CompQuestionViewHolder.getLayoutId()                        -> CompQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == SinglePageCompOptionsViewHolder.getLayoutId()               -> SinglePageCompOptionsViewHolder.create(
                inflater,
                parent
            )
            viewType == CollapsedNavViewHolder.layoutRes                        -> CollapsedNavViewHolder.create(
                inflater,
                parent
            )
            viewType == ExpandedNavViewHolder.layoutRes                         -> ExpandedNavViewHolder.create(
                inflater,
                parent
            )
            viewType == SubmitTestViewHolder.LAYOUT_RES_ID                          -> SubmitTestViewHolder.create(
                inflater,
                parent
            )
            viewType == UnattemptedSectionViewHolder.layoutRes                  -> UnattemptedSectionViewHolder.create(
                inflater,
                parent
            )
            viewType == SectionsSummaryTitleViewHolder.layoutRes                -> SectionsSummaryTitleViewHolder.create(
                inflater,
                parent
            )
            viewType == SectionsSummaryViewHolder.layoutRes                     -> SectionsSummaryViewHolder.create(
                inflater,
                parent
            )
            viewType == AttemptedSectionViewHolder.layoutRes                    -> AttemptedSectionViewHolder.create(
                inflater,
                parent
            )
            viewType == AsmTitleViewHolder.layoutId                    -> AsmTitleViewHolder.create(
                inflater,
                parent
            )
            viewType == OptionQuestionViewHolder.getLayoutId()                    -> OptionQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == FixedCompQuestionViewHolder.getLayoutId()                    -> FixedCompQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == FixedCompViewHolder.getLayoutId()                    -> FixedCompViewHolder.create(
                inflater,
                parent
            )
            else                                                               -> null
        }!!
    }
}
