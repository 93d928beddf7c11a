/*
 * Binds one page of a paged subject grid. Each page holds a three-column RecyclerView filled
 * through a GridPageAdapter. bind builds a fresh adapter and layout manager, then submits the card
 * list that data.data holds under the page position.
 */
package subject.grid

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.GalveVanViewModel
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import unnamed.ItemGridCardPageBinding

class GridPageViewHolder(
    private val binding: ItemGridCardPageBinding,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object Factory {
        val layoutId = R.layout.item_grid_card_page

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager, activity: Activity): GridPageViewHolder {
            val binding = DataBindingUtil.inflate<ItemGridCardPageBinding>(inflater, layoutId, viewGroup, false)
            return GridPageViewHolder(binding,fragmentManager,activity)
        }
    }

    /**
     * Replaced on every bind, so it only ever refers to the current page's adapter.
     */
    private var gridAdapter: GridPageAdapter? = null

    fun bind(data: ViewPagerGridParentData.BatchObject, position: Int, galveVanViewModel: GalveVanViewModel?) {
        Log.d("SUBJECT0","bind: "+data.data)
        Log.d("SUBJECT0","----")
        // A new adapter is created on each bind, so a recycled page starts with an empty list and
        // no diff against the cards it showed before.
        gridAdapter = GridPageAdapter(fragmentManager, activity, galveVanViewModel)
        binding.recyclerView.apply {
            // Three columns, matching the batchSize 3 case that GridCardViewHolder handles.
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = gridAdapter
            // Setting the animator to null turns off item change animations for the page's cards.
            itemAnimator = null
        }
        val map = data.data
        Log.d("SUBJECT0","bind Arr: "+map[position])
        // The entry for this position must be an ArrayList; the unchecked cast throws otherwise,
        // including when the entry is null.
        gridAdapter?.submitList(map[position] as ArrayList<*>)

    }
}
