/*
 * Binds one goal row with a title, an icon and a trailing divider, for lists where the caller says
 * which row is last. A tap compares the goal with the id stored in AppPreferences. Only a
 * different goal is sent to TellaNiaViewModel, posted on EventBus and tracked. A YourGoalsActivity
 * or QualeRixActivity host is closed either way. As in GoalViewHolder, a non-blank icon URL is
 * loaded through ImageUtils and anything else clears the image.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.AnalyticsEventBuilder
import app.databinding.GoalBaseBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.elvilia.QualeRixActivity
import com.dornerio.tbapp.tb_super.yourgoals.YourGoalsActivity
import de.greenrobot.event.EventBus
import app.goalstate.AppPreferences
import tellania.TellaNiaViewModel
import app.image.ImageUtils
import com.bumptech.glide.Glide

class GoalWithLastHolder(
    private val binding: GoalBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(goal: Goal, model: TellaNiaViewModel, isLastElement: Boolean) {
        // A null goalProperties or title shows an empty title rather than leaving a recycled row's
        // old text.
        binding.title.text = goal.goalProperties?.title ?: ""

        val icon = goal.goalProperties?.icon
        if(icon != null && !icon.isBlank()){
            ImageUtils.apply {
                loadImageInto(
                    binding.root.context,
                    binding.icon,
                    icon.normalizeUrl()
                )
            }
        } else {
            // Cancelling the pending Glide load and nulling the drawable stops a recycled row from
            // keeping the previous goal's icon.
            Glide.with(binding.icon).clear(binding.icon)
            binding.icon.setImageDrawable(null)
        }

        // With isLastElement true the divider is GONE, so the last row has no line below it and
        // reserves no space for one.
        binding.divider.visibility = if (isLastElement) View.GONE else View.VISIBLE

        binding.root.setOnClickListener {

            // Only a goal other than the currently selected one is posted and tracked
            if (goal.goalId != AppPreferences.getSelectedGoalId()) {
                model.postSelectedGoal(goal.goalId)
                EventBus.getDefault().post(
                    goal.let {
                        EventTellaNiaItemClicked(it)
                    }
                )

                // An absent title is tracked as "", so the duration and thumbnail URL become
                // "ZalteTiaExam~".
                val builder = buildAnalyticsEvent(goal.goalProperties?.title ?: "")
                Analytics.trackEvent(SelectScreenClickEvent(builder), itemView.context)
            }

            // This runs whether or not the goal changed. Tapping the already selected goal still
            // closes YourGoalsActivity or QualeRixActivity without posting an event.
            when (it.context) {
                is YourGoalsActivity -> {
                    (it.context as? BaseActivity)?.finish()
                }
                is QualeRixActivity -> {
                    (it.context as? BaseActivity)?.apply {
                        // Both branches end the host the same way. as? yields null for a host that
                        // is not a BaseActivity, and that host is then left open.
                        finish()
                    }
                }
            }
        }
    }
    /**
     * For the title "SSC", duration and thumbnail URL become "ZalteTiaExam~SSC". Video id and
     * URL are fixed.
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
        val layoutRes: Int = R.layout.item_sub_pre_super_landing_goal

        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalWithLastHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as GoalBaseBinding

            return GoalWithLastHolder(binding)
        }
    }
}
