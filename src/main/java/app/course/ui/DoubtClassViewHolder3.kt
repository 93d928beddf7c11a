/*
 * Renders one doubt-class row in a RecyclerView from a DoubtClassItemViewType and sends clicks on
 * it to a ModuleClickListener. bind writes the title and date, then picks a live, starting-soon or
 * reschedule badge and greys the reschedule text once the start time has passed. It then wires
 * download state, adjusts the layout for the select, daily-plan and next-activity pages, and
 * finally shows the reschedule or cancel notice. The steps run in a fixed order and later ones
 * overwrite earlier ones, so the date text and the download view end up with the value of the last
 * step that sets them.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.DoubtClassItemBaseBinding
import listeners.ModuleClickListener
import app.downloads.DownloadStateHelper
import app.image.ThemeUtils
import app.image.UiUtils
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * showFullInfo is passed only to DownloadStateHelper, and only when the row offers downloads.
 */
class DoubtClassViewHolder3(val binding: DoubtClassItemBaseBinding, private val showFullInfo : Boolean = false) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These are captured once from the freshly inflated layout, before any bind restyles the view,
     * so each bind can restore the original look on a recycled holder.
     */
    private val defaultRescheduleTextColors = binding.moduleListRescheduleText.textColors
    private val defaultRescheduleBackground = binding.moduleListRescheduleText.background

    companion object {

        /**
         * Forwards a row click to onModuleClicked only when the item carries a module bundle;
         * without one the click does nothing.
         */
        private fun onItemClicked(
            doubtClassItemViewType: DoubtClassItemViewType,
            clickListener: ModuleClickListener,
            view: View
        ) {
            if (doubtClassItemViewType.selvoLiaModuleBundle != null) {
                clickListener.onModuleClicked(
                    doubtClassItemViewType.selvoLiaModuleBundle!!
                )
            }
        }

    }

    fun bind(
        clickListener: ModuleClickListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        downloadListener: DownloadStateListener?,
        showInModuleTag: Boolean = false
    ) {
        // Date text starts as the plain date. The seen branch, the past-start check and the
        // rescheduled branch below may each replace it, and the last one to run wins.
        binding.titleText.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.dateText.text = doubtClassItemViewType.date


        when {
            // A seen item shows a tick icon and its metaData in place of the date.
            doubtClassItemViewType.isSeen -> {
                binding.seenIcon.visibility = View.VISIBLE
                binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
                binding.dateText.text = doubtClassItemViewType.metaData
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            else -> {
                binding.seenIcon.visibility = View.GONE
            }
        }

        when {
            doubtClassItemViewType.isDateVisible -> {
                binding.dateText.visibility = View.VISIBLE
            }
            else -> {
                binding.dateText.visibility = View.GONE
            }
        }

        // The tag picks one of three badge states. "is_live" shows the uppercase live-now label,
        // "starting_soon" shows an HTML-formatted title in normal case, and any other tag hides
        // the live label and shows the reschedule text instead. Every branch shifts the date text
        // 4 dp left.
        if (doubtClassItemViewType.tag == "is_live") {
            binding.moduleListRescheduleText.visibility = View.GONE
            binding.liveTag.visibility = View.VISIBLE
            binding.liveTag.text = binding.root.context.getString(R.string.live_now)
            binding.liveTag.isAllCaps = true
            binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else if (doubtClassItemViewType.tag == "starting_soon") {
            binding.moduleListRescheduleText.visibility = View.GONE
            binding.liveTag.visibility = View.VISIBLE
            binding.liveTag.isAllCaps = false
            binding.liveTag.text =
                HtmlUtil.fromHtml(binding.root.context.getString(R.string.starting_soon_title))
            binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.moduleListRescheduleText.visibility = View.VISIBLE
            binding.liveTag.visibility = View.GONE
            binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
        }

        // startTime is compared with curTime. Once the current time passes the start, the
        // reschedule text is greyed and the date becomes metaData. The default styling is kept if
        // either value is null.
        val endTime = doubtClassItemViewType.startTime
        val curTime = doubtClassItemViewType.curTime
        // Restoring the captured defaults first stops a recycled row from keeping the grey style
        // of an earlier, already-started class. Example: curTime 1500 and startTime 1000 greys the
        // text; a later bind with curTime 900 sets the defaults back and skips the grey.
        binding.moduleListRescheduleText.setTextColor(defaultRescheduleTextColors)
        binding.moduleListRescheduleText.background = defaultRescheduleBackground
        if (endTime != null && curTime != null) {
            if (curTime > endTime) {
                binding.moduleListRescheduleText.setTextColor(Color.parseColor("#89959b"))
                binding.moduleListRescheduleText.setBackgroundResource(R.drawable.bg_blue_grey_border)
                binding.dateText.text = doubtClassItemViewType.metaData
            }
        }

        // Visibility follows availableForDownload here, but the select-page and next-activity
        // blocks below hide the view again.
        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        // These data-binding variables feed the layout's own expressions. id is filled from the
        // bundle's moduleId before the item is handed to setBundle.
        binding.setListener(clickListener)
        binding.setPurchasedModule(doubtClassItemViewType.selvoLiaModuleBundle)
        doubtClassItemViewType.id = doubtClassItemViewType.selvoLiaModuleBundle?.moduleId.toString()
        binding.setBundle(doubtClassItemViewType)
        // Each bind replaces the row's click listener, so a recycled holder opens the module of
        // the item bound last.
        itemView.setOnClickListener { view: View ->
            onItemClicked(
                doubtClassItemViewType,
                clickListener,
                view
            )
        }
        if (doubtClassItemViewType.availableForDownload) {
            // A new helper is made on every bind and receives the item's current downloadState,
            // the optional listener and showFullInfo.
            val downloadStateHelper = DownloadStateHelper()
            downloadStateHelper.bindDownloadState(
                binding.downloadStateView,
                doubtClassItemViewType,
                doubtClassItemViewType.downloadState,
                downloadListener,
                showFullInfo
            )
        }
        // On the select page the card look is dropped: the background drawable is removed,
        // elevation is set to zero (the property exists only from Lollipop, hence the version
        // check), and a flat color comes from the theme attribute.
        if (doubtClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            binding.root.setBackgroundColor(
                ThemeUtils.getColorFromAttr(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )
            // A hidden row also gets 0 by 0 layout params so it takes no space in the list. A
            // visible one gets full width with 16 dp left and right margins.
            if (doubtClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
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
                val params = RecyclerView.LayoutParams(
                    0,
                    0
                )
                binding.root.layoutParams = params
            }
            binding.downloadStateView.visibility = View.GONE
        }
        // The daily-plan card style with zero margins applies only when the item is not also on
        // the next-activity page.
        if (doubtClassItemViewType.isOnDailyPlanPage && !doubtClassItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0),
                UiUtils.dpToPx(0)
            )
            binding.root.layoutParams = params
        }
        if (doubtClassItemViewType.isOnNextActivityPage) {
            // setPadding takes raw pixels, so these 16s are pixel values, unlike the dp-converted
            // margins above.
            binding.itemLayout.setPadding(0, 16, 0, 16)
            binding.downloadStateView.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
        // This sets the reschedule line from newStartTime, but the rescheduledInfo switch below
        // runs later and can hide or overwrite it.
        if (doubtClassItemViewType.isClassRescheduled) {
            binding.rescheduleText.visibility = View.VISIBLE
            binding.rescheduleText.text =
                "Rescheduled to: ${doubtClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleText.visibility = View.GONE
        }
        // The branches compare against localized strings in this order: the cancelled text, the
        // empty string, the pending text, then anything else. With showInModuleTag set, the info
        // appears as the orange module tag with 20 px top padding; otherwise it appears as orange
        // reschedule text. Example: isClassRescheduled true, empty rescheduledInfo and
        // showInModuleTag false ends with the reschedule line hidden.
        when (doubtClassItemViewType.rescheduledInfo) {
            itemView.context.getString(R.string.class_cancelled) -> {
                if (showInModuleTag) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                    binding.itemLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleText.visibility = View.VISIBLE
                    binding.rescheduleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                }
            }
            "" -> {
                // Empty info hides whichever notice slot is in use. In the module-tag case the
                // padding becomes 20 at top and bottom.
                if (showInModuleTag) {
                    binding.moduleTag.visibility = View.GONE
                    binding.itemLayout.setPadding(0, 20, 0, 20)
                } else {
                    binding.rescheduleText.visibility = View.GONE
                }
            }
            itemView.context.getString(R.string.class_rescheduled_pending) -> {
                if (showInModuleTag) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                    binding.itemLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleText.visibility = View.VISIBLE
                    binding.rescheduleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                }
            }
            else -> {
                // Any other info text also puts oldDate into the date line, overriding the date
                // and metaData set earlier.
                binding.dateText.text = doubtClassItemViewType.oldDate
                if (showInModuleTag) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                    binding.itemLayout.setPadding(0, 20, 0, 0)
                } else {
                    binding.rescheduleText.visibility = View.VISIBLE
                    binding.rescheduleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.rescheduleText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )
                }
            }
        }
    }
}
