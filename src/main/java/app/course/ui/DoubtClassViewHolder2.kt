/*
 * Binds one doubt-class row of a course module list. It fills the duration and date texts and
 * hands the click listener and the item's module bundle to the data binding, then restyles the row
 * in stages. First the tag picks either the live label or the reschedule label. Then, when a start
 * time exists, an elapsed class is greyed and page flags adjust background, margins and divider.
 * Last, the rescheduled info text picks which orange notice shows. Later stages overwrite
 * dateText, so the order of the stages decides which date the row ends up showing.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.PurchasedModuleItemBaseBinding
import app.image.ThemeUtils
import app.image.UiUtils
import listeners.ModuleClickListener
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * RecyclerView reuses this holder across items, which is why the reschedule label's first look is
 * saved below and restored on each bind.
 */
class DoubtClassViewHolder2(private val binding: PurchasedModuleItemBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * These are read once at construction, before any bind has recoloured the label, so each bind
     * can put back the layout's own colours and background.
     */
    private val defaultRescheduleTextTextColors = binding.rescheduleText.textColors
    private val defaultRescheduleTextBackground = binding.rescheduleText.background

    /**
     * Gives callers direct access to the same binding this holder writes to.
     */
    fun getBinding(): PurchasedModuleItemBaseBinding {
        return binding
    }

    /**
     * isOnly used at the end, where isM2Revamp (false by default) chooses between moduleTag and
     * titleText for the reschedule notice.
     */
    fun bind(clickListener: ModuleClickListener, doubtClassItemViewType: DoubtClassItemViewType, isM2Revamp: Boolean = false) {

        binding.durationText.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.dateText.text = doubtClassItemViewType.date

        // This throws if the item has no module bundle. The flag is cleared on the item's own
        // bundle object before that bundle is passed to the binding.
        val bundle = doubtClassItemViewType.selvoLiaModuleBundle!!
        bundle.isActive = false

        binding.setListener(clickListener)
        binding.setBundle(bundle)

        // A null tag or any tag other than the two below falls to else, which shows the reschedule
        // label instead of the live tag.
        when (doubtClassItemViewType.tag) {

            "is_live" -> {
                binding.rescheduleText.visibility = View.GONE
                binding.liveTag.visibility = View.VISIBLE
                binding.liveTag.text = binding.root.context.getString(R.string.live_now)
                binding.liveTag.isAllCaps = true
            }

            "starting_soon" -> {
                binding.rescheduleText.visibility = View.GONE
                binding.liveTag.visibility = View.VISIBLE
                // Caps are switched off here and on in the live branch, so a reused row does not
                // keep the previous item's setting.
                binding.liveTag.isAllCaps = false
                binding.liveTag.text =
                    HtmlUtil.fromHtml(binding.root.context.getString(R.string.starting_soon_title))
            }

            else -> {
                binding.rescheduleText.visibility = View.VISIBLE
                binding.liveTag.visibility = View.GONE
            }

        }

        val startTime = doubtClassItemViewType.startTime
        val curTime = doubtClassItemViewType.curTime

        // The reset runs on every bind, even with no start time, so a row recycled from an elapsed
        // class does not stay greyed.
        binding.rescheduleText.setTextColor(defaultRescheduleTextTextColors)
        binding.rescheduleText.background = defaultRescheduleTextBackground
        // All page-specific styling below sits inside this check, so an item with a null startTime
        // gets none of it.
        if (startTime != null) {
            if (curTime != null) {
                // A positive result means the current time is past the start, e.g. a 10:00 start
                // seen at 10:05. The label then gets a fixed colour and the bg_blue_grey_border
                // background, and the date text becomes metaData.
                if (curTime.compareTo(startTime) > 0) {
                    binding.rescheduleText.setTextColor(Color.parseColor("#89959b"))
                    binding.rescheduleText.setBackgroundResource(R.drawable.bg_blue_grey_border)
                    binding.dateText.text = doubtClassItemViewType.metaData
                }
            }
            // A null curTime leaves this null, which counts as not started.
            val compareValue = curTime?.compareTo(startTime)

            if (compareValue != null && compareValue > 0) {
                binding.rescheduleText.setTextColor(Color.parseColor("#89959b"))
                binding.rescheduleText.setBackgroundResource(R.drawable.bg_blue_grey_border)
                binding.dateText.text = doubtClassItemViewType.metaData
            }
            // Select-page rows drop the card background and elevation and take the theme's
            // secondary background colour instead.
            if (doubtClassItemViewType.isOnSelectPage) {
                binding.root.background = null
                // View elevation only exists from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    binding.root.elevation = 0f
                }
                val backColor = ThemeUtils.resolveColor(binding.root.context, R.attr.color_appSecondaryBackground)
                binding.root.setBackgroundColor(backColor)

                if (doubtClassItemViewType.shouldVisible) {
                    binding.root.visibility = View.VISIBLE
                    val params = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                    // Side margins are 16 dp, converted to pixels by dpToPx; top and bottom stay
                    // zero.
                    params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                    binding.root.layoutParams = params

                } else {
                    // Hiding alone would still leave the row's space in the list, so its layout
                    // size is also set to 0 by 0.
                    binding.root.visibility = View.GONE
                    binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }
            if ( doubtClassItemViewType.isOnNextActivityPage) {
                // setPadding takes raw pixel values here. Next-activity rows also hide the
                // download area and show a divider at 60 percent opacity.
                binding.itemLayout.setPadding(0,16,0,16)
                binding.downloadStateLayout.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                binding.divider.alpha = 0.6F
            }

            // This runs after the select-page block, so a row flagged for both pages ends with the
            // card background and zero margins. Rows on the next-activity page are left out.
            if(doubtClassItemViewType.isOnDailyPlanPage && !doubtClassItemViewType.isOnNextActivityPage) {
                binding.root.setBackgroundResource(R.drawable.bg_module_card)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            }
        }

        // The value is matched against localized strings, so the branches follow the current
        // locale's wording for cancelled and pending.
        val rescheduleInfo = doubtClassItemViewType.rescheduledInfo

        // Branches are tried in order. Any text that equals neither resource string nor the empty
        // string, including null, reaches else.
        when{

            rescheduleInfo == itemView.context.getString(R.string.class_cancelled) -> {
                if(isM2Revamp) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.itemLayout.setPadding(0,20,0,0)
                }
                else{
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }
            }

            // With no reschedule text the notice view is hidden. In the revamp layout the bottom
            // padding becomes 20 px, instead of the 0 used while a notice shows.
            rescheduleInfo ==  "" -> {
                if(isM2Revamp) {
                    binding.moduleTag.visibility = View.GONE
                    binding.itemLayout.setPadding(0,20,0,20)
                }
                else{
                    binding.titleText.visibility = View.GONE

                }
            }

            rescheduleInfo ==  itemView.context.getString(R.string.class_rescheduled_pending) -> {
                if(isM2Revamp) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.itemLayout.setPadding(0,20,0,0)
                }
                else{
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }

            }

            else -> {
                // This runs last, so oldDate wins over both the date and any metaData written
                // above.
                binding.dateText.text = doubtClassItemViewType.oldDate
                if(isM2Revamp) {
                    binding.moduleTag.visibility = View.VISIBLE
                    binding.moduleTag.text = doubtClassItemViewType.rescheduledInfo
                    binding.moduleTag.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                    binding.itemLayout.setPadding(0,20,0,0)
                }
                else{
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = doubtClassItemViewType.rescheduledInfo
                    binding.titleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.pumpkin_orange))
                }

            }



        }



    }

}
