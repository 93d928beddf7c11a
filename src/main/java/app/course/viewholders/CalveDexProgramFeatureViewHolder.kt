/*
 * Shows one program feature card. create inflates layoutRes into a FeatureCardBinding detached
 * from the parent. bind sets the feature name and loads the feature's app banner image from its
 * URL through ImageUtils.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeatureCardBinding
import app.image.ImageUtils
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R

class CalveDexProgramFeatureViewHolder(
    private val binding: FeatureCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexProgramFeatureViewHolder {
            val binding: FeatureCardBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            return CalveDexProgramFeatureViewHolder(binding)
        }

        /**
         * This is the layout resource that create inflates for every feature card.
         */
        val layoutRes = R.layout.skill_academy_program_features_single_item
    }

    fun bind(item: Details) {
        binding.apply {
            programFeaturesTv.text = item.name
            // The image loads with the item view's context, and a transparent color resource is
            // passed as the last argument.
            ImageUtils.loadUrlWithTransformations(
                itemView.context,
                programFeaturesIv,
                item.image.bannerApp,
                com.dornerio.tbapp.resource_module.R.color.transparent
            )
        }
    }

}
