/*
 * Binds one lesson row in a nested list, showing its name and reacting to a tap. A tap first
 * records a LessonClickedEvent through Analytics, then tries to open the promoted video screen. It
 * does so by emitting a bundle with the START_PROMOTED_VIDEO_ACTIVITY action through
 * BaseObreDexModule. Which id goes into that bundle depends on whether the lesson belongs to a
 * course or to a faculty member.
 */
package app.recentlyviewed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.ReviewRecord
import app.databinding3.LessonItemBaseBinding
import app.download4.DateFormatUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.LessonClickedEvent
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedLessonData

class LessonViewHolder(
    private val binding: LessonItemBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        lessonData: RecentlyViewedLessonData
    ) {

        binding.courseNameTv.text = lessonData.lessonName

        // Replaced on every bind so the tap acts on this row's lessonData even when the holder is
        // recycled.
        binding.root.setOnClickListener { onItemClicked(lessonData) }

    }

    private fun onItemClicked(
        lessonData: RecentlyViewedLessonData
    ) {
        // Tracking runs before navigation, so a click is recorded even when openPromotedVideo
        // opens nothing.
        trackClick(lessonData, binding.root.context)
        openPromotedVideo(lessonData)
    }

    private fun trackClick(
        lessonData: RecentlyViewedLessonData, context: Context
    ) {
        // isPaid comes from DateFormatUtils.isPaidGoal for the lesson's goal id.
        val isPaid = DateFormatUtils.isPaidGoal(lessonData.goalId)

        val lessonClickRecord = ReviewRecord()
        // Every nullable field is written as "" when missing, so the record never holds null;
        // contentType is always "Video" and page always "Home".
        lessonClickRecord.lessonId = lessonData.lessonId ?: ""
        lessonClickRecord.lessonName = lessonData.lessonName ?: ""
        lessonClickRecord.facultyName = lessonData.facultyName ?: ""
        lessonClickRecord.courseId = lessonData.courseId ?: ""
        lessonClickRecord.courseName = lessonData.courseName ?: ""
        lessonClickRecord.isPaid = isPaid
        lessonClickRecord.contentType = "Video"
        lessonClickRecord.entityName = lessonData.entityName ?: ""
        lessonClickRecord.page = "Home"
        lessonClickRecord.productId = lessonData.productId ?: ""
        lessonClickRecord.productName = lessonData.productName ?: ""
        Analytics.trackEvent(LessonClickedEvent(lessonClickRecord), context)
    }

    private fun openPromotedVideo(
        lessonData: RecentlyViewedLessonData
    ) {
        // A course lesson, with a course id and no faculty id, sends the course id with the
        // "class" type. The null checks here are what the !! below rely on.
        if (lessonData.facultyId == null && lessonData.courseId != null && lessonData.videoId != null) {

            val bundle = PromotedVideoLessonActivityBundle(
                lessonData.goalId,
                lessonData.courseId!!,
                lessonData.videoId!!,
                lessonData.lessonId,
                "class"
            )
            BaseObreDexModule.emitTriple(
                Triple(
                    itemView.context,
                    bundle,
                    BaseObreDexModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY
                )
            )
        } else if (lessonData.courseId == null && lessonData.facultyId != null && lessonData.videoId != null) {
            val bundle = PromotedVideoLessonActivityBundle(
                lessonData.goalId,
                lessonData.facultyId!!,
                lessonData.videoId!!,
                lessonData.lessonId,
                "promotionalEntity"
            )
            BaseObreDexModule.emitTriple(
                Triple(
                    itemView.context,
                    bundle,
                    BaseObreDexModule.ACTIONS.START_PROMOTED_VIDEO_ACTIVITY
                )
            )
        }
    }

    companion object Factory {
        /**
         * The layout id doubles as the view type LessonListAdapter matches on.
         */
        val layoutRes = R.layout.layout_super_recently_viewed_lesson_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): LessonViewHolder {
            val binding =
                DataBindingUtil.inflate<LessonItemBaseBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
                )

            return LessonViewHolder(binding)
        }
    }
}
