/*
 * Shows one TBSelectUniqueFeatures in a card whose views come from UniqueFeatureItemBaseBinding.
 * create inflates item_tbselect_unique_feature detached from the parent and pairs it with the
 * FragmentManager that later hosts the details sheet. bind hands the feature to the binding, loads
 * its picture with Glide and installs the tap handler.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UniqueFeatureItemBaseBinding
import app.groups.ui.TbSelectUniqueFeaturesDialog
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R

/**
 * Card of one select unique feature in the horizontal list: its title, description and picture;
 * a tap opens the feature's details sheet.
 */
class UniqueFeatureHorizontalViewHolder(
    private val binding: UniqueFeatureItemBaseBinding,
    private val fm: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(feature: TBSelectUniqueFeatures) {
        binding.setFeatures(feature)
        // Glide ties the load to the root's context, and a new load into the same ImageView
        // replaces the earlier one, so a recycled card doesn't show a stale picture.
        Glide.with(binding.root.context).load(feature.img).into(binding.uniqueFeatureIv)
        // Set again on every bind, replacing the old listener, so a reused card opens the feature
        // it now shows.
        binding.root.setOnClickListener {
            TbSelectUniqueFeaturesDialog.create(feature)
                .show(fm, "TBSelectUniqueFeatureDetailBottomSheetDialogFragment")
        }
    }

    companion object UniqueFeatureHorizontalViewHolderFactory {
        fun getLayoutRes(): Int = R.layout.item_tbselect_unique_feature

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): UniqueFeatureHorizontalViewHolder {
            // attachToParent is false because the RecyclerView adds the view itself.
            val binding = DataBindingUtil.inflate<UniqueFeatureItemBaseBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return UniqueFeatureHorizontalViewHolder(binding, fragmentManager)
        }
    }
}
