/*
 * Shows Classe items in a RecyclerView, one CustomGroupItemViewHolder each. Every position reports
 * the holder's layout id as its view type, onCreateViewHolder builds the holder with the
 * constructor's context and fromScreen, and onBindViewHolder passes the Classe at that position to
 * it. ClasseDiffCallback compares submitted lists.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.CustomGroupItemViewHolder
import com.dornerio.tbapp.models.customGroups.Classe

class ClasseAdapter(
    private val context: Context,
    private val fromScreen: String
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ClasseDiffCallback()) {


    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Both branches return the same layout id, so every item gets a CustomGroupItemViewHolder,
        // whatever its type.
        return when (getItem(position)) {
            is Classe -> {
                CustomGroupItemViewHolder.getLayoutResId()
            }
            else -> {
                // invalid
                CustomGroupItemViewHolder.getLayoutResId()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CustomGroupItemViewHolder -> {
                if (item is Classe) holder.bind(item)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The else branch yields null, so the !! throws for any view type except that layout id,
        // which is the only one getItemViewType returns.
        @Suppress("IMPLICIT_CAST_TO_ANY") return when (viewType) {
            CustomGroupItemViewHolder.getLayoutResId() -> CustomGroupItemViewHolder.create(
                inflater, parent, fromScreen
            )
            else -> null
        }!!
    }


}
