/*
 * Shows the unique features heading in one of two forms chosen by isSkill. Each form sets its own
 * title and course-type icon. Only the non-skill form writes a description into actionText.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonCardBinding
import app.image.UiUtils
import com.dornerio.tbapp.select.R

class UniqueFeatureHeadingViewHolder(private val binding: ButtonCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.tb_select_unique_feature_heading

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UniqueFeatureHeadingViewHolder {

            val binding: ButtonCardBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )

            return UniqueFeatureHeadingViewHolder(binding)

        }
    }

    /**
     * item is not read. With isSkill false, which is the default, the select title, description
     * and getCourseTypeIcon(2) are used. With isSkill true, the skill title and
     * getCourseTypeIcon(4) are used.
     */
    fun bind(item : Any,isSkill :Boolean = false)
    {
        // A val with no initializer. Kotlin requires that each branch assign it exactly once
        // before it is used below.
        val resource :Int
        if(isSkill)
        {
            binding.titleText.text = binding.root.context.getString(R.string.skill_features_heading_title)
            resource = UiUtils.getCourseTypeIcon(4)

        }
        else {
            binding.apply {
                titleText.text =
                    root.context.getString(R.string.select_features_heading_title)

                // actionText is nullable in the binding, so the description is set only where the
                // view exists. The skill branch leaves this view as it was.
                actionText?.apply {
                    text = root.context.getString(R.string.select_features_heading_description)

                }
                resource = UiUtils.getCourseTypeIcon(2)
            }
        }
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context,
            resource))

    }

}
