/*
 * Shows one ongoing masterclass series as a clickable card in a RecyclerView: the companion
 * inflates the card through data binding, and bind sets the series image and installs a click
 * handler. The handler captures the series and the arguments given to bind. It records an
 * analytics event only for live series, then opens SeriesDetailsTabActivity for that series with
 * the same live flag and source labels.
 */
package app.masterclass.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.PaymentRecord
import app.goalstate.AppPreferences
import app.toast.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CategorySubjectChangedEvent
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import app.download4.PassOfferTimers as GoalHelper
import app.image.ImageUtils
import app.masterclass.databinding.ItemOngoingSeriesBinding

class OngoingSeriesViewHolder(
    private var context: Context,
    private val binding: ItemOngoingSeriesBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The defaults describe a non-live card with no source screen or section, so a caller that
     * passes nothing gets navigation without the event.
     */
    fun bind(
        item: MasterclassSeries,
        isLive: Boolean = false,
        sourceScreen: String? = null,
        sourceSection: String? = null,
    ): Unit {
        val seriesImage = item.marketingDetails.seriesImage
        // A null or blank image path sets resource 0, which clears whatever image the recycled
        // card showed before.
        if (!seriesImage.isNullOrBlank()) {
            val imageUrl = ImageUtils.getImageUrl(seriesImage)
            binding.ivSeries.loadImage(imageUrl)
        } else {
            binding.ivSeries.setImageResource(0)
        }
        binding.root.setOnClickListener {
            if (isLive) {
                // The goal id and current screen name are read when the card is tapped, not when
                // it is bound, so they reflect the state at the moment of the click.
                val paymentRecord = PaymentRecord()
                paymentRecord.goalId = AppPreferences.getSelectedGoalId()
                paymentRecord.source = "ZalteTiaOnGoingCaltaZa"
                paymentRecord.screenName = Analytics.getCurrentScreenName()
                paymentRecord.goalTitle = GoalHelper.getGoalTitle(AppPreferences.getSelectedGoalId())
                Analytics.trackEvent(CategorySubjectChangedEvent(paymentRecord), binding.root.context)
            }
            // The third launcher parameter is left at its default
            SeriesDetailsTabActivity.start(context, item._id,
                seriesTitle = item.properties.title,
                isLive = isLive,
                sourceScreen = sourceScreen, sourceSection = sourceSection
            )
        }
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_ongoing_series

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): OngoingSeriesViewHolder {
            val binding: ItemOngoingSeriesBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                parent, false
            )
            return OngoingSeriesViewHolder(context, binding)
        }
    }
}
