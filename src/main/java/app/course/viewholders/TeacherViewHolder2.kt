/*
 * Shows one instructor card with three text fields and a photo, and stretches the card to the full
 * width of the list. The companion inflates the layout through data binding, and the context it
 * receives is kept for loading the image in bind.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TeacherBaseBinding
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R
import app.image.UiUtils

class TeacherViewHolder2(private val context: Context, private val binding: TeacherBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(instructor: Instructor) {

        val image = instructor.photo
        binding.teacherNameTv.text = instructor.fullBio
        binding.teacherExperienceTv.text = instructor.shortBio
        binding.teacherDescriptionTv.text = instructor.name
        // With no photo the image view shows the placeholder logo.
        if (image != null) {
            // The dark logo drawable is also passed to the loader along with the photo value.
            UiUtils.loadImageEnsuringScheme(context, binding.teacherImageIv, image, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        } else {
            binding.teacherImageIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
        // This cast needs the card's layout params to be RecyclerView.LayoutParams, which is the
        // case when the card is the item's root view. MATCH_PARENT then widens the card across the
        // list, whatever width the layout gives it.
        val params: RecyclerView.LayoutParams = binding.teacherContainerMcv.layoutParams as RecyclerView.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.teacherContainerMcv.layoutParams = params
    }

    companion object {

        val layoutId = R.layout.tbselect_teachers_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TeacherViewHolder2 {

            val binding = DataBindingUtil.inflate(inflater, layoutId, parent, false) as TeacherBaseBinding
            return TeacherViewHolder2(context, binding)
        }
    }
}
