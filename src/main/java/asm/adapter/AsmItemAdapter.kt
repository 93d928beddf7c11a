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
 * Renders a mixed list of test items, one view holder type per model class. Each model class must
 * map to a layout id in getItemViewType, a holder in onCreateViewHolder, and a bind branch in
 * onBindViewHolder; adding a class to only one of these breaks at runtime.
 */
class AsmItemAdapter(
        private val questionListener: QuestionListener, private val submitListener: CountDownTimerViewModel
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(AsmItemDiffCallback()) {

    /**
     * The view type is the holder's layout id, so onCreateViewHolder can match on the same value.
     * Two holders sharing a layout id would make the first match win for both.
     */
    override fun getItemViewType(position: Int): Int {
        // The result of the base call is discarded; only the when below decides the type.
        super.getItemViewType(position)

        val item = getItem(position)
        // The checks run in order, so a class that is a subtype of an earlier one would take the
        // earlier branch.
        return when {
            item is ASMTestQuestionHeader -> AsmQuestionHeaderViewHolder.layoutId
            item is CompTestQuestion -> CompQuestionViewHolder.layoutId
            item is SinglePageCompTestOptionsList -> SinglePageCompOptionsViewHolder.layoutId
            item is CollapsedNavItemData -> CollapsedNavViewHolder.layoutId
            item is ExpandedNavItemData -> ExpandedNavViewHolder.layoutId
            item is SubmitTestData -> SubmitTestViewHolder.layoutId
            item is SectionsSummaryTitleData -> SectionsSummaryTitleViewHolder.layoutId
            item is UnattemptedSectionsSummaryData -> UnattemptedSectionViewHolder.layoutId
            item is AttemptedSectionsSummaryData -> SectionsSummaryViewHolder.layoutId
            item is AttemptedSectionData -> AttemptedSectionViewHolder.layoutId
            item is ASMFixedCompQuestionPlusOptions -> OptionQuestionViewHolder.layoutId
            item is ASMTestTitle -> AsmTitleViewHolder.layoutId
            item is ASMFixedCompQuestions -> FixedCompQuestionViewHolder.layoutId
            item is ASMFixedComp -> FixedCompViewHolder.layoutId

            else -> 0
        }
    }

    /**
     * Each branch casts the item to the class that getItemViewType paired with that holder. If the
     * item at this position is of another class, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Only header, option and fixed comp question holders get questionListener, and only
            // the submit and summary title holders get submitListener; the others receive data
            // alone.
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
            holder is SubmitTestViewHolder                          -> holder.bind(item as SubmitTestData, submitListener)
            holder is UnattemptedSectionViewHolder                  -> holder.bind(item as UnattemptedSectionsSummaryData)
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
     * The inflater takes its context from the parent, so views pick up the theme of the hosting
     * screen.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == AsmQuestionHeaderViewHolder.layoutId                   -> AsmQuestionHeaderViewHolder.create(
                inflater,
                parent
            )
            viewType == CompQuestionViewHolder.layoutId                        -> CompQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == SinglePageCompOptionsViewHolder.layoutId               -> SinglePageCompOptionsViewHolder.create(
                inflater,
                parent
            )
            viewType == CollapsedNavViewHolder.layoutId                        -> CollapsedNavViewHolder.create(
                inflater,
                parent
            )
            viewType == ExpandedNavViewHolder.layoutId                         -> ExpandedNavViewHolder.create(
                inflater,
                parent
            )
            viewType == SubmitTestViewHolder.layoutId                          -> SubmitTestViewHolder.create(
                inflater,
                parent
            )
            viewType == UnattemptedSectionViewHolder.layoutId                  -> UnattemptedSectionViewHolder.create(
                inflater,
                parent
            )
            viewType == SectionsSummaryTitleViewHolder.layoutId                -> SectionsSummaryTitleViewHolder.create(
                inflater,
                parent
            )
            viewType == SectionsSummaryViewHolder.layoutId                     -> SectionsSummaryViewHolder.create(
                inflater,
                parent
            )
            viewType == AttemptedSectionViewHolder.layoutId                    -> AttemptedSectionViewHolder.create(
                inflater,
                parent
            )
            viewType == AsmTitleViewHolder.layoutId                    -> AsmTitleViewHolder.create(
                inflater,
                parent
            )
            viewType == OptionQuestionViewHolder.layoutId                    -> OptionQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == FixedCompQuestionViewHolder.layoutId                    -> FixedCompQuestionViewHolder.create(
                inflater,
                parent
            )
            viewType == FixedCompViewHolder.layoutId                    -> FixedCompViewHolder.create(
                inflater,
                parent
            )
            else                                                               -> null
        }!!
    }
}
