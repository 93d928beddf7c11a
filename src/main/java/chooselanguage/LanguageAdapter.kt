/*
 * Shows each String item as a language row and gives every row the selected language, screen name
 * and click listener passed in at construction.
 */
package chooselanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class LanguageAdapter(
    private var selectLang: String,
    private var screenName: String,
    private var chooseLanguageClickInterface: ChooseLanguageClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LanguageViewHolder.create(
            LayoutInflater.from(parent.context),
            parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items that aren't Strings bind nothing and leave the row as it was last bound.
        if (item is String) {
            (holder as LanguageViewHolder).bind(screenName, item, selectLang, chooseLanguageClickInterface)
        }
    }
}
