/*
 * Binds a practice module row in the list layout from a PracticeModuleItemViewType. The date slot
 * first gets the date. It is then replaced by metaData when the item is seen or when curTime is
 * later than startTime, while its visibility follows isDateVisible only. Click handling depends on
 * current-entity state, the bundle is bound without marking it inactive, and the select-page,
 * daily-plan and next-activity styling follows in that order.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractPurchasedModuleListBinding
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleViewHolder2(private val binding: AbstractPurchasedModuleListBinding) :RecyclerView.ViewHolder(binding.root) {

    /**
     * Writes date into dateView and sets its visibility from isDateVisible. The later steps in
     * bind may replace the text but never change the visibility.
     */
    private fun bindDate(binding: AbstractPurchasedModuleListBinding, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.dateView.text = practiceModuleItemViewType.date
        if (practiceModuleItemViewType.isDateVisible) binding.dateView.visibility = View.VISIBLE
        else binding.dateView.visibility = View.GONE

    }

    fun bind(clickListener: ModuleClickListener, practiceModuleItemViewType: PracticeModuleItemViewType){
        binding.titleView.text = practiceModuleItemViewType.getTitle(itemView.context)
        bindDate(binding, practiceModuleItemViewType)

        // A seen item shows the tick mark, swaps the date for metaData and shifts the content 4dp
        // left; an unseen item hides the tick and resets the shift.
        if (practiceModuleItemViewType.isSeen) {
            binding.tickView.visibility = View.VISIBLE
            binding.tickView.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateView.text = practiceModuleItemViewType.metaData
            binding.contentView.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.tickView.visibility = View.GONE
            binding.contentView.translationX = UiUtils.dpToPx(0).toFloat()
        }

        val startTime = practiceModuleItemViewType.startTime
        // The result is null when either startTime or curTime is missing. Otherwise it is the sign
        // of curTime compared with startTime, for example positive when curTime is five minutes
        // after startTime.
        val timeInterval = startTime?.let { practiceModuleItemViewType.curTime?.compareTo(it) }

        // A started module shows metaData instead of the date. A missing time counts as not
        // started, so the date stays.
        if (timeInterval != null && timeInterval > 0) {
            binding.dateView.text = practiceModuleItemViewType.metaData
        }

        // The current entity gets the grey background and a null listener; other rows get the
        // passed listener, plus raw-pixel vertical padding on the next-activity page.
        if (practiceModuleItemViewType.isCurrentEntity) {
            binding.contentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setClickListener(null)
        } else {
            binding.contentLayout.background = null
            if (practiceModuleItemViewType.isOnNextActivityPage) {
                binding.contentLayout.setPadding(0, 16, 0, 16)
            }
            binding.setClickListener(clickListener)
        }

        // Unlike the detail holder, the bundle is passed as is, with no non-null assertion and no
        // isActive change.
        binding.setModule(practiceModuleItemViewType.selvoLiaModuleBundle)
        if(practiceModuleItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val color = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(color)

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

        // This follows the select-page block, so its card and zero margins win on a row with both
        // flags, unless the row is on the next-activity page.
        if(practiceModuleItemViewType.isOnDailyPlanPage && !practiceModuleItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0),UiUtils.dpToPx(0),UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }


        if (practiceModuleItemViewType.isOnNextActivityPage) {
            // The overlay dims the row at 60% opacity on the next-activity page.
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }
}
