/*
 * Shows the selectable languages in a RecyclerView and keeps the selection on the tapped language.
 * Each bound row gets a listener that rebuilds the list with only the tapped language marked
 * selected and submits it, so LanguageDiffCallback rebinds the rows whose selection changed.
 */
package app.selectlanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.login.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageAdapter(private var selectLangViewModel: SelectLangViewModel) : ListAdapter<Language, RecyclerView.ViewHolder>(
    LanguageDiffCallback()) {

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(selectedItem: Language, position: Int)
    }

    /**
     * Every non-null item uses the select_lang_item layout, whose resource id doubles as the view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when {
            getItem(position) != null -> R.layout.select_lang_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is LanguageViewHolder -> {
                holder.bind(
                    item as Language,
                    selectLangViewModel,
                    object : OnLanguageSelectedListener {
                        override fun onLanguageSelected(selectedItem: Language, position: Int) {
                            // Copies every item before changing isSelected: mutating the shown
                            // objects would leave the old and new lists equal, so the diff would
                            // find no change. A language is selected only when both its id and its
                            // code match.
                            val updatedList =  currentList.map { it.copy() }.toMutableList()
                            updatedList.forEach {
                                it.isSelected = (it.id == selectedItem.id && it.code == selectedItem.code)
                            }
                            submitList(updatedList)
                        }
                    })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: LanguageViewHolder
        when (viewType) {
            R.layout.select_lang_item -> viewHolder = LanguageViewHolder.inflate(inflater, parent)
        }
        return viewHolder
    }

}
