/*
 * Turns one course into a card: bind adds up the counts of the course's live class, video and
 * doubt class features and passes that total, along with the course, its coaching name and the
 * goal data, to setCoursesContent, which fills the binding's compose view. The Factory companion
 * inflates the card layout through data binding, so the adapter can build holders without knowing
 * the layout.
 */
package app.syrilin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ComposeSlotBaseBinding
import app.goal.ui2.setCoursesContent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class CourseCardViewHolder(private val binding: ComposeSlotBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(course : Class, goalResponseData: GoalResponseData, from : String) {
        // Example: features Live Class 3, Video 5 and a Doubt Class with a null count give 8, sent
        // as "8"; other feature types add nothing.
        var featureCount = 0

        course?.classInfo?.classFeature?.features?.forEach {
            if (it.type == "Live Class"){
                featureCount += it.count?:0
            }
            if (it.type == "Video"){
               featureCount += it.count?:0
            }
            if (it.type == "Doubt Class"){
                featureCount += it.count?:0
            }
        }
        setCoursesContent(binding.composeView, course , if(course.coachingName != null) course.coachingName!! else "", goalResponseData, liveClassText = featureCount.toString(), from = from )
    }
            companion object Factory {
            val layoutRes: Int = R.layout.layout_super_landing_course_card

            fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseCardViewHolder {
                return CourseCardViewHolder(
                        DataBindingUtil.inflate(
                                inflater,
                                layoutRes,
                                viewGroup,
                                false
                        )
                )
            }
        }
    }
