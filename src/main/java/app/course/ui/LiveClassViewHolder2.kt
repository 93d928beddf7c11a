/*
 * Binds one live-class row. It writes the title and date, marks seen classes with a tick and their
 * metaData, and uses the item's tag to choose between the live tag view and a type label. It then
 * greys the live tag once the current time passes the start and sets the item's id from its module
 * bundle. Item and bundle go to the data binding, and when the item allows download a fresh
 * DownloadStateHelper draws its state. Page flags run last and may hide the download view again,
 * restyle the background or reveal a divider.
 */
package app.course.ui

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.BasePurchasedLiveModuleBinding
import app.downloads.DownloadStateHelper
import app.image.ThemeUtils
import app.image.UiUtils
import listeners.ModuleClickListener
import app.toast.HtmlUtil
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * RecyclerView reuses this holder across items, so the live tag's first colours are stored and
 * restored on each bind.
 */
class LiveClassViewHolder2(private val binding: BasePurchasedLiveModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * These are read at construction, before any bind has changed the tag.
     */
    private val defaultMLiveTagViewTextColors = binding.mLiveTagView.textColors
    private val defaultMLiveTagViewBackground = binding.mLiveTagView.background


    fun bind(
        clickListener: ModuleClickListener,
        liveClassItemViewType: LiveClassItemViewType,
        downloadListener: DownloadStateListener
    ) {

        binding.mRescheduleView.text = liveClassItemViewType.getTitle(itemView.context)
        binding.mDateView.text = liveClassItemViewType.date

        if (liveClassItemViewType.isSeen) {
            binding.mSeenIcon.visibility = View.VISIBLE
            binding.mSeenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.mDateView.text = liveClassItemViewType.metaData
            // Every tag branch below sets this same shift, so the date ends 4 dp to the left
            // whatever the seen state.
            binding.mDateView.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.mSeenIcon.visibility = View.GONE
        }

        if (liveClassItemViewType.isDateVisible) {
            binding.mDateView.visibility = View.VISIBLE
        } else {
            binding.mDateView.visibility = View.GONE
        }

        // A null tag or any other tag reaches else, which shows the live tag view and hides the
        // type label.
        when (liveClassItemViewType.tag) {

            "is_live" -> {
                binding.mLiveTagView.visibility = View.GONE
                binding.mTypeView.visibility = View.VISIBLE
                binding.mTypeView.text = binding.root.context.getString(R.string.live_now)
                binding.mTypeView.isAllCaps = true
                binding.mDateView.translationX = UiUtils.dpToPx(-4).toFloat()
            }

            "starting_soon" -> {
                binding.mLiveTagView.visibility = View.GONE
                binding.mTypeView.visibility = View.VISIBLE
                binding.mTypeView.isAllCaps = false
                binding.mTypeView.text =
                    HtmlUtil.fromHtml(binding.root.context.getString(R.string.starting_soon_title))
                binding.mDateView.translationX = UiUtils.dpToPx(-4).toFloat()
            }
            else -> {
                binding.mLiveTagView.visibility = View.VISIBLE
                binding.mTypeView.visibility = View.GONE
                binding.mDateView.translationX = UiUtils.dpToPx(-4).toFloat()
            }

        }

        val startTime = liveClassItemViewType.startTime
        val curTime = liveClassItemViewType.curTime

        // This is null when either time is null, which counts as not begun: the tag and date stay
        // as they are.
        val compareValue = startTime?.let { curTime?.compareTo(it) }

        // The reset runs on every bind, so a recycled row does not keep the grey look of an
        // earlier, elapsed class.
        binding.mLiveTagView.setTextColor(defaultMLiveTagViewTextColors)
        binding.mLiveTagView.background = defaultMLiveTagViewBackground
        // E.g. a class that started at 10:00 and is viewed at 10:05 compares positive. The tag
        // then gets a fixed colour with the bg_blue_grey_border background, and the date shows
        // metaData.
        if (compareValue != null && compareValue > 0) {
            binding.mLiveTagView.setTextColor(Color.parseColor("#89959b"))
            binding.mLiveTagView.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.mDateView.text = liveClassItemViewType.metaData
        }

       binding.bundle = liveClassItemViewType.selvoLiaModuleBundle


        // With a null bundle the safe call yields null, and toString turns it into the text
        // "null". The id is set before the item reaches viewModel and bindState, so both see it.
        liveClassItemViewType.selvoLiaModuleBundle?.moduleId.toString().also { liveClassItemViewType.id = it }
        binding.viewModel = liveClassItemViewType

        if(liveClassItemViewType.availableForDownload)
            binding.downloadStateView.visibility = View.VISIBLE
        else
            binding.downloadStateView.visibility = View.GONE

        if(liveClassItemViewType.availableForDownload) {
            // A new helper is made on each bind. It gets the view, the item, its current
            // downloadState and the listener that download events go to.
            val stateHelper = DownloadStateHelper()
            stateHelper.bindState(
                binding.downloadStateView,
                liveClassItemViewType,
                liveClassItemViewType.downloadState,
                downloadListener
            )
        }
        // This check and the next-activity one come after the download setup and may hide the
        // download view it just showed.
        if(liveClassItemViewType.isOnSelectPage) {
            binding.root.background = null
            // Elevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }

            val backColor = ThemeUtils.resolveColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(backColor)

            if(liveClassItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(UiUtils.dpToPx(16),UiUtils.dpToPx(0), UiUtils.dpToPx(16),UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            }
            else {
                binding.root.visibility = View.GONE
                // GONE plus 0 by 0 layout params collapse the row so it leaves no gap in the list.
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            }
            binding.downloadStateView.visibility = View.GONE
        }

        // Next-activity rows hide the download controls and show a divider at 60 percent opacity.
        if ( liveClassItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            binding.mDivider.visibility = View.VISIBLE
            binding.mDivider.alpha = 0.6F
        }
    }
}
