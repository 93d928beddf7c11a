/*
 * A card with a request button that opens a call-back dialog and reports the tap. bind puts a
 * debounced click listener on the button. Each click shows RequestCallBackDialogFragment through
 * the fragment manager given to create, then posts a book-now event if isBookNow is set. It then
 * tracks an analytics click built from the button's label and posts a counselling event and an
 * explore event on the event bus.
 */
package app.select.holders

import analytics.attributes.VideoInfo2
import skillcourse.AttributeClickEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RequestCardBinding
import app.course.viewholders.RequestCallBackDialogFragment
import app.image.UiUtils
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.SelectScreenClickEvent
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus

class RequestCallViewHolder(
    private val binding: RequestCardBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutResId = R.layout.request_a_call
        fun getLayoutResId() = layoutResId

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): RequestCallViewHolder {
            val binding: RequestCardBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), viewGroup, false
            )
            return RequestCallViewHolder(binding, fragmentManager)
        }
    }

    fun bind(curriculum: Curriculum?, courseId: String, courseName: String, pageName: String, isBookNow: Boolean) {
        with(UiUtils) {
            binding.root.findViewById<MaterialButton>(R.id.request_button).setDebouncedClickListener {
                // curriculum, courseId, courseName and isBookNow are captured at bind time and
                // passed to the dialog as they are, a null curriculum included.
                RequestCallBackDialogFragment.newInstance(curriculum, courseId, courseName, isBookNow)
                    .show(getFragmentManager(), "RequestACallBack2DialogFragment")
                // Posted only for the book-now variant. The dialog is shown in both variants.
                if(isBookNow) EventBus.getDefault().post(AttributeClickEvent(eventName = "BookNowClicked"))
                // The button's text is read when it is clicked, not at bind time. It becomes the
                // analytics title and the explore event's label, so changing the button's label
                // changes what is reported.
                Analytics.trackEvent(
                    SelectScreenClickEvent(
                        createAnalyticsEvent(
                            courseId,
                            courseName,
                            "SelectCourseInternal",
                            getBinding().requestButton.text.toString()
                        )
                    ),
                    itemView.context
                )
                // Two separate bus events are posted after the analytics call: one for counselling
                // and one for explore.
                EventBus.getDefault()
                    .post(CounsellingClickEvent("TalkToExpert"))

                EventBus.getDefault()
                    .post(
                        SelectExploreEvent(
                            "Counselling",
                            getBinding().requestButton.text.toString()
                        )
                    )
            }
        }
    }

    fun getBinding(): RequestCardBinding {
        return binding
    }

    fun getFragmentManager(): FragmentManager {
        return fragmentManager
    }

    /**
     * Packs a click into VideoInfo2 fields. For courseId "abc" and section "SelectCourseInternal",
     * it gives videoId "SelectCourse", videoUrl "SelectCourse~abc", duration
     * "SelectCourseInternal" and thumbnailUrl "SelectCourseInternal~abc". The pageName value
     * becomes videoTitle.
     */
    private fun createAnalyticsEvent(
        courseId: String,
        courseName: String,
        section: String,
        pageName: String
    ): VideoInfo2 {
        val videoInfo = VideoInfo2()
        videoInfo.videoId = "SelectCourse"
        videoInfo.videoUrl = "SelectCourse~$courseId"
        videoInfo.videoTitle = pageName
        videoInfo.duration = section
        videoInfo.thumbnailUrl = "$section~$courseId"
        return videoInfo
    }
}
