/*
 * Shows a message and a button in a recycler row for when no exam is found, with both texts taken
 * from string resources. A click first sets a new RequestExamEvent on the shared view model's
 * examEvent and then opens RequestExamDialog through the hosting activity's fragment manager. Rows
 * come from create, which inflates the layout without attaching it to the parent.
 */
package onboarding2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.resource_module.R
import app.onboarding.NoExamFoundItemBinding
import examrequest.ui.RequestExamDialog
import models.RequestExamEvent
import app.onboarding2.OnboardingSharedViewModel

class NoExamFoundViewHolder(
    context: Context,
    private val binding: NoExamFoundItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun setRequestClickListener(onboardingSharedViewModel: OnboardingSharedViewModel) {
        binding.button.setOnClickListener {
            requestExam(onboardingSharedViewModel)
        }
    }

    private fun requestExam(onboardingV2Fragment: OnboardingSharedViewModel) {
        onboardingV2Fragment.examEvent.value = RequestExamEvent()
        // The item view's context must be an AppCompatActivity; any other context makes this cast
        // throw ClassCastException.
        RequestExamDialog.show((itemView.context as AppCompatActivity)
            .supportFragmentManager)
    }

    fun bind(onboardingSharedViewModel: OnboardingSharedViewModel) {
        binding.message.setText(itemView.context.getString(R.string.could_not_find_exam))
        binding.button.setText(itemView.context.getString(R.string.request_exam))
        // Each bind replaces the earlier click listener, so a recycled row reports to the view
        // model it was bound with last.
        setRequestClickListener(onboardingSharedViewModel)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): NoExamFoundViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself; the parent
            // only supplies layout params.
            val binding = DataBindingUtil.inflate<NoExamFoundItemBinding>(
                inflater,
                com.dornerio.tbapp.onboarding.R.layout.request_new_exam_search_subtitle_item,
                viewGroup,
                false
            )
            return NoExamFoundViewHolder(context, binding)
        }

    }

}
