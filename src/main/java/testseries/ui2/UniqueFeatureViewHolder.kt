/*
 * Binds one unique feature card. The feature is handed to the layout's data binding, the card
 * colour is chosen from the stored theme setting, and Glide loads the feature image. The factory
 * inflates the layout through getLayoutRes, so the layout id is defined in one place.
 */
package testseries.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures
import unnamed.ItemTestSeriesUniqueFeaturesBinding

class UniqueFeatureViewHolder(
    private val binding: ItemTestSeriesUniqueFeaturesBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(uniqueFeature: TestSeriesUniqueFeatures) {
        binding.uniqueFeature = uniqueFeature
        // When the stored theme equals 1, every card uses the fixed arsenic colour. Otherwise
        // uniqueFeature.color is read as a colour resource id, so it must name an existing
        // resource or getColor throws.
        if (AppPreferences.getTheme() == 1) {
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, com.dornerio.tbapp.resource_module.R.color.arsenic)
            )
        } else {
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(context, uniqueFeature.color)
            )
        }
        Glide.with(binding.root.context)
            .load(uniqueFeature.img)
            .into(binding.featureImage)
    }

    companion object Factory {
        private val layoutRes = R.layout.item_test_series_unique_features
        fun getLayoutRes() = layoutRes
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): UniqueFeatureViewHolder {
            val binding = DataBindingUtil.inflate<ItemTestSeriesUniqueFeaturesBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            // The context passed in here is kept for colour lookups, while the image load uses the
            // row view's own context.
            return UniqueFeatureViewHolder(binding, context)
        }
    }
}
