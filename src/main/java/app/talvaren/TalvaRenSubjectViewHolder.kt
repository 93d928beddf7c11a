/*
 * Shows a subject filter's name with a summary of its non-zero video, practice and notes counts,
 * and sends a tap on the row to the hosting CourseActivity's subject tab for that subject's id.
 * The companion inflates the row layout unattached.
 */
package app.talvaren

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TitleDescBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import app.image.setThrottledClickListener as setDebouncedClick

class TalvaRenSubjectViewHolder(private val binding: TitleDescBinding) :

    RecyclerView.ViewHolder(binding.root) {


    fun bind(item: SubjectFilter) {

          binding.descTv.text = item.name

        // Parts are joined with " . " in fixed order, and a null or non-positive count is left
        // out; for example 12 videos, 0 practice sets and 5 notes give "12 Video Classes . 5
        // Notes".
        var result =""

        // A null count object makes all three values null, leaving the summary empty.
        val video = item.count?.video
        if(video != null && video > 0) {
            result =  video.toString()+ " Video Classes"
         }

        val practice = item.count?.practice
        if(practice != null && practice > 0) {

            result += if(result.isEmpty()) {
                practice.toString()+ " Practice Sets"
            } else {
                " . " + practice + " Practice Sets"
            }
        }

        val notes = item.count?.notes
        if(notes != null && notes > 0) {

            result += if(result.isEmpty()) {
                notes.toString()+ " Notes"
            } else {
                " . " + notes + " Notes"
            }
        }

        // With no counts, the title is cleared, so a recycled holder shows no text from another
        // item.
        if(result.isNotEmpty()) {
            binding.titleTv.text = result
        } else {
            binding.titleTv.text = ""
        }

        // The cast requires the item view's context to be a CourseActivity; the id sent is the one
        // bound last, since each bind replaces the listener.
        binding.root.setDebouncedClick {
            (itemView.context as CourseActivity).showSubjectTab(item.id)
        }

    }

    // static functions, can be invoked on the class
    companion object {

        private val layoutRes: Int = R.layout.item_pass_course_overview_subjects

        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup
        ): TalvaRenSubjectViewHolder {
            val binding = DataBindingUtil.inflate<TitleDescBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )

            return TalvaRenSubjectViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return layoutRes
        }

    }

}
