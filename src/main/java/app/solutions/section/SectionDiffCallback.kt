package app.solutions.section

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

/**
 * Matches section cards by id. An equal id with a changed isSelected marks the content as changed,
 * so that card is rebound. Items that are not SectionData never match.
 */
class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        if (old is SectionData && new is SectionData) {
            return old.id == new.id
        }
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        if (old is SectionData && new is SectionData) {
            return old.id == new.id && old.isSelected == new.isSelected
        }

        return false
    }
}
