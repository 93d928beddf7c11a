/*
 * Fills one row of an unpurchased course list for a doubt class that can also show a download
 * control. bindDoubtClass is the only entry point. It reads every display decision from the item
 * view type and its module bundle. The click listener it receives is used to open the module and
 * is also handed to the binding for the download view. Because RecyclerView reuses holders, each
 * branch sets visibility both ways. The tag colours captured at construction are put back before
 * the past-start styling may replace them.
 */
package app.course.module

import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedModuleBinding
import app.downloads.DownloadStateHelper
import app.image.UiUtils
import app.image.setDebouncedClickListener
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

class DoubtClassDownloadViewHolder(val binding: UnpurchasedModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured from the layout's initial state so each bind can undo the grey past-start styling
     * that a previous item may have left on this recycled holder.
     */
    private val defaultModuleTagTextColors = binding.moduleTag.textColors
    private val defaultModuleTagBackground = binding.moduleTag.background

    fun bindDoubtClass(
        clickListener: ModuleClickListener,
        doubtClassItemViewType: UnpurchasedDoubtClassItemViewType
    ) {
        binding.doubtClassTitleTv.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.doubtClassDateTv.text = doubtClassItemViewType.date
        binding.setBundle(doubtClassItemViewType.selvoLiaModuleBundle)

        if (doubtClassItemViewType.isDateVisible) {
            binding.doubtClassDateTv.visibility = VISIBLE
        } else {
            binding.doubtClassDateTv.visibility = GONE
        }

        if (doubtClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.demoTagTv.visibility = VISIBLE
        } else {
            binding.demoTagTv.visibility = GONE
        }

        val tag = doubtClassItemViewType.tag

        // The tag is matched against literal strings. Any other value, null included, falls to the
        // last branch, which shows the module tag instead of the live tag.
        if (tag == "is_live") {
            binding.moduleTag.visibility = GONE
            binding.liveTag.visibility = VISIBLE
            binding.liveTag.text = binding.root.context.getString(R.string.live_now)
            binding.liveTag.isAllCaps = true
            // All three branches shift the date left by the same 4 dp, so the offset does not
            // depend on which tag is shown.
            binding.doubtClassDateTv.translationX = UiUtils.dpToPx(-4).toFloat()
        } else if (tag == "starting_soon") {
            binding.moduleTag.visibility = GONE
            binding.liveTag.visibility = VISIBLE
            binding.liveTag.isAllCaps = false
            binding.liveTag.text = HtmlUtil.parseHtml(
                binding.root.context.getString(R.string.starting_soon_title)
            )
            binding.doubtClassDateTv.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.moduleTag.visibility = VISIBLE
            binding.liveTag.visibility = GONE
            binding.doubtClassDateTv.translationX = UiUtils.dpToPx(-4).toFloat()
        }

        val startTime: String? = doubtClassItemViewType.startTime
        val curTime: String? = doubtClassItemViewType.curTime

        binding.moduleTag.setTextColor(defaultModuleTagTextColors)
        binding.moduleTag.background = defaultModuleTagBackground
        // String comparison is lexicographic, so this only orders times when both share one
        // fixed-width format; for example "09:30" > "09:15" holds. When either value is null, the
        // default styling just restored stays.
        if (startTime != null && curTime != null && curTime > startTime) {
            binding.moduleTag.setTextColor(Color.parseColor("#89959b"))
            binding.moduleTag.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.doubtClassDateTv.text = doubtClassItemViewType.metaData
        }

        if (doubtClassItemViewType.isCurrentEntity) {
            binding.itemCl.setBackgroundResource(R.drawable.bg_user_background_grey)
            // The item marked current is highlighted and its click listener removed, so only the
            // other rows open a module.
            binding.itemCl.setOnClickListener(null)
        } else {
            binding.itemCl.background = null
            if (doubtClassItemViewType.isForNextActivity) {
                binding.itemCl.setPadding(
                    0,
                    16,
                    0,
                    16
                )
            }
            binding.itemCl.setDebouncedClickListener {
                clickListener.onModuleClick(doubtClassItemViewType.selvoLiaModuleBundle)
            }
        }

        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = VISIBLE
            // The listener is handed to the binding only in the branch where the download view is
            // made visible.
            binding.setPresenter(clickListener)
        } else {
            binding.downloadStateView.visibility = GONE
        }

        if (doubtClassItemViewType.availableForDownload) {
            DownloadStateHelper().setup(binding.downloadStateView)
        }

        // This runs after the download block, so a row flagged for the next activity hides the
        // download view even when availableForDownload is true.
        if (doubtClassItemViewType.isForNextActivity) {
            binding.bottomDivider.visibility = VISIBLE
            binding.downloadStateView.visibility = GONE
            binding.bottomDivider.alpha = 0.6f
        }

        if(doubtClassItemViewType.isClassRescheduled) {
            binding.rescheduleTv.visibility = VISIBLE
            binding.rescheduleTv.text = "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleTv.visibility = GONE
        }
    }
}
