/*
 * Shows a doubt row whose image and title both open a request-call-back dialog for the doubt's
 * course, passing its id, name and curriculum. create inflates the row layout without attaching it
 * to the parent and keeps the fragment manager that later shows the dialog. bind only wires the
 * two clicks and sets no text or image.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.select.R

class DoubtViewHolder(
    private val parentFragmentManager: FragmentManager,
    private val binding: ImageTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are set again on every bind, so a recycled holder opens the dialog for the doubt
     * it was bound to last.
     */
    fun bind(doubt: Doubt) {

        binding.imageView.setOnClickListener {
            showCallBackDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
        }

        binding.titleText.setOnClickListener {
            showCallBackDialog(doubt.courseId, doubt.courseName, doubt.curriculum)
        }
    }

    /**
     * A null curriculum is passed through to the dialog unchanged.
     */
    private fun showCallBackDialog(courseId: String, courseName: String, curriculum: Curriculum?) {
        RequestCallBackDialogFragment
            .newInstance(
                curriculum = curriculum,
                courseId = courseId,
                courseName = courseName
            )
            .show(parentFragmentManager, "RequestACallBack2DialogFragment")
    }

    companion object {
        fun create(
            parentFragmentManager: FragmentManager,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): DoubtViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextBinding>(
                inflater,
                R.layout.course_selling_dialog_doubt,
                viewGroup,
                false
            )
            return DoubtViewHolder(parentFragmentManager, binding)
        }
    }
}
