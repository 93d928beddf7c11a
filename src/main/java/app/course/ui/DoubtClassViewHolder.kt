/*
 * Binds a doubt-class row from a DoubtClassItemViewType by changing one layout in a fixed order:
 * title and date, seen tick, live, starting-soon or default status, started-class styling,
 * download view, then page-specific layout for the select and next-activity pages. Later steps
 * overwrite earlier ones, so the order matters: the date text can be replaced by metadata twice,
 * and the download view is forced GONE again on those pages. The starting label's own styling is
 * captured once at construction so each bind can restore it on recycled rows.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedModuleBaseBinding2
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R
import app.downloads.DownloadStateHelper
import app.toast.HtmlUtil
import listeners.ModuleClickListener
import app.image.ThemeUtils
import app.image.UiUtils

class DoubtClassViewHolder(
    private val binding: PurchasedModuleBaseBinding2,
    private val isDownloadable: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from the freshly inflated view; reading them later would capture whatever styling
     * an earlier bind had set.
     */
    private val defaultStartingTextColors = binding.startingText.textColors
    private val defaultStartingBackground: android.graphics.drawable.Drawable? = binding.startingText.background

    fun bind(
        clickListener: ModuleClickListener,
        doubtClassItemViewType: DoubtClassItemViewType,
        downloadStateListener: DownloadStateListener?
    ) {
        binding.titleText.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.dateText.text = doubtClassItemViewType.date

        if (doubtClassItemViewType.isSeen) {
            binding.tickIcon.visibility = View.VISIBLE
            binding.tickIcon.setImageResource(R.drawable.ic_module_tick_mark)
            // A seen item shows its metadata instead of the date, and the date text is shifted 4dp
            // to the left.
            binding.dateText.text = doubtClassItemViewType.metaData
            binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.tickIcon.visibility = View.GONE
        }

        if (doubtClassItemViewType.isDateVisible) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }

        // Afterwards exactly one of startingText and statusText is visible: "is_live" and
        // "starting_soon" show the status label, and any other tag, null included, shows the
        // starting label.
        when (doubtClassItemViewType.tag) {
            "is_live" -> {
                binding.startingText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = binding.root.context.getString(R.string.live_now)
                // isAllCaps is set in both status branches because a recycled holder may still
                // carry the other branch's setting.
                binding.statusText.isAllCaps = true
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            "starting_soon" -> {
                binding.startingText.visibility = View.GONE
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.isAllCaps = false
                // The starting-soon string resource is parsed as HTML, so any markup inside it is
                // rendered instead of shown as text.
                binding.statusText.text = HtmlUtil.fromHtml(
                    binding.root.context.getString(R.string.starting_soon_title)
                )
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            else -> {
                binding.startingText.visibility = View.VISIBLE
                binding.statusText.visibility = View.GONE
                binding.dateText.translationX = UiUtils.dpToPx(-4).toFloat()
            }
        }

        val startTime = doubtClassItemViewType.startTime
        val curTime = doubtClassItemViewType.curTime

        // Null when either time is missing; otherwise positive only when curTime compares after
        // startTime. Example: startTime 100 and curTime 150 give a positive result, so the class
        // is treated as already started.
        val timestampDifference = startTime?.let {curTime?.compareTo(startTime)}
        if (timestampDifference != null && timestampDifference > 0) {
            // A started class gets a fixed text color and a bordered background, and its date text
            // is replaced by metadata.
            binding.startingText.setTextColor(Color.parseColor("#89959b"))
            binding.startingText.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.dateText.text = doubtClassItemViewType.metaData
        } else {
            // Restoring the captured styling stops a recycled row from keeping the started-class
            // look.
            binding.startingText.setTextColor(defaultStartingTextColors)
            binding.startingText.background = defaultStartingBackground
        }
        if (doubtClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        binding.bundle = doubtClassItemViewType.selvoLiaModuleBundle
        val bundle = doubtClassItemViewType.selvoLiaModuleBundle
        // Writes the bundle's moduleId onto the item as a string before the item is handed to the
        // binding below.
        doubtClassItemViewType.id = bundle?.moduleId.toString()

        binding.data = doubtClassItemViewType

        // DownloadStateHelper runs only for downloadable items; the others keep the download view
        // hidden from the check above.
        if (doubtClassItemViewType.availableForDownload){
            DownloadStateHelper().bind(binding.downloadStateView, doubtClassItemViewType, doubtClassItemViewType.downloadState ,downloadStateListener, isDownloadable)
        }

        // On the select page the card background and elevation are dropped and replaced by the
        // theme's secondary background color.
        if (doubtClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            // View elevation exists only from Lollipop on, so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val backgroundColor = ThemeUtils.getThemeColor(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
            binding.root.setBackgroundColor(backgroundColor)

            if (doubtClassItemViewType.shouldVisible) {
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
                // A hidden row also gets 0 by 0 layout params, so it takes no space in the list.
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            // Forced GONE here whatever availableForDownload says, overriding the earlier
            // visibility step.
            binding.downloadStateView.visibility = View.GONE
        }

        // Next-activity rows hide the download view and show an overlay at 60% opacity on top of
        // the row.
        if (doubtClassItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            binding.nextActivityOverlay.visibility = View.VISIBLE
            binding.nextActivityOverlay.alpha = 0.6f
        }
    }
}
