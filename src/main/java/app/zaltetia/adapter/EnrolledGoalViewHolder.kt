/*
 * Shows one of the user's goals in an enrolled-goals list, in one of two forms chosen by the
 * Goal's flags. Subscribed goals get a purchased label and no menu icon. Enrolled-only goals get a
 * right icon that opens a remove menu, unless the goal is the current one. Each bind checks the
 * radio button by comparing goal.goalId with the view model's goalId. Tapping the radio button
 * switches goals only when the id differs from AppPreferences.getSelectedGoalId(), and it finishes
 * the hosting BaseActivity either way.
 */
package app.zaltetia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.QuestionSummary
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaExploreEvent
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import de.greenrobot.event.EventBus
import app.goalstate.AppPreferences
import tellania.TellaNiaViewModel
import superbinding.ItemProfileEnrolledCoursesBinding

class EnrolledGoalViewHolder(private val binding: ItemProfileEnrolledCoursesBinding)
    : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_pre_landing_enrolled_goal
        fun create(inflater : LayoutInflater, parent : ViewGroup) : EnrolledGoalViewHolder{
            val binding = DataBindingUtil.inflate<ItemProfileEnrolledCoursesBinding>(
                inflater, getLayoutRes(), parent, false
            )
            return EnrolledGoalViewHolder(binding)
        }

        fun getLayoutRes() = layoutRes
    }

    fun bind(goal : Goal?, viewModel : TellaNiaViewModel) {

        // A null goal returns early, so the recycled row keeps whatever it showed last.
        goal ?: return

        // isSubscribed is tested first, so a goal that is both subscribed and enrolled is shown as
        // subscribed; a goal with neither flag leaves the row's views untouched.
        if(goal.isSubscribed) {
           bindSubscribed(goal, viewModel)
        }
        else if(goal.isEnrolled) {
            bindEnrolled(goal, viewModel)
        }
    }

    private fun bindSubscribed(goal : Goal, viewModel : TellaNiaViewModel){
        binding.goalNameRb.isChecked = goal.goalId == viewModel.goalId
        setIconsVisible(true)
        val goalName = goal.goalProperties?.title ?: ""
        setTitle(goalName)
        bindCardClick(goalName,goal,viewModel)
    }

    private fun bindEnrolled(goal : Goal, viewModel : TellaNiaViewModel) {

        // This shows the right icon and hides the purchased label; the next lines hide the icon
        // again when this is the current goal.
        setIconsVisible(false)

        binding.goalNameRb.isChecked = goal.goalId == viewModel.goalId
        binding.rightIconIv.visibility = if(goal.goalId == viewModel.goalId) View.GONE else View.VISIBLE

        val goalTitle = goal.goalProperties?.title ?: ""

        setTitle(goalTitle)

        bindCardClick(goalTitle,goal,viewModel)

        // The current goal's icon is GONE, so no remove listener is attached for it here.
        if(goal.goalId == viewModel.goalId) {
            return
        }

        bindRightIconClick(goal,viewModel)
    }

    private fun bindCardClick(goalTitle: String,goal : Goal, viewModel: TellaNiaViewModel) {

        binding.goalNameRb.setOnClickListener {

            // The id is compared with the stored preference, not with viewModel.goalId. Tapping
            // the goal that is already stored posts and logs nothing, but the activity still
            // closes.
            if(goal.goalId != AppPreferences.getSelectedGoalId()) {
                viewModel.postSelectedGoal(goal.goalId)
                trackGoalChanged(goalTitle, "GoalChanged", goalTitle, "0",it.context)
                EventBus.getDefault().post(EventTellaNiaItemClicked(goal))
            }
            (it.context as? BaseActivity)?.finish()
        }
    }

    private fun bindRightIconClick(goal : Goal, viewModel: TellaNiaViewModel)
    {
        binding.rightIconIv.setOnClickListener {

            showRemoveMenu(goal.goalId,viewModel)
        }
    }

    private fun setTitle(goalTitle : String){
        binding.goalNameRb.text = goalTitle
    }

    /**
     * When isSubscribed is true the icon is GONE and the label VISIBLE; when false the icon is
     * VISIBLE and the label GONE.
     */
    private fun setIconsVisible(isSubscribed : Boolean) {
        binding.rightIconIv.visibility = if(isSubscribed) View.GONE else View.VISIBLE
        binding.purchasedTv.visibility = if(isSubscribed) View.VISIBLE else View.GONE
    }

    private fun showRemoveMenu(goalId : String, viewModel: TellaNiaViewModel) {
        val ctx = itemView.context
        val popup = PopupMenu(ctx, binding.rightIconIv)
        popup.inflate(R.menu.menu_remove)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_remove -> {
                    // The adapter position is read when the menu item is clicked, not when the
                    // menu opens, so it reflects the row's position at that moment.
                    viewModel.removeEnrolledGoal(goalId, getAbsoluteAdapterPosition())
                }
            }
            // Returning true marks every menu click as handled, including ids other than
            // action_remove.
            true
        }
        popup.show()
    }
    /**
     * The goal-change analytics reuses the question summary fields: the message goes into
     * questionId, the cycle into difficulty, and the title is prefixed with "ZalteTiaExam~".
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
}
