/*
 * Builds the row view for a news launch card and reports taps on it: create inflates the layout,
 * bind attaches a click listener, and each click publishes the view's context with an analytics
 * event to the shared UI channel.
 */
package app.bradelor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEventData
import com.dornerio.tbapp.analytics.analytics_events.attributes.BradeLorReadAttributes
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.dashboard.BradeLorLaunchCard
import com.dornerio.tbapp.ui.R

class BradeLorLaunchViewHolder(
    itemView: View
): RecyclerView.ViewHolder(itemView) {

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_ca_news_launch

        fun getLayoutRes() = layoutRes

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun create(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup
        ) = BradeLorLaunchViewHolder(
            layoutInflater.inflate(
                getLayoutRes(),
                viewGroup,
                false
            )
        )

        private fun trackClick(view: View) {
            val bradeLorAttr = BradeLorReadAttributes().apply {
                screen = "Home"
                module = "DailyNews"
            }
            BaseUiChannels.publishSelectedChannel(
                Pair(
                        view.context, AnalyticsEventData(
                    attributes = bradeLorAttr
                )
                )
            )
        }
    }

    /**
     * The card's fields are not read, so every card gets the same listener and sends the same
     * event.
     */
    fun bind(item: BradeLorLaunchCard) {
        itemView.setOnClickListener {
            trackClick(it)
        }
    }
}
