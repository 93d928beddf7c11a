/*
 * Binds a compact test row: it sets the title and date, marks the item's bundle inactive and binds
 * it, then applies the current-entity highlight and click listener, followed by page-specific
 * styling for the select, next-activity and daily-plan pages. The daily-plan block runs last, so
 * when both flags are set its background and layout params replace the select-page ones, unless
 * the row is also on the next-activity page.
 */
package app.course.ui

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedSimpleItemBaseBinding
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils

class TestItemViewHolder(
    private val binding: PurchasedSimpleItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        clickListener: ModuleClickListener,
        testItemViewType: TestItemViewType
    ) {
        // dateText receives the title and titleText the date.
        binding.dateText.text = testItemViewType.getTitle(itemView.context)
        binding.titleText.text = testItemViewType.date
        // The bundle must be non-null; the !! throws a NullPointerException otherwise.
        val bundle = testItemViewType.selvoLiaModuleBundle!!
        // isActive is cleared on the bundle object itself before binding, so the layout sees the
        // change, as does anything else holding that same bundle.
        bundle.isActive = false
        binding.setBundle(bundle)

        if (testItemViewType.isCurrentEntity) {
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setListener(null)
        } else {
            binding.itemLayout.background = null
            // Only rows that are not the current entity get a click listener; the current row has
            // its listener cleared.
            binding.setListener(clickListener)

            if (testItemViewType.isOnNextActivityPage) {
                // setPadding takes pixels, so this is 16px above and below.
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
        }

        if (testItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val backgroundColor = ThemeUtils.getThemeColor(
                binding.root.context, R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(backgroundColor)

            if (testItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(0),
                    UiUtils.dpToPx(16),
                    UiUtils.dpToPx(0)
                )
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                // A hidden row also gets 0 by 0 layout params, so it takes no space in the list.
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }

        if (testItemViewType.isOnNextActivityPage) {
            binding.dividerView.visibility = View.VISIBLE
            // Next-activity rows show the divider at 60% opacity.
            binding.dividerView.alpha = 0.6f
        }

        if (testItemViewType.isOnDailyPlanPage && !testItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)

            val params = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0)
            )

            binding.root.layoutParams = params
        }
    }
}
