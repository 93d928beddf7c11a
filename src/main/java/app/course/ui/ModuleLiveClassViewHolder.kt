/*
 * Fills a module-list row for a live class: bind writes title, date, seen mark and live status,
 * wires the click listener and module bundle into the data binding, binds the download control,
 * and then applies page-specific styling and the reschedule label. Steps run in a fixed order and
 * later ones overwrite earlier ones, so the page flags and the rescheduledInfo chain settle the
 * final text, visibility and layout. The tag's inflated colors and background are kept from
 * construction so a recycled holder can restore them.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ModuleItemBaseBinding2
import app.image.ThemeUtils
import app.image.UiUtils.dpToPx
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R
import listeners.ModuleClickListener
import app.downloads.DownloadStateHelper

class ModuleLiveClassViewHolder(val binding: ModuleItemBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Captured before any bind restyles the tag; the not-yet-started branch puts these back.
     */
    private val defaultTagTextColors = binding.tagText.textColors
    private val defaultTagBackground = binding.tagText.background

    fun bind(
        clickListener: ModuleClickListener,
        liveClassItemViewType: LiveClassItemViewType,
        downloadListener: DownloadStateListener?,
        isModuleList: Boolean = false
    ) {
        binding.titleText.text = liveClassItemViewType.getTitle(itemView.context)
        binding.dateText.text = liveClassItemViewType.date

        // A seen item shows the tick icon and replaces the date text with metaData.
        if (liveClassItemViewType.isSeen) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = liveClassItemViewType.metaData
            binding.dateText.translationX = dpToPx(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
        }
        if (liveClassItemViewType.isDateVisible) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        when (liveClassItemViewType.tag) {
            "is_live" -> {
                binding.tagText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = binding.root.context.getString(R.string.live_now)
                binding.statusText.isAllCaps = true
                binding.dateText.translationX = dpToPx(-4).toFloat()
            }
            "starting_soon" -> {
                binding.tagText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.isAllCaps = false
                binding.statusText.text =
                    HtmlUtil.fromHtml(binding.root.context.getString(R.string.starting_soon_title))
                binding.dateText.translationX = dpToPx(-4).toFloat()
            }
            else -> {
                binding.tagText.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
                binding.dateText.translationX = dpToPx(-4).toFloat()
            }
        }

        // Started means both times present and curTime later: with startTime 100 and curTime 150
        // the tag greys out and the date line shows metaData; otherwise the captured default tag
        // look returns.
        if (liveClassItemViewType.startTime != null && liveClassItemViewType.curTime != null && liveClassItemViewType.curTime!! > liveClassItemViewType.startTime!!) {
            binding.tagText.setTextColor(Color.parseColor("#89959b"))
            binding.tagText.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.dateText.text = liveClassItemViewType.metaData
        } else {
            binding.tagText.setTextColor(defaultTagTextColors)
            binding.tagText.background = defaultTagBackground
        }

        binding.listener = clickListener
        binding.moduleBundle = liveClassItemViewType.selvoLiaModuleBundle
        // The item's id is overwritten with the bundle's moduleId as text; a null bundle or
        // moduleId yields the string "null".
        liveClassItemViewType.id = "${liveClassItemViewType.selvoLiaModuleBundle?.moduleId}"
        binding.itemViewType = liveClassItemViewType
        // The row click re-reads the bundle when tapped and does nothing if it is null by then.
        itemView.setOnClickListener {
            liveClassItemViewType.selvoLiaModuleBundle?.let { _ ->
                clickListener.onModuleClicked(
                    liveClassItemViewType.selvoLiaModuleBundle!!
                )
            }
        }

        // The download control is shown and bound only for downloadable items; a new
        // DownloadStateHelper is created on each bind and given the item, its downloadState and
        // the optional listener.
        if (liveClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        if (liveClassItemViewType.availableForDownload) {
            DownloadStateHelper().bindDownloadState(
                binding.downloadStateView,
                liveClassItemViewType,
                liveClassItemViewType.downloadState,
                downloadListener
            )
        }

        // On the select page the card look becomes a flat theme-colored fill; elevation is only
        // settable from API 21, and the download control is hidden even for downloadable items.
        if (liveClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val backgroundColor = ThemeUtils.resolveAttrColor(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(backgroundColor)

            if (liveClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(
                    dpToPx(16),
                    dpToPx(0),
                    dpToPx(16),
                    dpToPx(0)
                )
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                // GONE plus zero-size params, so the hidden row takes no space in the list.
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            binding.downloadStateView.visibility = View.GONE
        }

        // Runs after the select-page block, so with both flags set this card background and zero
        // margins win.
        if (liveClassItemViewType.isOnDailyPlanPage && !liveClassItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                dpToPx(0),
                dpToPx(0),
                dpToPx(0),
                dpToPx(0)
            )
            binding.root.layoutParams = params
        }

        if (liveClassItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            // Padding values are in pixels, unlike the dpToPx margins.
            binding.moduleLayout.setPadding(0,16,0,16)
            binding.bottomDivider.visibility = View.VISIBLE
            binding.bottomDivider.alpha = 0.6f
        }

        // The reschedule chain below can overwrite this: with isModuleList false and an empty
        // rescheduledInfo the line ends hidden even for a rescheduled class.
        if (liveClassItemViewType.isClassRescheduled) {
            binding.rescheduleDateText.visibility = View.VISIBLE
            binding.rescheduleDateText.text =
                "Rescheduled to: ${liveClassItemViewType.newStartTime}"
        } else {
            binding.rescheduleDateText.visibility = View.GONE
        }
        // Branches are picked by comparing rescheduledInfo to localized string resources, so only
        // the exact text of the current locale selects cancelled or pending; both then show it in
        // pumpkin orange, in moduleListRescheduleText with 20px top padding for module lists, else
        // in rescheduleDateText.
        if (liveClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_cancelled)) {
            if (isModuleList) {
                binding.moduleListRescheduleText.visibility = View.VISIBLE
                binding.moduleListRescheduleText.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

                binding.moduleLayout.setPadding(0,20,0,0)
            }
            else {
                binding.rescheduleDateText.visibility = View.VISIBLE
                binding.rescheduleDateText.text = liveClassItemViewType.rescheduledInfo
                binding.rescheduleDateText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }

        }

        else if (liveClassItemViewType.rescheduledInfo == "") {
            // An empty value hides whichever label the mode uses; module lists get 20px padding
            // top and bottom.
            if (isModuleList) {
                binding.moduleListRescheduleText.visibility = View.GONE
                binding.moduleLayout.setPadding(0,20,0,20)
            }
            else {
                binding.rescheduleDateText.visibility = View.GONE
            }

        }

        else if (liveClassItemViewType.rescheduledInfo == itemView.context.getString(R.string.class_rescheduled_pending)) {
            if (isModuleList) {
                binding.moduleListRescheduleText.visibility = View.VISIBLE
                binding.moduleListRescheduleText.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

                binding.moduleLayout.setPadding(0,20,0,0)
            }
            else {
                binding.rescheduleDateText.visibility = View.VISIBLE
                binding.rescheduleDateText.text = liveClassItemViewType.rescheduledInfo
                binding.rescheduleDateText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )

            }
        }
        else {
            // Any other value is shown as an orange label, and the date line falls back to
            // oldDate, replacing any metaData set above.
            binding.dateText.text = liveClassItemViewType.oldDate
            if (isModuleList) {
                binding.moduleListRescheduleText.visibility = View.VISIBLE
                binding.moduleListRescheduleText.text = liveClassItemViewType.rescheduledInfo
                binding.moduleListRescheduleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
                binding.moduleLayout.setPadding(0,20,0,0)
            }
            else {
                binding.rescheduleDateText.visibility = View.VISIBLE
                binding.rescheduleDateText.text = liveClassItemViewType.rescheduledInfo
                binding.rescheduleDateText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pumpkin_orange
                    )
                )
            }
        }
    }
}
