/*
 * Renders a single button row. A tap posts a RequestExamEvent on the default EventBus and then
 * opens RequestExamDialog. bind only installs the click listener, and create inflates the layout
 * unattached to the parent.
 */
package onboarding2

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.onboarding.R
import app.onboarding.ExamButtonBaseBinding
import de.greenrobot.event.EventBus
import examrequest.ui.RequestExamDialog
import models.RequestExamEvent

class RequestNewExamViewHolder(
    context: Context,
    private val binding: ExamButtonBaseBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    private fun openRequestDialog() {
        // The event is posted before the context checks, so subscribers are told even when no
        // dialog can be shown.
        EventBus.getDefault().post(RequestExamEvent())
        val context = itemView.context
        // The activity check must come first, because an Activity is also an
        // android.view.ContextThemeWrapper. A wrapper is unwrapped one level and its base context
        // is cast to AppCompatActivity. Any other context shows no dialog.
        if (context is AppCompatActivity) {
            RequestExamDialog.show(context.getSupportFragmentManager())
        } else if (context is ContextThemeWrapper) {
            val appContext = context.getBaseContext()
            RequestExamDialog.show((appContext as AppCompatActivity).getSupportFragmentManager())
        }
    }

    fun bind() {
        binding.button.setOnClickListener { openRequestDialog() }
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): RequestNewExamViewHolder {
            val binding = DataBindingUtil.inflate<ExamButtonBaseBinding>(
                inflater,
                R.layout.request_new_exam_item,
                viewGroup,
                false
            )
            return RequestNewExamViewHolder(context, binding)
        }

    }

}
