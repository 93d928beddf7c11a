/*
 * A RecyclerView holder that shows one unattempted-section row as a single message. create
 * inflates the binding, and bind composes the message from the item's description and a suffix
 * that depends on whether the item is an instruction.
 */
package sectionsummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SingleTextBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class UnattemptedSectionViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnattemptedSectionsSummaryData) {
        // The text is description plus a space plus a resource string: the
        // instructions-yet-to-attempt text when isInstruction is true, otherwise the
        // questions-yet-to-attempt text.
        if(item.isInstruction)
            binding.messageText.text =
                item.description + " " + itemView.context.getString(ResourceR.string.instructions_yet_to_attempt)
        else
            binding.messageText.text =
                item.description + " " + itemView.context.getString(ResourceR.string.questions_yet_to_attempt)
    }

    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_unattempted_sections_summary_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UnattemptedSectionViewHolder {
            // The binding is inflated with attachToParent false, leaving the RecyclerView to
            // attach the returned holder's view.
            val binding = DataBindingUtil.inflate<SingleTextBinding>(inflater, layoutRes, viewGroup, false)
            return UnattemptedSectionViewHolder(binding)
        }
    }
}
