/*
 * Shows unique-feature rows of two model types: TBSelectUniqueFeatures items in a
 * UniqueFeatureHorizontalViewHolder and TBSkillUniqueFeatures items in a UniqueFeatureViewHolder.
 * Each item's view type is its holder's layout id. onCreateViewHolder builds that holder with the
 * FragmentManager, and onBindViewHolder casts the item to the type its holder expects.
 * UniqueFeatureDiffCallback compares submitted lists.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.UniqueFeatureHorizontalViewHolder
import app.select.holders.UniqueFeatureViewHolder
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures

class UniqueFeatureAdapter(private val fragmentManager: FragmentManager) : ListAdapter<Any, RecyclerView.ViewHolder>(UniqueFeatureDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Items of neither type get view type 0, and onCreateViewHolder has no branch for it.
        return when (getItem(position)) {
            is TBSelectUniqueFeatures -> {
                UniqueFeatureHorizontalViewHolder.UniqueFeatureHorizontalViewHolderFactory.getLayoutRes()
            }
            is TBSkillUniqueFeatures -> {
                UniqueFeatureViewHolder.getLayoutId()
            }
            else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        // The cast depends on the holder, so an item's type must match the holder created for its
        // view type.
        when (holder) {
            is UniqueFeatureHorizontalViewHolder -> holder.bind(result as TBSelectUniqueFeatures)
            is UniqueFeatureViewHolder -> holder.bind(result as TBSkillUniqueFeatures)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (viewType) {
            UniqueFeatureHorizontalViewHolder.UniqueFeatureHorizontalViewHolderFactory.getLayoutRes() -> UniqueFeatureHorizontalViewHolder.UniqueFeatureHorizontalViewHolderFactory.create(layoutInflater, parent, fragmentManager)
            UniqueFeatureViewHolder.getLayoutId() -> UniqueFeatureViewHolder.create(layoutInflater, parent, fragmentManager)
            else -> null
        }!!
    }
}
