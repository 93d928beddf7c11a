/*
 * Rows are the same language when their ids match, and rebind only when code or isSelected
 * changes; changes in other fields are not redrawn.
 */
package app.selectlanguage

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {

    override fun areItemsTheSame(old: Language, new: Language): Boolean {
        return old.id == new.id
    }
    override fun areContentsTheSame(old: Language, new: Language): Boolean {
        return old.code == new.code && old.isSelected == new.isSelected
    }
}
