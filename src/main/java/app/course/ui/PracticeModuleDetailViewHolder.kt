/*
 * Binds a practice module row in the detail layout from a PracticeModuleItemViewType. The title is
 * written into dateView and the date into titleView. The click listener depends on whether the
 * item is the current entity, and the module bundle is marked inactive before binding. The same
 * select-page and daily-plan restyling as the other holders follows, and on the next-activity page
 * the divider, rather than an overlay, is dimmed.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPurchasedModuleBinding2
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleDetailViewHolder(val binding: AbstractPurchasedModuleBinding2) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Puts the date into titleView and hides that view entirely when isDateVisible is false.
     */
    private fun bindDate(binding: AbstractPurchasedModuleBinding2, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.titleView.text = practiceModuleItemViewType.date
        if (practiceModuleItemViewType.isDateVisible) binding.titleView.visibility = View.VISIBLE
        else binding.titleView.visibility = View.GONE
    }

    fun bind(clickListener: ModuleClickListener, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.dateView.text = practiceModuleItemViewType.getTitle(itemView.context)
        // Throws if the bundle is null. It flips isActive to false on the shared bundle object, so
        // the layout always sees it as inactive.
        val module = practiceModuleItemViewType.selvoLiaModuleBundle!!.also { it.isActive = false }
        // The current entity is highlighted grey and gets no listener; other items are clickable.
        // The next-activity page also adds raw-pixel vertical padding.
        if (practiceModuleItemViewType.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setListener(null)
        } else {
            binding.contentLayout.background = null
            if (practiceModuleItemViewType.isOnNextActivityPage) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.setListener(clickListener)
        }
        binding.setModule(module)
        bindDate(binding, practiceModuleItemViewType)

        if(practiceModuleItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val color = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(color)

            // Visible rows span the width with 16dp side margins; hidden rows become GONE with 0x0
            // params so they occupy no space.
            if(practiceModuleItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16),UiUtils.dpToPx(0),UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams =  RecyclerView.LayoutParams(0 ,0)
            }
        }

        if (practiceModuleItemViewType.isOnNextActivityPage) {
            // The divider shows at 60% opacity on the next-activity page.
            binding.dividerView.visibility = View.VISIBLE
            binding.dividerView.alpha = 0.6f
        }

        // This runs last, so on a row that is on both the select and daily plan pages the card and
        // zero margins override the select-page styling.
        if(practiceModuleItemViewType.isOnDailyPlanPage && !practiceModuleItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0),UiUtils.dpToPx(0),UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }

    }
}
