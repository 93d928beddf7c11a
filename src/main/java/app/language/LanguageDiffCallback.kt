/*
 * Tells DiffUtil how to compare Language entries: a matching id means the same entry, which is
 * redrawn only when its code or isSelected value differs.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageDiffCallback : DiffUtil.ItemCallback<Language>() {
    override fun areItemsTheSame(oldItem: Language, newItem: Language): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Language, newItem: Language): Boolean {
        return oldItem.code == newItem.code && oldItem.isSelected == newItem.isSelected
    }

}
