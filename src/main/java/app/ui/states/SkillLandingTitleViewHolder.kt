package app.ui.states

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding6.TwoTextBinding
import com.dornerio.tbapp.base_select_module.R
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle

/**
 * A list item that represents the titles of sections in the skill landing screen
 * Used by SkillLandingScreenTitle object
 */
class SkillLandingTitleViewHolder(private val binding: TwoTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SkillLandingScreenTitle) {
        // Since we could have title/description as resString or String, check for them
        // and update the view accordingly.
        if (item.titleRes != 0) {
            // A non-zero titleRes takes priority over titleText; 0 marks the resource as absent.
            binding.titleView.text = binding.root.context.getString(item.titleRes)
        } else {
            binding.titleView.text = item.titleText
        }
        // The description is shown only when it has a resource id; descriptionRes of 0 hides it,
        // with no plain-text fallback as the title has.
        if (item.descriptionRes != 0) {
            binding.descriptionView.text = binding.root.context.getString(item.descriptionRes)
            binding.descriptionView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the title row takes no space for the empty
            // description. A recycled holder must also be hidden here, or the previous item's text
            // would show.
            binding.descriptionView.visibility = View.GONE
        }
    }

    companion object {
        val layoutRes = R.layout.item_skill_landing_screen_title
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SkillLandingTitleViewHolder {
            val binding: TwoTextBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return SkillLandingTitleViewHolder(binding)
        }
    }
}
