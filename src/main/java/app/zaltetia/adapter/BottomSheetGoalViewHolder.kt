/*
 * Renders one selectable goal row in a bottom sheet. Its radio button is checked when the goal's
 * id matches the view model's current goalId. Tapping the row checks it, hands the goalId to the
 * view model, logs an analytics event and posts an EventTellaNiaItemClicked on the default
 * EventBus. Rows come from Factory.create, which inflates the item layout without attaching it to
 * the parent, because RecyclerView attaches the row itself.
 */
package app.zaltetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.QuestionSummary
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreEvent
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import de.greenrobot.event.EventBus
import tellania.TellaNiaViewModel
import superbinding.LayoutGoalsBottomSheetItemBinding

class BottomSheetGoalViewHolder(private val binding : LayoutGoalsBottomSheetItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(goalResponseData: Goal, model : TellaNiaViewModel)
    {
        // The checked state is set on every bind because holders are recycled; otherwise a reused
        // row would keep the previous goal's checked state.
        binding.goalsRb.isChecked = (goalResponseData.goalId ==  model.goalId)
        binding.goalHeading.text = goalResponseData.goalProperties?.title
        binding.root.setOnClickListener {
            binding.goalsRb.isChecked = true
            model.postSelectedGoal(goalResponseData.goalId)
            // The analytics event is skipped when the goal has no properties or no title, but the
            // view model update and the EventBus post still happen.
            goalResponseData.goalProperties?.title?.also {
                trackGoalChanged(it, "GoalChanged", it, "0", binding.root.context)
            }
            EventBus.getDefault().post(EventTellaNiaItemClicked(goalResponseData))
        }
    }


    /**
     * Fills a QuestionSummary with goal-change data: msg goes into questionId and cycle into
     * difficulty. The click handler passes the title both as tittle and as subject, and "0" as
     * cycle.
     */
    private fun trackGoalChanged(tittle: String, msg: String, subject: String, cycle: String,context : Context) {
        val data = QuestionSummary()
        data.questionId = msg
        data.subject = subject
        data.title = "ZalteTiaExam~${tittle}"
        data.topic = "UnEnrolled"
        data.difficulty = cycle

        Analytics.trackEvent(ZaltetiaExploreEvent(data),context)
    }
    companion object Factory {
        private val layoutRes = R.layout.layout_goals_bottom_sheet_item

        fun create(inflater : LayoutInflater, parent : ViewGroup) : BottomSheetGoalViewHolder {
            val binding = DataBindingUtil.inflate<LayoutGoalsBottomSheetItemBinding>(
                inflater, getLayoutRes(), parent, false
            )
            return BottomSheetGoalViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes
    }
}
