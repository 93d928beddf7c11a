/*
 * Binds one TodayLiveClasses item into a reusable course card and opens a lesson or video screen
 * when the card is tapped. The bound card shows the module name, a thumbnail, a date tag, an
 * activity count or play icon, and an instructor and subject line. The date tag's text and style
 * depend on whether the class is live now, was live, or has a valid future start time. Because
 * holders are recycled, bind rewrites visibility, text and background on every call, and later
 * steps overwrite what earlier steps set. The companion's create inflates the layout with data
 * binding and wraps it in a holder, after which bind runs for each item shown in it.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import app.databinding5.CourseCardBinding2
import app.image.setThrottledClickListener as setSafeClickListener

class LiveClassViewHolder(val binding: CourseCardBinding2) : RecyclerView.ViewHolder(binding.root){
    fun bind(item : TodayLiveClasses){
        binding.timeTv.text = item.moduleName

        // With an empty URL nothing is loaded, so iconIv is cleared of any image from the item
        // this holder was last bound to.
        if (item.thumbnailUrl.isNotEmpty())
            Glide.with(itemView.context).load(item.thumbnailUrl).into(binding.iconIv)
        else
            Glide.with(itemView.context).clear(binding.iconIv)

        // The first true branch wins, so liveNow takes priority over wasLive, and wasLive takes
        // priority over a valid start time. For example, an item with both liveNow and wasLive set
        // shows "Live Now".
        when{
            item.liveNow -> {
                // This branch sets no visibility. The wasLive-and-isLesson check further down
                // makes dateTv visible here.
                binding.dateTv.text = "Live Now"
                binding.dateTv.setBackgroundColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.red))
                binding.dateTv.setTextColor(ContextCompat.getColor(itemView.context, com.dornerio.tbapp.resource_module.R.color.white))
            }
            item.wasLive -> {
                // A past lesson gets no text here, because the check after this when hides dateTv
                // for it.
                if (!item.isLesson) {
                    binding.dateTv.visibility = View.VISIBLE
                    binding.dateTv.text = "Was live at ${Common.formatDisplayDate(item.startTime)}"
                    binding.dateTv.setTextColor(ContextCompat.getColor(itemView.context,com.dornerio.tbapp.resource_module.R.color.gray_600))
                    binding.dateTv.background = ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag)
                }
            }

            // Reached only when neither liveNow nor wasLive is set; with an invalid start time the
            // else branch empties dateTv so nothing from a previous bind remains on the recycled view.
            AppUtils.isValidDate(item.startTime) -> {
                // Rescheduled times are formatted with AppUtils.formatDateTime, while the other
                // date texts use Common.formatDisplayDate.
                if (item.isResheduled)
                    binding.dateTv.text = "Rescheduled to: ${AppUtils.formatDateTime(item.startTime)}"
                else
                    binding.dateTv.text = "Live at ${Common.formatDisplayDate(item.startTime)}"

                binding.dateTv.setTextColor(ContextCompat.getColor(itemView.context,com.dornerio.tbapp.resource_module.R.color.red))
                binding.dateTv.background = ContextCompat.getDrawable(itemView.context,com.dornerio.tbapp.resource_module.R.drawable.bg_red_border)
                // This visibility is not final, because the activity block and the reschedule
                // check below both set titleTv again.
                binding.titleTv.visibility = View.INVISIBLE
                binding.dateTv.visibility = View.VISIBLE
            }
            else -> {
                binding.dateTv.text = ""
                binding.dateTv.background = null
            }
        }

        // Only lessons with at least one activity show a count instead of a play icon. For
        // example, activityCount 1 gives "1 Activity" and 3 gives "3 Activities". A lesson with 0
        // activities gets the video styling.
        if ((item.isLesson || item.isLiveLesson) && item.activityCount > 0) {
            val strActivity = if (item.activityCount == 1) "Activity" else "Activities"
            binding.titleTv.text = "${item.activityCount} $strActivity"
            binding.iconIv.background =
                ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_lessons_thumbnail)
            binding.arrowIv.visibility = View.GONE
            binding.titleTv.visibility = View.VISIBLE
        } else {
            binding.iconIv.background =
                ContextCompat.getDrawable(itemView.context, com.dornerio.tbapp.resource_module.R.drawable.bg_video_thumb)
            binding.arrowIv.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.ic_video_play_button
                )
            )
            binding.arrowIv.visibility = View.VISIBLE
            binding.titleTv.visibility = View.INVISIBLE
        }
        // Runs after the date when, so it overrides any dateTv visibility that was set there.
        if(item.wasLive && item.isLesson){
            binding.dateTv.visibility = View.GONE
        }
        else {
            binding.dateTv.visibility = View.VISIBLE
        }
        binding.subtitleTv.visibility = View.VISIBLE
        when {
            // The four branches cover every combination of subject tag and instructor. Only the
            // empty-empty case hides subtitleTv; it is made visible again before each rebind.
            item.isSubjectTagAvailable && TextUtils.isEmpty(item.instructor) ->{
                binding.subtitleTv.text = item.subjectTag
            }
            item.instructor.isEmpty() && !item.isSubjectTagAvailable -> {
                binding.subtitleTv.visibility = View.INVISIBLE
            }
            item.instructor.isNotEmpty() && !item.isSubjectTagAvailable -> {
                binding.subtitleTv.text = "By ${item.instructor}"
            }
            item.isSubjectTagAvailable && item.instructor.isNotEmpty() -> {
                binding.subtitleTv.text = "By ${item.instructor} | ${item.subjectTag}"
            }
        }
        // This is the last write to titleTv, so it decides the final visibility. For example,
        // isResheduled true with liveNow and wasLive false gives INVISIBLE, even when the activity
        // branch had just made it VISIBLE.
        if (!item.isResheduled || item.liveNow || item.wasLive)
            binding.titleTv.visibility = View.VISIBLE
        else
            binding.titleTv.visibility = View.INVISIBLE

        // The listener is replaced on every bind and captures the current item, so a recycled card
        // opens the item it now shows.
        binding.cardView.setSafeClickListener {
            // Lessons and live lessons open LessonsExploreActivity with only the course and module
            // ids. Everything else opens CourseVideoActivity with courseName passed as both course
            // and product name and shouldShow false.
            if (item.isLesson || item.isLiveLesson) {
                LessonsExploreActivity.launch(
                    itemView.context,
                    item.courseId,
                    item.moduleId
                )
            } else
                CourseVideoActivity.launch(
                    itemView.context,
                    courseId = item.courseId,
                    moduleId = item.moduleId,
                    shouldShow = false,
                    null,
                    courseName = item.courseName,
                    sectionId = item.sectionId,
                    productName = item.courseName,
                    null
                )

        }
    }
    companion object{
        /**
         * Layout resource inflated by create. It must contain the views that CourseCardBinding2
         * expects.
         */
        val TODAY_LIVE_CLASSES = R.layout.item_today_live_classes

        fun create(inflater: LayoutInflater, parent: ViewGroup): LiveClassViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself, and
            // attaching here would add the view twice.
            val binding = DataBindingUtil.inflate<CourseCardBinding2>(
                inflater,
                TODAY_LIVE_CLASSES,
                parent,
                false
            )

            return LiveClassViewHolder(binding)
        }
    }
}
