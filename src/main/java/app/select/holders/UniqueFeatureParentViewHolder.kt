/*
 * Hosts a horizontal list of unique features inside one row of an outer list. Each holder builds
 * one UniqueFeatureAdapter from the FragmentManager it receives and keeps it for its lifetime.
 * bind installs a horizontal LinearLayoutManager, attaches that adapter and submits the row's
 * features. create inflates item_tbselect_unique_feature_parent without attaching it to the
 * parent.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerListBinding
import app.select.adapter.UniqueFeatureAdapter
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.select.R

/**
 * Row holding the horizontal list of unique features; the select features and the skill features
 * of the item are shown one after the other by UniqueFeatureAdapter.
 */
class UniqueFeatureParentViewHolder(
    private val binding: RecyclerListBinding,
    fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder, so a recycled row reuses the same adapter and only its list
     * changes.
     */
    private val adapter = UniqueFeatureAdapter(fragmentManager)

    fun bind(featuresData: TBSelectUniqueFeaturesData) {
        // Set on each bind; the list runs horizontally and is not reversed.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Builds a new list with data first and skillData after; for example, 3 select features
        // and 2 skill features give 5 items, with the skill ones at positions 3 and 4.
        adapter.submitList(featuresData.data + featuresData.skillData)
    }

    companion object {
        @LayoutRes
        val layoutId: Int = R.layout.item_tbselect_unique_feature_parent

        fun getLayoutRes(): Int = layoutId

        /**
         * Returns the layout id as the view type, so one number serves as both.
         */
        fun getViewType(): Int = layoutId

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): UniqueFeatureParentViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerListBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return UniqueFeatureParentViewHolder(binding, fragmentManager)
        }
    }
}
