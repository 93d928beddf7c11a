/*
 * Fills the "continue where you left off" card from the current activity and builds a
 * SelvoLiaModuleBundle that the ModuleClickListener receives on tap. The section label, module
 * title, icon, subtitle and click tag are set from the activity, with the icon, subtitle and tag
 * picked by an exact match on moduleType. bind returns early when there is no current activity or
 * its moduleId is null or empty. In that case the views keep whatever an earlier bind set, and no
 * click listener is attached. create inflates item_continue_where_left through data binding
 * without attaching it to the parent.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import listeners.ModuleClickListener
import app.download4.CourseItemFormatter
import app.databinding5.ImageTextBinding4

class ContinueWhereLeftViewHolder(val binding: ImageTextBinding4) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: CurrentActivityData,
        clickListener: ModuleClickListener,
        resources: Resources,
        course_id: String? = null,
        course_name: String? = null
    ) {

        // Stops binding when the data or its current activity is absent.
        val current_activity = item.data?.currentActivity ?: return
        if(current_activity?.moduleId.isNullOrEmpty())
            return

        val param = SelvoLiaModuleBundle()
        param.courseId = course_id
        param.courseName = course_name


        param.moduleId = current_activity?.moduleId
        param.moduleName = current_activity?.moduleName
        // Every bundle built here is marked premium and active, whatever the activity data says.
        param.isPremium = true
        param.isActive = true

        // typeText is shown only when there is a section name.
        if (!current_activity?.sectionName.isNullOrEmpty() && current_activity!!.sectionName?.isNotEmpty()!!) {
            binding.typeText.text = "${current_activity?.sectionName} | "
            binding.typeText.visibility = View.VISIBLE
        } else {
            binding.typeText.visibility = View.GONE
        }
        // Cleared first because ViewHolders are reused; types that set no subtitle would otherwise
        // show text from an earlier item.
        binding.titleText.text = ""
        // A null moduleName leaves the previous title in place.
        if (current_activity?.moduleName != null) {
            binding.quizTitleTv.text = current_activity.moduleName
        }

        if (current_activity?.sectionId != null) {
            param.sectionId = current_activity.sectionId
        }

        if (current_activity?.sectionName != null) {
            param.sectionName = current_activity.sectionName
        }

        param.courseId = course_id
        param.isPremium = true
        param.isActive = true


        when {
            // Matching is case-sensitive; a moduleType not listed leaves the icon and clickTag
            // unchanged and the title text empty.
            current_activity?.moduleType.equals("Quiz", ignoreCase = false) -> {

                // For a quiz with a next course, the bundle targets that course. The course passed
                // in is kept as secondCourseId. For example, with course_id "A" and next course
                // "B", courseId becomes "B" and secondCourseId "A".
                if (current_activity?.nextCourse !=null && current_activity?.nextCourse?.id !=null){

                    param.courseId = current_activity?.nextCourse?.id
                    param.courseName = current_activity?.nextCourse?.name
                    if (course_id != null) {
                        param.secondCourseId = course_id
                    }
                }

                binding.imageView7.setImageResource(R.drawable.ic_quiz_outline)
                // The question count becomes the subtitle, e.g. 20 questions shows "20 Qs".
                binding.titleText.text = "${current_activity?.totalQuestions} Qs"
                param.clickTag = CourseItemFormatter.quizTag()
            }
            current_activity?.moduleType.equals(
                "Notes",
                ignoreCase = false
            ) -> {
                // External and internal notes differ only in icon; both use the notes click tag.
                if(current_activity?.isExternal == true){
                    binding.imageView7.setImageResource(R.drawable.ic_spot_icons)
                    param.clickTag = CourseItemFormatter.notesTag()
                }else {
                    binding.imageView7.setImageResource(R.drawable.ic_notes_outline)
                    param.clickTag = CourseItemFormatter.notesTag()
                }
            }
            current_activity?.moduleType.equals(
                "CodingProblem",
                ignoreCase = false
            ) -> {
                // Coding problems reuse the notes click tag with their own icon.
                binding.imageView7.setImageResource(R.drawable.coding_icon_code)
                param.clickTag = CourseItemFormatter.notesTag()
            }
            current_activity?.moduleType.equals(
                "Test",
                ignoreCase = false
            ) -> {
                binding.imageView7.setImageResource(R.drawable.ic_test_outline)
                binding.titleText.text = "${current_activity?.totalQuestions} Qs"
                param.clickTag = CourseItemFormatter.testTag()
            }
            current_activity?.moduleType.equals(
                "Practice",
                ignoreCase = false
            ) -> {
                binding.imageView7.setImageResource(R.drawable.ic_practice_outline)
                binding.titleText.text = "${current_activity?.totalQuestions} Qs"
                param.clickTag = CourseItemFormatter.practiceTag()
            }
            current_activity?.moduleType.equals(
                "Video",
                ignoreCase = false
            ) -> {
                binding.imageView7.setImageResource(R.drawable.ic_video_outline)
                // The subtitle is the activity's duration as formatted by CourseItemFormatter with
                // the given resources.
                val duration: CharSequence? =
                    CourseItemFormatter.durationText(resources, current_activity.duration)
                binding.titleText.text = duration.toString()
                param.clickTag = CourseItemFormatter.videoTag()
            }
            current_activity?.moduleType.equals(
                "Live Class",
                ignoreCase = false
            ) -> {
                // Live and doubt classes share the video icon and duration subtitle but get their
                // own click tags.
                binding.imageView7.setImageResource(R.drawable.ic_video_outline)
                val duration: CharSequence? =
                    CourseItemFormatter.durationText(resources, current_activity.duration)
                binding.titleText.text = duration.toString()
                param.clickTag = CourseItemFormatter.liveClassTag()
            }
            current_activity?.moduleType.equals(
                "Doubt Class",
                ignoreCase = false
            ) -> {
                binding.imageView7.setImageResource(R.drawable.ic_video_outline)
                val duration: CharSequence? =
                    CourseItemFormatter.durationText(resources, current_activity.duration)
                binding.titleText.text = duration.toString()
                param.clickTag = CourseItemFormatter.doubtClassTag()
            }
            current_activity?.moduleType.equals("Lesson", false) -> {
                binding.imageView7.setImageResource(R.drawable.ic_lesson_item)
                // A missing count is treated as 0. For example, 3 of 8 done shows "3/8
                // Activities", and no data shows "0/0 Activities".
                val modulesCompleted: Int = (current_activity?.modulesComplete ?: 0).toInt()
                val totalModules: Int = (current_activity?.totalModules ?: 0).toInt()
                binding.titleText.text = "$modulesCompleted/$totalModules Activities"
                param.clickTag = CourseItemFormatter.lessonTag()
            }
        }

        // The listener captures the bundle built in this call; each bind replaces it with a new
        // one.
        binding.rootLayout.setOnClickListener {

            clickListener.onModuleClicked(param)
        }
    }

    companion object {

        val CONTINUE_RV = R.layout.item_continue_where_left;

        /**
         * Inflates with attachToParent false, since the RecyclerView adds the item view itself.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup): ContinueWhereLeftViewHolder {
            val binding = DataBindingUtil.inflate<ImageTextBinding4>(
                inflater,
                ContinueWhereLeftViewHolder.CONTINUE_RV,
                parent,
                false
            )
            return ContinueWhereLeftViewHolder(binding)
        }
    }
}
