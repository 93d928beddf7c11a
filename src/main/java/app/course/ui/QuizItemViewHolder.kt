/*
 * Binds one quiz entry of a RecyclerView list to a data-binding layout. It picks the background,
 * padding, margins, visibility and click handling from the page flags the item carries. The flag
 * blocks run in order, so later blocks can override what earlier ones set on the root view.
 */
package app.course.ui

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedBaseBinding
import app.image.ThemeUtils
import app.image.UiUtils
import listeners.ModuleClickListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R

class QuizItemViewHolder(binding: PurchasedBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    private val binding = binding
    fun bind(
        clickListener: ModuleClickListener,
        quizItemViewType: QuizItemViewType
    ) {
        binding.dateText.text = quizItemViewType.getTitle(itemView.context)
        binding.titleText.text = quizItemViewType.date

        // The item must carry a module bundle, otherwise the !! throws; its isActive flag is
        // cleared before the bundle is handed to the layout.
        quizItemViewType.selvoLiaModuleBundle!!.let {
            it.isActive = false

            // The current entity gets no click listener, and any listener from a recycled view is
            // cleared.
            if (quizItemViewType.isCurrentEntity) {
                binding.container.setBackgroundResource(R.drawable.bg_user_background_grey)
                binding.listener = null
            } else {
                binding.container.background = null
                if (quizItemViewType.isOnNextActivityPage)
                    // setPadding takes raw pixels, so these 16s are not scaled by screen density,
                    // unlike the dpToPx margins below.
                    binding.container.setPadding(0, 16, 0, 16)
                binding.listener = clickListener
            }

            binding.bundle = it
            if (quizItemViewType.isOnSelectPage) {
                binding.root.background = null

                // View.elevation only exists from Lollipop (API 21), so the reset is skipped on
                // older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    binding.root.elevation = 0f

                val color =
                    ThemeUtils.resolveAttribute(
                        binding.root.context,
                        R.attr.color_appSecondaryBackground
                    )
                binding.root.setBackgroundColor(color)

                if (quizItemViewType.shouldVisible) {
                    binding.root.visibility = View.VISIBLE
                    val layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        UiUtils.dpToPx(16), UiUtils.dpToPx(0),
                        UiUtils.dpToPx(16), UiUtils.dpToPx(0)
                    )
                    binding.root.layoutParams = layoutParams
                } else {
                    // A hidden row also gets 0 by 0 layout params, so it takes no space in the
                    // list.
                    binding.root.visibility = View.GONE
                    binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }
            if (quizItemViewType.isOnNextActivityPage) {
                binding.divider.visibility = View.VISIBLE
                binding.divider.alpha = .6f
            }
            // This runs after the select-page block, so on a page with both flags the card
            // background and zero margins replace the colour and 16dp margins set above.
            if (quizItemViewType.isOnDailyPlanPage && !quizItemViewType.isOnNextActivityPage) {

                binding.root.setBackgroundResource(R.drawable.bg_module_card)

                val layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    UiUtils.dpToPx(0), UiUtils.dpToPx(0),
                    UiUtils.dpToPx(0), UiUtils.dpToPx(0)
                )
                binding.root.layoutParams = layoutParams
            }
        }
    }
}
