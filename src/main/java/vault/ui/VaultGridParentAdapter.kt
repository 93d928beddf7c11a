/*
 * Supplies the cells of one vault grid. Each VaultItem position reports the child card layout id
 * as its view type and is bound by VaultItemViewHolder. Changes between submitted lists are
 * computed with VaultItemDiffCallback. Cells are built with the fragment manager handed in by the
 * parent row holder. Entries or holders of the wrong type are logged instead of thrown, which
 * leaves that cell unbound.
 */
package vault.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.toast.LogUtils
import com.dornerio.tbapp.models.savedItems.vault.VaultItem

class VaultGridParentAdapter(private val fragmentManager: FragmentManager) : ListAdapter<Any, RecyclerView.ViewHolder>(VaultItemDiffCallback()) {
    private val TAG = VaultGridParentAdapter::class.java.simpleName
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is VaultItem -> {
                VaultItemViewHolder.getLayoutRes()
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is VaultItemViewHolder -> {
                if (item is VaultItem) {
                    holder.bind(item)
                } else {
                    Log.e(TAG, "onBindViewHolder: Item is not a VaultItem at position $position")
                }
            }
            else -> {
                Log.e(TAG, "onBindViewHolder: No such ViewHolder exist - " + LogUtils.describe(holder))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every view type, including 0 for entries that are not VaultItem, gets a
        // VaultItemViewHolder. The type checks in onBindViewHolder are what separate valid entries
        // from the rest.
        return VaultItemViewHolder.create(inflater, parent, fragmentManager)
    }
}
