/*
 * Fills one feature card from a CourseFeature. bind chooses the card background from the theme
 * preference read through AppPreferences, then sets the two texts and the icon. create inflates
 * the card layout unattached and stores the given context for the colour lookups in bind.
 */
package course.screen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.FeatureCardBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.sytero.CourseFeature
import com.dornerio.tbapp.resource_module.R

class CourseFeatureViewHolder(private val binding: FeatureCardBinding,private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(courseFeature: CourseFeature) {

        // A theme value of 1 gives the arsenic background, and any other value gives mint_cream.
        // The preference is read on every bind, so recycled cards follow the current setting.
        if(AppPreferences.getTheme() == 1) {
                binding.featureCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.arsenic
                    )
                )
        }
        else{
            binding.featureCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.mint_cream
                )
            )
        }
        // shortDesc goes to the subtitle view and longDesc to the title view.
        binding.freeFeatureSubtitle.text = courseFeature.shortDesc
        binding.freeFeatureTitle.text = courseFeature.longDesc
        binding.freeFeatureIcon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                courseFeature.img
            )
        )
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): CourseFeatureViewHolder {
            val binding: FeatureCardBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.free_course_feature_item,
                viewGroup,
                false
            )

            return CourseFeatureViewHolder(binding, context)
        }
    }
}
