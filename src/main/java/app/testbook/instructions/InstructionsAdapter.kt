/*
 * Feeds a heterogeneous list of instruction titles, HTML instruction blocks and optional-section
 * pickers to a RecyclerView. Each item's layout resource id serves as its view type.
 * onCreateViewHolder maps that id back to a holder factory, and onBindViewHolder casts the item to
 * match the holder. Diffing is delegated to InstructionDiffCallback.
 */
package app.testbook.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle

/**
 * allowOptionalAgreement is passed to every optional-section row as its revampedTestLayout flag.
 */
class InstructionsAdapter(
    private var allowOptionalAgreement: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(InstructionDiffCallback()) {

    /**
     * Returns a layout id rather than a small index. Any item of another class yields 0.
     */
    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        // The base result is discarded, and only the layout id below is used.
        super.getItemViewType(position)
        val item = getItem(position)
        return when (item) {
            is TestInstructionTitle -> InstructionTitleViewHolder.getLayoutRes()
            is TestInstructionInfo -> InstructionInfoViewHolder.getLayoutId()
            is OptionalSection -> OptionalSectionViewHolder.getLayoutId()
            else -> 0
        }
    }

    /**
     * The cast relies on getItemViewType and onCreateViewHolder agreeing, so each holder type only
     * ever receives its own model type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InstructionTitleViewHolder -> holder.bind(item as TestInstructionTitle)
            is InstructionInfoViewHolder -> holder.bind(item as TestInstructionInfo)
            is OptionalSectionViewHolder -> holder.bind(item as OptionalSection, allowOptionalAgreement)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val instructionTitleFactory = InstructionTitleViewHolder.Factory
        // View types are matched against the same layout ids that getItemViewType returns. Any
        // other value, including the 0 given to unknown item classes, throws NullPointerException.
        return when (viewType) {
            instructionTitleFactory.getLayoutRes() -> instructionTitleFactory.inflate(inflater, parent)
            InstructionInfoViewHolder.getLayoutId() -> InstructionInfoViewHolder.create(inflater, parent)
            OptionalSectionViewHolder.getLayoutId() -> OptionalSectionViewHolder.create(inflater, parent)
            else -> throw NullPointerException()
        }
    }
}
