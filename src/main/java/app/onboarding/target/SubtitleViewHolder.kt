/*
 * Shows a subtitle row whose text comes from a string resource, with an optional rounded
 * background. The layout's original background is kept from construction so that bind can put it
 * back whenever an item does not ask for rounding.
 */
package app.onboarding.target

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.image.UiUtils
import app.onboarding.SubcategoryTitleAltBinding
import app.onboarding.models.SectionHeaderItem
import com.dornerio.tbapp.onboarding.R

class SubtitleViewHolder(
    context: Context,
    private val binding: SubcategoryTitleAltBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured once at construction, before any bind can change the background, so it always holds
     * the layout's original background.
     */
    private val defaultBackground = binding.rootLayout.background

    /**
     * The drawable is looked up through a theme attribute, so the rounded background follows the
     * current theme.
     */
    private fun applyRoundedBackground() {
        binding.rootLayout.setBackgroundResource(
            UiUtils.resolveThemeResourceId(
                itemView.context,
                R.attr.bottom_sheet_rounded_bg_f0f2f7_12dp
            )
        )
    }

    /**
     * Applies the rounded background when flagged and restores the default one otherwise, so a
     * recycled holder does not keep it from an earlier item.
     */
    fun bind(onboardingSubtitle: SectionHeaderItem) {
        // titleResId must be a valid string resource id, because getString throws for an unknown
        // id.
        binding.titleView.text = itemView.context.getString(onboardingSubtitle.titleResId)
        if (onboardingSubtitle.isRoundedBackground) {
            applyRoundedBackground()
        } else {
            binding.rootLayout.background = defaultBackground
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SubtitleViewHolder {
            val dataBinding = DataBindingUtil.inflate<SubcategoryTitleAltBinding>(
                inflater,
                R.layout.onboarding_subtitle_rv_item,
                viewGroup,
                false
            )
            return SubtitleViewHolder(context, dataBinding)
        }
    }
}
