/*
 * Binds one goal as a heading with a rounded logo and makes the categories layout select that
 * goal. A tap stores the goal id in TellaNiaViewModel and closes a QualeRixActivity or
 * YourGoalsActivity host. It then posts EventTellaNiaItemClicked on EventBus and tracks a
 * SelectScreenClickEvent built from the title. Unlike the other goal holders, this one does not
 * check the icon for blankness, and it rounds the logo with a Glide transformation sized from a
 * dimension resource.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder
import app.databinding.GoalHeadingBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.elvilia.QualeRixActivity
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import de.greenrobot.event.EventBus
import tellania.TellaNiaViewModel
import app.image.ImageUtils

class GoalsViewHolder (internal val binding: GoalHeadingBinding
): RecyclerView.ViewHolder(binding.root) {

    fun bind(goalsResponseData: Goal, model: TellaNiaViewModel) {

        // A null title leaves the heading empty. A null icon skips loadLogo and clears the logo.
        binding.headingTv.text = goalsResponseData.goalProperties?.title
        // An empty or blank icon string still goes to loadLogo. Only a null icon reaches the
        // clearing branch.
        goalsResponseData.goalProperties?.icon?.let {
            loadLogo(binding.logoIv,it)
        } ?: run {
            // Cancels any pending Glide load so a recycled heading does not receive the previous
            // goal's logo later.
            Glide.with(binding.logoIv).clear(binding.logoIv)
            binding.logoIv.setImageDrawable(null)
        }

        binding.categoriesLayout.setOnClickListener {
            model.postSelectedGoal(goalsResponseData.goalId)

            when (itemView.context) {
                is QualeRixActivity, is YourGoalsActivity -> {
                    (itemView.context as? BaseActivity)?.apply {
                        // finish does not stop this listener, so the event post and the analytics
                        // call below still run after the host is told to close.
                        finish()
                    }
                }
            }

            EventBus.getDefault().post(EventTellaNiaItemClicked(goalsResponseData))

            // For the title "SSC", the tracked duration and thumbnail URL are "ZalteTiaExam~SSC".
            // A null title gives "ZalteTiaExam~".
            val builder = buildAnalyticsEvent(goalsResponseData.goalProperties?.title ?: "")
            Analytics.trackEvent(SelectScreenClickEvent(builder), itemView.context)
        }
    }

    private fun buildAnalyticsEvent(videoTitle: String): AnalyticsEventBuilder {
        return AnalyticsEventBuilder().apply {
            setVideoId("ZalteTiaGlobal")
            setVideoUrl("ZalteTiaGlobal")
            setVideoTitle(videoTitle)
            setDuration("ZalteTiaExam~$videoTitle")
            setThumbnailUrl("ZalteTiaExam~$videoTitle")
        }
    }

    private fun loadLogo(view: ImageView, url: String) {
        // The corner radius is space_sm, which getDimensionPixelSize converts to a whole pixel
        // count.
        val size = view.context.resources.getDimensionPixelSize(
            com.dornerio.tbapp.resource_module.R.dimen.space_sm
        )
        ImageUtils.apply {
            loadImage(
                itemView.context,
                view,
                url,
                transformationsList = *arrayOf(RoundedCorners(size))
            )
        }
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.layout_pre_super_landing_goals

        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalsViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as GoalHeadingBinding

            return GoalsViewHolder(binding)
        }
    }
}
