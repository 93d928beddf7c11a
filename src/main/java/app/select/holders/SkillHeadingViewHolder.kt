/*
 * Shows a heading row whose text is always the skill features heading title string. The item and
 * flag given to bind do not change what appears.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonBaseBinding2
import com.dornerio.tbapp.select.R

class SkillHeadingViewHolder(private val binding: ButtonBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.skill_academy_heading

        fun getLayoutRes() = layoutRes

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SkillHeadingViewHolder {

            val binding: ButtonBaseBinding2 = DataBindingUtil.inflate(
                inflater, getLayoutRes(), viewGroup, false
            )

            return SkillHeadingViewHolder(binding)

        }
    }

    /**
     * Sets only actionText. Other views keep whatever the layout defines.
     */
    fun bind(item: Any, isSkill: Boolean) {
        binding.apply {
            actionText.text = root.context.getString(R.string.skill_features_heading_title)

        }
    }

}
