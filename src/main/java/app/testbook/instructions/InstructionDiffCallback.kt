/*
 * Decides how RecyclerView's DiffUtil matches and compares the mixed instruction list items.
 * Identity is decided by equals within each of the three model types, and by class otherwise.
 * Contents are decided only by the fields the views show, so a change in any other field is not
 * treated as a visible change.
 */
package app.testbook.instructions

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle

/**
 * Items of a same type not listed are treated as the same item with the same contents, so no
 * change is animated between them; items of different types are different items.
 */
internal class InstructionDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Only the displayed fields are compared. For example, two OptionalSection items with the same
     * serial number and title but different agreeAndContinueClicked values compare unequal, so the
     * row is rebound and its border can turn red.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is TestInstructionTitle && newItem is TestInstructionTitle) {
                oldItem.testName == newItem.testName
            } else if (oldItem is TestInstructionInfo && newItem is TestInstructionInfo) {
                oldItem.instruction == newItem.instruction
            } else if (oldItem is OptionalSection && newItem is OptionalSection) {
                oldItem.sectionSerialNumber == newItem.sectionSerialNumber &&
                        oldItem.selectedOptionalSectionTitle == newItem.selectedOptionalSectionTitle &&
                        oldItem.agreeAndContinueClicked == newItem.agreeAndContinueClicked
            } else true

    /**
     * The three known models are matched with equals, so whether an edited model counts as the
     * same item depends on how that model defines equality. Items of mismatched types always
     * return false here.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is TestInstructionTitle && newItem is TestInstructionTitle) {
                oldItem == newItem
            } else if (oldItem is TestInstructionInfo && newItem is TestInstructionInfo) {
                oldItem == newItem
            } else if (oldItem is OptionalSection && newItem is OptionalSection) {
                oldItem == newItem
            } else oldItem::class == newItem::class
}
