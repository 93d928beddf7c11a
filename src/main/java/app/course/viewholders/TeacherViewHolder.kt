/*
 * Renders one instructor card in a list of teachers. bind sets the card margins from its position,
 * fills the text fields and shows the video link and divider only when the instructor has a
 * videoId. It loads the photo or a placeholder and posts the Instructor on the default EventBus
 * when the video link is tapped.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TeacherBaseBinding
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import app.image.UiUtils

class TeacherViewHolder(private val context: Context, private val binding: TeacherBaseBinding) : RecyclerView.ViewHolder(binding.root){

    fun bind(instructor: Instructor) {
        // The root's params are mutated and then reassigned below, which makes the view apply the
        // new margins.
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        params.marginEnd = UiUtils.dpToPx(5)

        // The first card gets a 20dp start margin and the others get 10dp. With the 5dp end
        // margin, adjacent cards sit 15dp apart.
        if(layoutPosition == 0){
            params.marginStart = UiUtils.dpToPx(20)
        }else{
            params.marginStart = UiUtils.dpToPx(10)
        }

        binding.root.layoutParams = params
        // The bottom padding of 2 is in pixels, not dp.
        binding.teacherExperienceTv.setPadding(0,0,0,2)

        val avatarUrl = instructor.photo
        binding.teacherNameTv.text = instructor.fullBio
        binding.teacherExperienceTv.text = instructor.shortBio
        binding.teacherDescriptionTv.text = instructor.name
        // INVISIBLE keeps the link's space in the layout, while the divider is removed entirely
        // with GONE.
        binding.testTeacherVideoTv.visibility = if(instructor.videoId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.divider.visibility = if(!instructor.videoId.isNullOrEmpty()) View.VISIBLE else View.GONE
        // With no photo the image view is reset to the placeholder, so a recycled holder does not
        // keep the previous teacher's photo.
        if (avatarUrl != null) UiUtils.loadImageEnsuringScheme(context, binding.teacherImageIv, avatarUrl, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        else binding.teacherImageIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)

        // The listener is set on every bind. When there is no videoId the link is invisible, and
        // an invisible view receives no touches.
        binding.testTeacherVideoTv.setOnClickListener { EventBus.getDefault().post(instructor) }

    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TeacherViewHolder {
            // The view is inflated without attaching it, and the stored context is later used for
            // image loading.
            val binding = DataBindingUtil.inflate<TeacherBaseBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return TeacherViewHolder(
                context,
                binding
            )
        }

        val layoutId: Int = R.layout.tbselect_teachers_item
    }
}
