/*
 * Binds one goal as a titled logo tile, and a tap selects that goal. On each tap the goal id goes
 * to TellaNiaViewModel, an EventTellaNiaItemClicked carrying the goal is posted on the default
 * EventBus, a YourGoalsActivity host is finished, and a SelectScreenClickEvent built from the
 * title is tracked. These steps happen in that order.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder
import app.databinding.LogoGoalBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import de.greenrobot.event.EventBus
import tellania.TellaNiaViewModel
import app.image.ImageUtils
import com.bumptech.glide.Glide

class GoalViewHolder(
    private val binding: LogoGoalBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(goal: Goal, model: TellaNiaViewModel) {
        binding.titleTv.text = goal.goalProperties?.title ?: ""

        val icon = goal.goalProperties?.icon
        // Only a non-blank icon URL is loaded. A null, empty or whitespace-only value goes to the
        // clearing branch.
        if(icon != null && !icon.isBlank()){
            ImageUtils.apply {
                loadImageInto(
                    binding.root.context,
                    binding.logoIv,
                    icon.normalizeUrl()
                )
            }
        } else {
            // Clearing the Glide request and the drawable keeps a recycled tile from showing, or
            // later receiving, the previous goal's logo.
            Glide.with(binding.logoIv).clear(binding.logoIv)
            binding.logoIv.setImageDrawable(null)
        }

        binding.root.setOnClickListener {
           model.postSelectedGoal(goal.goalId)
            EventBus.getDefault().post(
                goal.let {
                    EventTellaNiaItemClicked(
                        it
                    )
                }
            )
            // finish only asks the activity to close, so the analytics call below still runs.
            if (it.context is YourGoalsActivity){
                (it.context as? BaseActivity)?.finish()
            }

            // A missing title is tracked as an empty string, which gives "ZalteTiaExam~" as both
            // duration and thumbnail URL.
            val builder = buildAnalyticsEvent(goal.goalProperties?.title ?: "")

            Analytics.trackEvent(SelectScreenClickEvent(builder), itemView.context)
        }
    }

    /**
     * The title goes into three fields. For the title "SSC", duration and thumbnail URL both
     * become "ZalteTiaExam~SSC", and video id and URL are fixed.
     */
    private fun buildAnalyticsEvent(videoTitle: String): AnalyticsEventBuilder {
        return AnalyticsEventBuilder().apply {
            setVideoId("ZalteTiaGlobal")
            setVideoUrl("ZalteTiaGlobal")
            setVideoTitle(videoTitle)
            setDuration("ZalteTiaExam~$videoTitle")
            setThumbnailUrl("ZalteTiaExam~$videoTitle")
        }
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.item_popular_goal_rounded

        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as LogoGoalBinding

            return GoalViewHolder(binding)
        }
    }
}
