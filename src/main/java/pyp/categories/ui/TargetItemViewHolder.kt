/*
 * Shows one target row with its title, paper count and logo, and opens that target's papers when
 * tapped. create inflates the row. bind fills the views, loads the logo with Glide and sets the
 * click listener. A tap first logs an analytics event with the target's ID, title and one-based
 * row position. It then starts IndividualYearWisePaperActivity with the same ID and title.
 */
package pyp.categories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TestCardBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypAnalyticsEvent
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.resource_module.R
import analytics.attributes.AnalyticsEventBuilder3

class TargetItemViewHolder(
    private val context: Context,
    private val binding: TestCardBaseBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater, parent: ViewGroup,
        ): TargetItemViewHolder {


            val binding = DataBindingUtil.inflate<TestCardBaseBinding>(
                inflater,
                com.dornerio.tbapp.ui.R.layout.item_supergroup_targets_data_items,
                parent,
                false
            )

            return TargetItemViewHolder(context, binding)
        }

        /**
         * The ID and title may be null and are passed to the activity unchanged.
         */
        internal fun onTargetClicked(
            holder: TargetItemViewHolder,
            item: Target,
            view: View,
        ) {
            holder.trackClick(
                item.id,
                item.properties?.title,
            )

            IndividualYearWisePaperActivity.start(
                holder.context,
                item.id,
                item.properties?.title
            )
        }
    }

    private fun setClickListener(target: Target) {
        // Replaces any earlier listener, so a recycled row opens the target it now shows.
        itemView.setOnClickListener { view -> onTargetClicked(this, target, view) }
    }

    /**
     * A null ID or title is left off the event, not sent empty.
     */
    private fun trackClick(
        id: String?,
        title: String?,
    ) {
        val analyticsEventBuilder = AnalyticsEventBuilder3().apply {
            id?.let { setItemId(it) }
            title?.let { setItemName(it) }
            setCategory("PYP")
            setSection("ExamCategories")
            setScreenName("Main PYP Screen")
            // Position is one-based: the first row (adapterPosition 0) is sent as 1, and a
            // detached holder (-1) is sent as 0.
            setItemPosition(adapterPosition + 1)
        }
        Analytics.trackEvent(PypAnalyticsEvent(analyticsEventBuilder), context)
    }

    fun bind(target: Target) {
        binding.quesPaperCountTv.text = target.properties?.title
        // A count of 25 gives 25, a space, then the prev_papers string; a missing count gives null
        // in its place.
        binding.targetTitleTv.text=target.stats?.pypCount?.count.toString() + " "+ context.getString(R.string.prev_papers)
        // The logo value is prefixed with https:, so a null logo becomes https:null, fails to load
        // and shows the error drawable; the same drawable is shown while loading.
        Glide.with(itemView)
            .load("https:" + target.properties?.logo)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_logo_exam)
                    .error(R.drawable.default_logo_exam)
            ).into(binding.goAheadButtonIv)
        setClickListener(target)
    }

}
