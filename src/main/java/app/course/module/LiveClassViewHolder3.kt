/*
 * Fills one recycled row of a module list for a live class from an
 * UnpurchasedLiveClassItemViewType. It picks either the live badge or the status tag from the
 * item's tag, and switches the date to metaData once the current time passes the start time. It
 * also wires clicks and the download view to a ModuleClickListener. A RecyclerView hands the same
 * holder to different items, so bind overwrites state left over from the previous item.
 */
package app.course.module

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.AbstractUnpurchasedModuleListBinding
import app.downloads.DownloadStateHelper
import app.image.UiUtils
import app.image.setOnClickListenerDebounced
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.resource_module.R

class LiveClassViewHolder3(val binding: AbstractUnpurchasedModuleListBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The status tag's text colours and background as inflated, captured once so that each bind
     * can restore them before the past-start styling may replace them.
     */
    private val defaultStatusTagTextColors = binding.statusTag.textColors
    private val defaultStatusTagBackground = binding.statusTag.background

    fun bind(clickListener: ModuleClickListener, liveClassItemViewType: UnpurchasedLiveClassItemViewType) {
        binding.titleText.text = liveClassItemViewType.getTitle(itemView.context)
        binding.dateText.text = liveClassItemViewType.date
        binding.bundle = liveClassItemViewType.selvoLiaModuleBundle
        if (liveClassItemViewType.isDateVisible) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }
        if (liveClassItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.demoBadge.visibility = View.VISIBLE
        } else {
            binding.demoBadge.visibility = View.GONE
        }
        // The tag picks the header. "is_live" shows the localized live-now text in all caps,
        // "starting_soon" shows HTML-formatted text without caps, and any other value shows
        // statusTag instead. isAllCaps is set in both live branches because a recycled row may
        // still carry the other setting.
        when (liveClassItemViewType.tag) {
            "is_live" -> {
                binding.statusTag.visibility = View.GONE
                binding.liveStatusText.visibility = View.VISIBLE
                binding.liveStatusText.text =
                    binding.root.context.getString(R.string.live_now)
                binding.liveStatusText.isAllCaps = true
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            "starting_soon" -> {
                binding.statusTag.visibility = View.GONE
                binding.liveStatusText.visibility = View.VISIBLE
                binding.liveStatusText.isAllCaps = false
                binding.liveStatusText.text =
                    HtmlUtil.toHtmlText(binding.root.context.getString(R.string.starting_soon_title))
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            else -> {
                binding.statusTag.visibility = View.VISIBLE
                binding.liveStatusText.visibility = View.GONE
                // All three branches shift the date 4 dp to the left, converted to pixels by
                // UiUtils.dpToPx.
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
        }
        val startTime = liveClassItemViewType.startTime
        val curTime = liveClassItemViewType.curTime
        // The defaults are restored first so a row reused from a past class does not keep the grey
        // styling. For example, startTime 100 and curTime 150 grey the tag and replace the date
        // with metaData. Equal times, or a null on either side, keep the defaults and the date.
        binding.statusTag.setTextColor(defaultStatusTagTextColors)
        binding.statusTag.background = defaultStatusTagBackground
        if (startTime != null && curTime != null) {
            if (curTime > startTime) {
                binding.statusTag.setTextColor(Color.parseColor("#89959b"))
                binding.statusTag.setBackgroundResource(R.drawable.bg_blue_grey_border)
                binding.dateText.text = liveClassItemViewType.metaData
            }
        }

        // The current entity gets a grey background and no click listener, so tapping it does
        // nothing. Other rows clear the background and forward their bundle to onModuleClick.
        if (liveClassItemViewType.isCurrentEntity) {
            // don't set click listener
            binding.itemCl.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.itemCl.setOnClickListener(null)
        } else {
            binding.itemCl.background = null
            if (liveClassItemViewType.isForNextActivity) {
                binding.itemCl.setPadding(0, 16, 0, 16)
            }
            binding.itemCl.setOnClickListenerDebounced {
                clickListener.onModuleClick(liveClassItemViewType.selvoLiaModuleBundle)
            }
        }

        if (liveClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            binding.listener = clickListener
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        // A new DownloadStateHelper is attached to the download view on each bind where downloads
        // are available.
        if (liveClassItemViewType.availableForDownload) {
            val downloadStateHelper: DownloadStateHelper = DownloadStateHelper()
            downloadStateHelper.attachTo(binding.downloadStateView)
        }

        // This runs after the download block, so a next-activity row hides downloadStateView even
        // when availableForDownload has just made it visible.
        if (liveClassItemViewType.isForNextActivity) {
            binding.nextActivityView.visibility = View.VISIBLE
            binding.downloadStateView.visibility = View.GONE
            binding.nextActivityView.alpha = 0.6f
        }

        if (liveClassItemViewType.isClassRescheduled) {
            binding.rescheduledText.visibility = View.VISIBLE
            binding.rescheduledText.text =
                "Rescheduled to: ${liveClassItemViewType.newStartTime}"
        } else {
            binding.rescheduledText.visibility = View.GONE
        }
    }
}
