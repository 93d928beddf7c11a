/*
 * Shows one unique feature card whose colours depend on the app theme and on the item's position.
 * create inflates the card through data binding. bind passes the feature to the binding and loads
 * its image with Glide. It then picks three resource ids, for the card background, the number
 * background and the number's text colour, and applies them. When the theme reads as 0, five light
 * palettes cycle with position; any other theme value gives every card the same dark set.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTbskillUniqueFeatureHorizontal as UniqueFeatureBinding
import app.goalstate.AppPreferences
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR

class UniqueFeatureViewHolder(
    private val binding: UniqueFeatureBinding,
    fm: FragmentManager
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_tbskill_unique_feature_horizontal
        fun getLayoutId() = layoutId
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ) = UniqueFeatureViewHolder(
            DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false),
            fragmentManager
        )
    }
    fun bind (uniqueFeature : TBSkillUniqueFeatures){
        binding.apply {
            // Passes the feature to the layout's binding expressions.
            setUniqueFeature(uniqueFeature)
            Glide.with(binding.root.context).load(uniqueFeature.img).into(featureImage)
            // The three ids start at 0. The dark branch always replaces them, but in the light
            // branch only a remainder from 0 to 4 does.
            var bg = 0
            var bgNumber = 0
            var colorStyle = 0
            if(AppPreferences.getTheme() == 0) {
                // The palette repeats every five cards. Example: position 7 gives 7 % 5 = 2, which
                // selects the rounded_2 background with green_479E7B. A negative position gives a
                // negative remainder, which matches no branch.
                when (uniqueFeature.position % 5) {
                    0 -> {
                        bg = ResourceR.drawable.bg_unique_skill_feature_rounded_5_light
                        bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_5_light
                        colorStyle = ResourceR.color.green_15AB60
                    }
                    1 -> {
                        bg = ResourceR.drawable.bg_unique_skill_feature_rounded_light
                        bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_light
                        colorStyle = ResourceR.color.blue_5065DF

                    }
                    2 -> {
                        bg = ResourceR.drawable.bg_unique_skill_feature_rounded_2_light
                        bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_2_light
                        colorStyle = ResourceR.color.green_479E7B
                    }
                    3 -> {
                        bg = ResourceR.drawable.bg_unique_skill_feature_rounded_3_light
                        bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_3_light
                        colorStyle = ResourceR.color.red_FC9292
                    }
                    4 -> {
                        bg = ResourceR.drawable.bg_unique_skill_feature_rounded_4_light
                        bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_4_light
                        colorStyle = ResourceR.color.blue_1571E8
                    }
                }
            }
            else{
                bg = ResourceR.drawable.bg_unique_skill_feature_rounded_dark
                bgNumber = ResourceR.drawable.bg_unique_skill_feature_number_holder_dark
                colorStyle = ResourceR.color.white
            }
            // The card background, number background and text colour are all set again on every
            // bind, not only when they change.
            featureContainer.background = ContextCompat.getDrawable(
                binding.root.context,
                bg
            )
            numberTv.background = ContextCompat.getDrawable(
                binding.root.context,
                bgNumber
            )
            // getColor turns the colour resource id into its colour value for the current context.
            numberTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    colorStyle
                )
            )
        }
    }
}
