/*
 * Colors the financial aid header by course type. bind resolves a theme attribute through
 * ThemeUtils to a drawable resource id and sets that drawable as the container background. Skill
 * courses get the green attribute and all others get the pink one. bind sets only the background
 * and changes no text or other view.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.HeadingSubtextBinding
import app.image.ThemeUtils
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.select.R

class FinancialHeaderViewHolder(
    private val binding: HeadingSubtextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaFinancialAidTitleInfo: VelviRaFinancialAidTitleInfo) {
        // Both branches assign a background, so a recycled holder never keeps the color of the
        // item it showed before.
        if (velviRaFinancialAidTitleInfo.isSkillCourse) {
            // The attribute is resolved against the item view's context, so the drawable used
            // depends on the current theme.
            binding.container.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_green
                )
            )
        } else {
            binding.container.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.resolveThemeAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_pink
                )
            )
        }
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() =
            R.layout.financial_header_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): FinancialHeaderViewHolder {
            // Inflated without attaching; the RecyclerView adds the view to its parent.
            val binding = DataBindingUtil.inflate<HeadingSubtextBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return FinancialHeaderViewHolder(binding)
        }
    }
}
