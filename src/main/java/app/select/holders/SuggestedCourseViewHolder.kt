/*
 * Renders a suggested course card and opens the course when it is tapped. create inflates the card
 * through data binding and keeps the screen name, which is later passed on to VelviRaActivity.
 * bind fills the title, the logo and the three count texts, then picks a skill-course layout or a
 * regular layout. priceTv is shared: bindLiveClassCount writes it first and bindVideosCount may
 * overwrite it. A tap goes through onCourseClick, which tracks the click through trackCourseClick
 * and buildAnalyticsPayload and then launches the course screen.
 */
package app.select.holders

import analytics.attributes.VideoInfo2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AbstractCourseCardBinding
import app.toast.load
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.resource_module.R as ResourceR

class SuggestedCourseViewHolder(
    private val binding : AbstractCourseCardBinding,
    fm: FragmentManager,
    private val fromScreen:String
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_suggested_course
        fun getLayoutId() = layoutId
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen:String
        ) = SuggestedCourseViewHolder(
            DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false),
            fragmentManager,
            fromScreen
        )

        /**
         * Records the click in analytics and on the EventBus before starting
         * VelviRaActivity, so tracking still fires when the launch leaves this screen.
         */
        private fun onCourseClick(holder : SuggestedCourseViewHolder, course: Course,view:View){
            holder.trackCourseClick(course)
            // course._id identifies the course, and isSkillCourse and the stored fromScreen go
            // with it to the activity.
            VelviRaActivity.startCourse(holder.binding.root.context,course._id,isSkilledCourse = course.isSkillCourse,fromScreen = holder.fromScreen)
        }
    }

    fun bind(course : Course){
        binding.apply {
            subtitleTv.text = course.titles
            titleTv.text =  course.labelData?.label
            val icon = course.courseLogo
            // Without a logo the drawable is cleared, so a recycled card does not keep the
            // previous course's logo.
            if(icon != null) {
                binding.courseLogoIV.load(icon)
            } else {
                binding.courseLogoIV.setImageDrawable(null)
            }
            // The background is read as a resource id.
            course.labelData?.background?.let{
                binding.titleTv.setBackgroundResource(it)
            }
            // The count and description texts are cleared first, so a recycled holder shows none
            // of the previous course's text.
            priceTv.text = ""
            footerTv.text = ""
            ctaTv.text = ""
            descriptionTv?.text = ""
            // The order matters: live classes are written to priceTv before videos, so when both
            // counts are non-zero the videos text wins. Example: 12 live classes and 30 videos
            // leave priceTv as "30+ " followed by the videos label.
            bindNotesCount(notesCount = course.notesCount)
            bindQuestionsCount(questionsCount = course.questionsCount)
            bindLiveClassCount(liveClassCount = course.liveClassCount)
            // A zero video count skips the call, and bindVideosCount would ignore it anyway; a
            // null count still reaches bindVideosCount and is dropped there.
            if(course.videosCount ==0){
                //nothing
            }
            else {
                bindVideosCount(videosCount = course.videosCount)
            }


            // Skill courses hide all three count texts, so counts written above stay hidden, and
            // they show the first feature as a description instead.
            if(course.isSkillCourse) {
                priceTv.setVisibility(View.GONE)
                footerTv.setVisibility(View.GONE)
                ctaTv.setVisibility(View.GONE)
                descriptionTv?.setVisibility(View.VISIBLE)

                val features = course.features
                // With null features descriptionTv stays visible with the empty text set above.
                // An empty list makes it INVISIBLE, so it still takes up
                // space.
                if(features != null) {

                    if (features.size >= 1) {
                        descriptionTv?.text = features[0]
                        descriptionTv?.visibility = View.VISIBLE
                    }else{
                        descriptionTv?.visibility = View.INVISIBLE
                    }
                }
            }
            else{
                // Regular courses show all three texts, even when a zero or null count left one of
                // them empty.
                priceTv.visibility = View.VISIBLE
                footerTv.visibility = View.VISIBLE
                ctaTv.visibility = View.VISIBLE
                descriptionTv?.setVisibility(View.VISIBLE)
            }
            // Each bind replaces the listener, so a tap carries the course from this bind.
            root.setOnClickListener {
                onCourseClick(this@SuggestedCourseViewHolder, course,it)
            }
        }
    }

    /**
     * Zero and null both leave priceTv untouched, and nothing hides it; bind clears its text
     * beforehand. Example: 12 gives "12+ " followed by the live class label.
     */
    private fun bindLiveClassCount(liveClassCount : Int?){
        liveClassCount?.let {
            if(it != 0) {
                binding.priceTv.setText(it.toString() + "+ " + binding.root.context.getString(ResourceR.string.live_class))
                binding.priceTv.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Writes the notes count to ctaTv under the same rules as the live class count: zero or null
     * leaves the text as bind cleared it.
     */
    private fun bindNotesCount(notesCount : Int?){
        notesCount?.let{
            if(it != 0) {
                binding.ctaTv.setText(it.toString() + "+ " + binding.root.context.getString(ResourceR.string.pdf_notes))
                binding.ctaTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Writes the questions count to footerTv under the same zero and null rules.
     */
    private fun bindQuestionsCount(questionsCount : Int?){
        questionsCount?.let{
            if(it != 0) {
                binding.footerTv.setText(it.toString() + "+ " + binding.root.context.getString(ResourceR.string.qs))
                binding.footerTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shares priceTv with bindLiveClassCount, so a non-zero value here replaces the live class
     * text.
     */
    private fun bindVideosCount(videosCount : Int?){
        videosCount?.let{
            if(it != 0) {
                binding.priceTv.setText(it.toString() + "+ " + binding.root.context.getString(ResourceR.string.videos))
                binding.priceTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Packs a course click into the VideoInfo2 fields. The screen name goes into duration and is
     * also joined to the course id with "~". Example: id "c1" and screen "SelectVelviRa" give
     * videoUrl "SelectCourseGlobal~c1" and thumbnailUrl "SelectVelviRa~c1".
     */
    private fun buildAnalyticsPayload(
        courseId: String,
        categoryId: String,
        categoryScreenName: String,
        courseTitle: String
    ): VideoInfo2 {
        return VideoInfo2().apply {
            videoId = "SelectCourseGlobal"
            videoUrl  = "SelectCourseGlobal~$courseId"
            videoTitle  = courseTitle
            duration  = categoryScreenName
            thumbnailUrl  = "$categoryScreenName~$courseId"
        }
    }

    /**
     * Sends the analytics event with a fixed screen name and the course titles as the title. It
     * then posts a SelectExploreEvent on the default EventBus for any registered subscribers.
     */
    private fun trackCourseClick(course: Course) {
        Analytics.trackEvent(
            SelectScreenClickEvent(
                buildAnalyticsPayload(
                    course._id,
                    course.titles,
                    "SelectVelviRa",
                    course.titles
                )
            ),itemView.context
        )
        EventBus.getDefault().post(
            SelectExploreEvent("UpcomingAldeRen", course.titles)
        )
    }
}
