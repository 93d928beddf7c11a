/*
 * Shows a list of Language items in a RecyclerView, with list updates diffed by
 * LanguageDiffCallback. Each non-null item is given the change_language_item layout as its view
 * type. onCreateViewHolder turns that type into a LanguageViewHolder, and onBindViewHolder passes
 * the item at that position to it.
 */
package app.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.selectlanguage.SelectLangViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.ui.activities.selectLanguage.models.Language

class LanguageAdapter(context: Context, viewModel: SelectLangViewModel) :
    ListAdapter<Language, RecyclerView.ViewHolder>(LanguageDiffCallback()) {

    /**
     * Set back to false whenever the attached list's scroll state changes.
     */
    private var selectedFlag: Boolean = false

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // The layout resource id doubles as the view type, so onCreateViewHolder can switch on it;
        // a null item yields 0 instead.
        getItem(position)?.let {
            return R.layout.change_language_item
        }
        return 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                selectedFlag = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is LanguageViewHolder -> holder.bind(item)
        }
    }

    /**
     * Only the change_language_item view type builds a holder; any other value, such as the 0 from
     * a null item, reaches the elvis branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return (LayoutInflater.from(parent.context).let {
            when (viewType) {
                R.layout.change_language_item -> {
                    LanguageViewHolder.create(it, parent)
                }
                else -> null
            }
        }) ?: throw UninitializedPropertyAccessException(
            "lateinit property viewHolder has not been initialized"
        )
    }
}
