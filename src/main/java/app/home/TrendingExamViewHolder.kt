/*
 * Shows one trending exam as a card in a stacked group and turns a tap into an analytics event
 * plus a selection message. bind picks a top-rounded, bottom-rounded or middle background from the
 * item's first and last flags, fills in the title, the previous-paper count and the logo, and sets
 * a click listener. On a tap, openTrendingExam tracks the click first. It then writes the super
 * flag, goal id and goal title into the Target itself before publishing it with the holder's
 * context on BaseUiChannels, so listeners get an item that already carries the values passed to
 * bind.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.PypAnalyticsEvent
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.ui.R
import app.image.ThemeUtils
import app.binding3.TestCardBaseBinding2

class TrendingExamViewHolder(private val context: Context, private val binding: TestCardBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        @JvmStatic
        val layoutId: Int = R.layout.layout_pyp_trending_exams_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TrendingExamViewHolder {
            val binding: TestCardBaseBinding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_pyp_trending_exams_item,
                parent,
                false
            )
            return TrendingExamViewHolder(context, binding)
        }
    }

    fun bind(
        belbeToData: Target,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        ThemeUtils.resolveAttribute(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle)
        // isFirstItem is checked before isLastItem, so an item flagged as both gets the
        // top-rounded background, and an item with neither flag gets the middle one.
        val bgItem = if (belbeToData.isFirstItem) {
            ThemeUtils.resolveAttribute(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded)
        } else if (belbeToData.isLastItem) {
            ThemeUtils.resolveAttribute(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded)
        } else {
            ThemeUtils.resolveAttribute(itemView.context, com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle)
        }
        itemView.background =
            ContextCompat.getDrawable(itemView.context, bgItem)

        binding.testTitleTv.text = belbeToData.properties?.title
        binding.quesPaperCountTv.text =
            "${belbeToData.stats?.pypCount?.count} ${context.getString(com.dornerio.tbapp.resource_module.R.string.prev_papers)}"
        // The stored logo only gets https: put in front, so it must be a scheme-relative address.
        // The default exam logo shows while loading and also replaces the image on any load error.
        Glide.with(itemView)
            .load("https:${belbeToData.properties?.logo}")
            .apply(
                RequestOptions().run {
                    this.placeholder(
                        com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam
                    ).error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                }
            )
            .into(binding.testIconIv)

        itemView.setOnClickListener {
            openTrendingExam(belbeToData, isSuper, goalId, goalTitle, it)
        }
    }

    private fun openTrendingExam(
        belbeToData: Target,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        view: View
    ) {
        trackTrendingExamClick(belbeToData.id, belbeToData.properties?.title, belbeToData.position)
        // These writes change the bound Target object itself, so the values stay on the item and
        // each later tap overwrites them with the arguments bind captured.
        belbeToData.setSuper(isSuper)
        belbeToData.goalId = goalId
        belbeToData.goalTitle = goalTitle
        BaseUiChannels.publishSelectedChannel(
            Pair(
                context,
                belbeToData
            )
        )
    }

    /**
     * Builds the event one field at a time. Item id and title are left unset when they are
     * missing, while source, category, screen name and position are set on every call.
     */
    private fun trackTrendingExamClick(examId: String?, examName: String?, pos: Int) {
        val analyticsEventBuilder = AnalyticsEventBuilder()
        if (examId != null) analyticsEventBuilder.setItemId(examId)
        if (examName != null) analyticsEventBuilder.setItemTitle(examName)
        analyticsEventBuilder.setSource("PYP")
        analyticsEventBuilder.setCategory("BelbeTo")
        analyticsEventBuilder.setScreenName("Main PYP Screen")
        analyticsEventBuilder.setPosition(pos)
        Analytics.trackEvent(PypAnalyticsEvent(analyticsEventBuilder), context)
    }
}
