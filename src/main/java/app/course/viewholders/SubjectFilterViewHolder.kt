/*
 * Shows one subject row with its name and content counts, and opens the course curriculum when
 * tapped. bind sets the click listener, the name and a summary line built by showCounts from the
 * non-zero counts. A tap posts a ViewClickedEvent on EventBus, then launches
 * SelectCourseCurriculumActivity for the subject's course and position. It then reports the click:
 * an AttributeClickEvent on EventBus for the what-will-you-learn section, or a
 * SelectScreenClickEvent through Analytics otherwise.
 */
package app.course.viewholders

import analytics.attributes.VideoInfo2
import skillcourse.AttributeClickEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextImageBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import de.greenrobot.event.EventBus

/**
 * The context passed in is used for plural strings and for launching the activity, while the
 * videos label reads itemView's context.
 */
class SubjectFilterViewHolder(
    private var context: Context,
    private val binding: DualTextImageBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SubjectFilterViewHolder {
            val binding: DualTextImageBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return SubjectFilterViewHolder(context, binding)
        }

        val layoutRes = R.layout.course_selling_item_subject
    }

    fun bind(subjectFilter: SubjectFilter, isWhatWillYouLearnSection: Boolean) {
        setClickListener(subjectFilter, isWhatWillYouLearnSection)
        binding.secondaryTextView.text = subjectFilter.name
        showCounts(subjectFilter)
    }

    /**
     * Each bind replaces the root listener, so a recycled holder acts on the subject it was bound
     * to last.
     */
    fun setClickListener(subjectFilter: SubjectFilter, isWhatWillYouLearnSection: Boolean) {
        binding.root.setOnClickListener {
            onItemClicked(subjectFilter, this, isWhatWillYouLearnSection)
        }
    }

    /**
     * A missing count object or null field counts as 0, and zero entries are left out. For
     * example, video 12, liveClass 0, practice 3 and notes 0 give "12 <videos> . <3 practice
     * modules>". Videos use a plain string, while the others use plurals chosen and formatted by
     * quantity. With no non-zero counts the text is empty.
     */
    private fun showCounts(subject: SubjectFilter) {
        val items = mutableListOf<String>()
        val videos = subject.count?.video?: 0
        if (videos != 0) {
            items += ("${videos} ${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.videos)}")
        }
        val liveClass = subject.count?.liveClass?: 0
        if (liveClass != 0) {
            val textLiveClass = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_live_classes, liveClass, liveClass)
            items += (textLiveClass)
        }
        val practiceModules = subject.count?.practice?: 0
        if (practiceModules != 0) {
            val textPracticeModules = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_practice_modules, practiceModules, practiceModules)
            items += (textPracticeModules)
        }
        val notes = subject.count?.notes?: 0
        if (notes != 0) {
            val textNotes = context.resources.getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.x_notes, notes, notes)
            items += (textNotes)
        }
        binding.primaryTextView.text = items.joinToString(" . ")
    }

    /**
     * Packs click data into VideoInfo2 fields. The id is fixed, the URL is "SelectVelviRa~" plus
     * the course id, and the title is the payment item name. The duration field holds the goal
     * title, and the thumbnail is goal title, "~" and course id; for example, courseId "c1" gives
     * "SelectCourseInternal~c1".
     */
    private fun buildAnalyticsEvent(
        courseId: String,
        courseName: String,
        goalTitle: String,
        paymentItemName: String
    ): VideoInfo2 {
        val videoInfo2 = VideoInfo2()
        videoInfo2.videoId = "SelectVelviRa"
        videoInfo2.videoUrl = "SelectVelviRa~$courseId"
        videoInfo2.videoTitle = paymentItemName
        videoInfo2.duration = goalTitle
        videoInfo2.thumbnailUrl = "$goalTitle~$courseId"

        return videoInfo2
    }

    /**
     * The click event is posted before the activity launch, and the analytics report comes after
     * it. The viewHolder argument is this holder, passed in from setClickListener.
     */
    private fun onItemClicked(subject: SubjectFilter, viewHolder: SubjectFilterViewHolder, isWhatWillYouLearnSection: Boolean) {
        EventBus.getDefault().post(
            ViewClickedEvent(subject)
        )
        SelectCourseCurriculumActivity.launchCourse(
            context = viewHolder.context,
            courseId = subject.courseId,
            setPosition = subject.position,
            courseName = subject.name,
            isSkillCourse = isWhatWillYouLearnSection
        )
        // The section flag chosen in bind decides which of the two reporting paths runs.
        if (isWhatWillYouLearnSection) {
            EventBus.getDefault().post(
                AttributeClickEvent(
                    entityName = "WhatWillYouLearnClicked"
                )
            )
        } else {
            Analytics.trackEvent(
                SelectScreenClickEvent(
                    buildAnalyticsEvent(
                        courseId = subject.courseId,
                        courseName = subject.name,
                        goalTitle = "SelectCourseInternal",
                        paymentItemName = subject.name
                    )
                ),
                viewHolder.itemView.context
            )
        }
    }
}
