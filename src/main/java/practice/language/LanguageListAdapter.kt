/*
 * Supplies rows for the language sheet: each Lang entry becomes a LanguageItemViewHolder, and the
 * shared view model is passed to every bind. View types are layout resource ids. A Lang maps to
 * the row layout id and any other entry maps to 0. Item changes are computed by ItemDiffCallback.
 */
package practice.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CytaNoSharedViewModel as CytaNoViewModel
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import syrilin.adapter.ItemDiffCallback

class LanguageListAdapter(private val model: CytaNoViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * This widens ListAdapter's protected getItem to public, so an item can be read by position
     * from outside the adapter.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is Lang -> {
                LanguageItemViewHolder.getLayoutRes()
            }
            else -> {
               0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is LanguageItemViewHolder -> {
                // The cast is made only for LanguageItemViewHolder, whose view type is given to
                // Lang entries alone.
                holder.bind(item as Lang,model)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            LanguageItemViewHolder.getLayoutRes() -> {
                LanguageItemViewHolder.create(inflater, parent)
            }

            else -> null
        }!!
    }

}
