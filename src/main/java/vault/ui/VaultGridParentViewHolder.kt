/*
 * Shows a VaultGridParent as a two-column grid inside one row of a parent list. On each bind a new
 * VaultGridParentAdapter is created with the fragment manager, and a two-span GridLayoutManager
 * and that adapter are set on the inner list, which then receives the parent's entries. The layout
 * id from Factory is also the view type that VaultItemDecoration matches when it spaces these
 * rows.
 */
package vault.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerListBinding2
import app.study.horizontalcard.HorizontalItemDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent

class VaultGridParentViewHolder(private val binding: RecyclerListBinding2,
                                val fragmentManager: FragmentManager) : RecyclerView.ViewHolder(binding.root) {
    var gridAdapter: VaultGridParentAdapter? = null
    fun bind(data: VaultGridParent) {
        val context = binding.root.context
        setupGrid(context, data)
    }

    private fun setupGrid(context: Context, item: VaultGridParent) {
        // gridAdapter is null only before this holder's first bind, so the decoration is added
        // once. Rebinding a recycled row does not stack extra spacing.
        if (gridAdapter == null) {
            binding.list.addItemDecoration(HorizontalItemDecoration(binding.root.context))
        }

        // A new adapter is created on every bind, so the grid starts empty and shows exactly the
        // entries submitted for this parent.
        gridAdapter = VaultGridParentAdapter(fragmentManager)
        binding.list.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.list.adapter = gridAdapter
        // item.list must be an ArrayList at runtime or this cast throws.
        gridAdapter?.submitList(item.list as ArrayList<*>)
    }


    companion object Factory {
        @LayoutRes
        fun getLayoutRes() = R.layout.item_vault_grid_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): VaultGridParentViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerListBinding2>(inflater, getLayoutRes(), viewGroup, false)
            return VaultGridParentViewHolder(binding, fragmentManager)
        }
    }
}
