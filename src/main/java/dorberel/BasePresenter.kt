/*
 * Adapter for the live series row. Each item is bound to an ItemOngoingSeriesBinding card that
 * shows the series image, and a tap hands the series, together with whether it is running right
 * now, to the shared view model. Items are typed Any, so both binding and diffing first check for
 * MasterclassSeries. shouldShowPerMonthInCTA is only stored here, for the row's join button to
 * read.
 */
package dorberel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.SyriLinSharedViewModel
import app.image.ImageUtils
import app.masterclass.databinding.ItemOngoingSeriesBinding
import app.toast.loadImage
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries

/**
 * The live series cards of the goal landing page's live series row: each series' image; a tap
 * hands the series to the landing view model (live while now is between its start and end), which
 * opens its details.
 */
class BasePresenter(private val clickListener: SyriLinSharedViewModel) :
    ListAdapter<Any, BasePresenter.SeriesViewHolder>(SeriesDiffCallback()) {

    /** Whether the row's join button shows the monthly price; the cards themselves show none. */
    var shouldShowPerMonthInCTA: Boolean = false
        private set

    /**
     * The only way to change shouldShowPerMonthInCTA from outside; setting it does not rebind any
     * card.
     */
    fun setShouldShowPerMonthInCTA(show: Boolean) {
        shouldShowPerMonthInCTA = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder =
        SeriesViewHolder(ItemOngoingSeriesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        // Items that are not MasterclassSeries return early, leaving the holder as it was.
        val series = getItem(position) as? MasterclassSeries ?: return
        holder.bind(series, clickListener)
    }

    class SeriesViewHolder(private val binding: ItemOngoingSeriesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(series: MasterclassSeries, clickListener: SyriLinSharedViewModel) {
            val image = series.marketingDetails.seriesImage
            if (!image.isNullOrBlank()) {
                binding.ivSeries.loadImage(ImageUtils.getImageUrl(image))
            } else {
                // Resource 0 clears the image, so a recycled card does not keep showing the
                // previous series' picture.
                binding.ivSeries.setImageResource(0)
            }
            // The listener is set again on every bind, so a recycled card reports the series it
            // now shows; isLive is worked out when the card is tapped, not when it is bound.
            binding.root.setOnClickListener {
                clickListener.setMasterclassSeries(series, isLive(series))
            }
        }

        private fun isLive(series: MasterclassSeries): Boolean {
            val start = DateFormatting.parseServerTime(series.properties.startTime) ?: return false
            val end = DateFormatting.parseServerTime(series.properties.endTime) ?: return false
            val now = System.currentTimeMillis()
            // Both ends count: with start 1000, end 2000 and now 2000, the series is live. If
            // either time fails to parse, it is not live.
            return now in start.time..end.time
        }
    }

    private class SeriesDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Two series count as the same item when their _id matches, even if other fields changed;
         * any other pair falls back to equals.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is MasterclassSeries && newItem is MasterclassSeries) oldItem._id == newItem._id else oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
