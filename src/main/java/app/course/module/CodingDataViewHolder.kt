/*
 * Binds one coding-data row of a list by copying fields of a CodingDataItemViewType into the item
 * binding. bind first picks bindActive or bindInactive from isActive. It then layers page-specific
 * styling on the root view for the select page, the daily plan page and the next-activity page.
 * Both branch methods set the same texts, the current-entity highlight and the click listener. The
 * active branch also shows a tick for seen items. The inactive branch marks the item's bundle
 * inactive before handing it to the binding.
 */
package app.course.module

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPurchasedModuleItemBinding
import app.image.ThemeUtils
import app.image.UiUtils
import listeners.ModuleClickListener as PurchasedModuleClickListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.resource_module.R

class CodingDataViewHolder(private val binding: AbstractPurchasedModuleItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    private fun bindActive(clickListener: PurchasedModuleClickListener, type: CodingDataItemViewType) {
        val context: Context = itemView.getContext()
        // dateView receives the item's title and titleView receives metaData here; the inactive
        // branch puts a bullet and the date in titleView instead.
        binding.dateView.setText(type.getTitle(context))
        binding.titleView.setText(type.metaData)
        // In this method the isSeen block below sets titleView visibility again in both of its
        // branches, so isSeen decides the final visibility.
        if (type.isDateVisible) {
            binding.titleView.setVisibility(View.VISIBLE)
        } else {
            binding.titleView.setVisibility(View.GONE)
        }
        if (type.isSeen) {
            binding.iconView.setVisibility(View.VISIBLE)
            binding.iconView.setImageResource(R.drawable.ic_module_tick_mark)
            // When the tick icon is shown, typeView shifts 4 dp to the left; the else branch
            // resets the shift to 0 so a recycled row doesn't keep it.
            binding.typeView.setTranslationX(UiUtils.dpToPx(-4).toFloat())
            binding.titleView.setVisibility(View.GONE)
        } else {
            binding.iconView.setVisibility(View.GONE)
            binding.titleView.setVisibility(View.VISIBLE)
            binding.typeView.setTranslationX(UiUtils.dpToPx(0).toFloat())
        }
        // The current entity gets a grey background and a null listener in the binding, so the row
        // passes no click handler; other rows get the caller's listener.
        if (type.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setListener(null)
        } else {
            binding.contentLayout.background = null
            if (type.isOnNextActivityPage) {
                // setPadding takes raw pixels, so these 16s are pixels, unlike the dpToPx values
                // used elsewhere in this class.
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.setListener(clickListener)
        }
        binding.setModule(type.selvoLiaModuleBundle)
    }

    private fun bindInactive(clickListener: PurchasedModuleClickListener, type: CodingDataItemViewType) {
        val context: Context = itemView.getContext()
        binding.dateView.setText(type.getTitle(context))
        binding.titleView.setText("\u2022 " + type.date)
        if (type.isDateVisible) {
            binding.titleView.setVisibility(View.VISIBLE)
        } else {
            binding.titleView.setVisibility(View.GONE)
        }
        if (type.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setListener(null)
        } else {
            binding.contentLayout.background = null
            if (type.isOnNextActivityPage) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.setListener(clickListener)
        }
        // Throws NullPointerException if the item has no bundle. isActive is then set on the
        // item's own bundle object, so anything else holding that bundle sees it as inactive.
        val bundle = type.selvoLiaModuleBundle!!
        bundle.isActive = false
        binding.setModule(bundle)
    }

    fun bind(clickListener: PurchasedModuleClickListener, codingDataItemViewType: CodingDataItemViewType) {
        if (codingDataItemViewType.isActive) {
            bindActive(clickListener, codingDataItemViewType)
        } else {
            bindInactive(clickListener, codingDataItemViewType)
        }
        if (codingDataItemViewType.isOnSelectPage) {
            // On the select page the default background and elevation are dropped and replaced by
            // the theme's secondary background color.
            binding.getRoot().setBackground(null)
            // View.setElevation exists only from API 21 (LOLLIPOP), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.getRoot().setElevation(0f)
            }
            val color: Int = ThemeUtils.resolveColorAttribute(binding.getRoot().getContext(), R.attr.color_appSecondaryBackground)
            binding.getRoot().setBackgroundColor(color)
            if (codingDataItemViewType.shouldVisible) {
                binding.getRoot().setVisibility(View.VISIBLE)
                val params: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16),
                        UiUtils.dpToPx(0))
                binding.getRoot().setLayoutParams(params)
            } else {
                binding.getRoot().setVisibility(View.GONE)
                // Besides being GONE, the row gets 0x0 layout params so it takes no space in the
                // RecyclerView.
                binding.getRoot().setLayoutParams(RecyclerView.LayoutParams(0, 0))
            }
        }
        // Daily plan rows get a card background and zero margins, except on the next-activity
        // page.
        if (codingDataItemViewType.isOnDailyPlanPage && !codingDataItemViewType.isOnNextActivityPage) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_module_card)
            val params: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0),
                    UiUtils.dpToPx(0))
            binding.getRoot().setLayoutParams(params)
        }
        if (codingDataItemViewType.isOnNextActivityPage) {
            // Only next-activity rows show the divider, at 60% opacity; this method never hides
            // it.
            binding.dividerView.setVisibility(View.VISIBLE)
            binding.dividerView.setAlpha(0.6f)
        }
    }
}
