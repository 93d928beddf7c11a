/*
 * Shows a single image for a PremiumFeatureForFree item. The image comes either from a fixed
 * drawable or from the item itself, depending on the theme preference, and create inflates the
 * icon layout unattached.
 */
package course.screen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.IconBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.sytero.PremiumFeatureForFree
import com.dornerio.tbapp.resource_module.R

class PremiumFeatureFreeViewHolder(private val binding: IconBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(premiumFeatureForFree: PremiumFeatureForFree) {

        // When the theme preference is 1, a fixed drawable replaces the item's own img. The item's
        // image is only used for other theme values.
        if(AppPreferences.getTheme() == 1) {
            binding.iconIv.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_premium_features_free_course_darktheme
                )
            )
        } else{
           binding.iconIv.setImageDrawable(
               ContextCompat.getDrawable(
                   itemView.context,
                   premiumFeatureForFree.img
               )
           )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PremiumFeatureFreeViewHolder {
            val binding: IconBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.premium_feature_free_course,
                viewGroup,
                false
            )

            return PremiumFeatureFreeViewHolder(binding)
        }
    }
}
