/*
 * Binds a detailed test row from a TestItemViewType in a fixed order: name and date, seen tick,
 * started-state metadata, current-entity highlight and click listener, the bundle's click tag,
 * then page-specific backgrounds and layout params for the select, daily-plan and next-activity
 * pages. Later steps overwrite earlier ones: the title text can be replaced by metadata twice, and
 * on a row that is both on the select and daily-plan page, the daily-plan background and zero
 * margins win. The click listener reaches the binding only for rows that are not the current
 * entity.
 */
package app.course.ui

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedItemBaseBinding
import app.download4.CourseItemFormatter
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils

class TestItemDetailViewHolder(
    val binding: PurchasedItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        clickListener: ModuleClickListener,
        testItemViewType: TestItemViewType
    ) {
        binding.nameText.text = testItemViewType.getTitle(itemView.context)
        // titleText holds the date here; the name goes into nameText.
        binding.titleText.text = testItemViewType.date
        if (testItemViewType.isDateVisible) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }

        if (testItemViewType.isSeen) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(R.drawable.ic_module_tick_mark)
            binding.titleText.text = testItemViewType.metaData
            binding.titleText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.iconView.visibility = View.GONE
            // translationX is reset for unseen rows so a recycled holder does not keep the seen
            // offset.
            binding.titleText.translationX = 0f
        }

        val startTime = testItemViewType.startTime
        val curTime = testItemViewType.curTime
        // Both times must be present; a curTime after startTime shows metadata instead of the
        // date, even on unseen rows.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.titleText.text = testItemViewType.metaData
        }

        val bundle = testItemViewType.selvoLiaModuleBundle

        if (testItemViewType.isCurrentEntity) {
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            // The current entity gets the highlighted background and no listener, so tapping it
            // does nothing.
            binding.setListener(null)
        } else {
            binding.itemLayout.background = null
            if (testItemViewType.isOnNextActivityPage) {
                // setPadding takes pixels, so this is 16px above and below.
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.setListener(clickListener)
        }

        if (testItemViewType.isAttempted || testItemViewType.isSeen) {
            // The click tag is computed only for attempted or seen items and written onto the
            // bundle before it is bound, so the binding sees it; a null bundle is skipped.
            bundle?.clickTag = CourseItemFormatter.getClickTag(testItemViewType)
        }

        binding.setBundle(testItemViewType.selvoLiaModuleBundle)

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

        // Runs after the select-page block, so its background and zero-margin params replace the
        // ones set there.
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

        if (testItemViewType.isOnNextActivityPage) {
            // Next-activity rows show the divider at 60% opacity.
            binding.dividerView.visibility = View.VISIBLE
            binding.dividerView.alpha = 0.6f
        }
    }
}
