/*
 * Shows a list of subject sections in a RecyclerView. Every row uses one holder type made by
 * SubjectFilterViewHolder.create. Binding casts each item to UnpurchasedFilteredSubjectSections
 * and passes it to the holder, together with its position and the demo, course, progress, purchase
 * and goal values fixed in the constructor. Lists are submitted through ListAdapter and diffed
 * with SectionDiffCallback.
 */
package coursesections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.subjectfilter.SubjectFilterViewHolder
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections

class CourseSectionAdapter(
    private var sectionContainingDemo: ArrayList<String>,
    private var activity: FragmentActivity,
    private var courseResponse: CourseResponse,
    private var percentageCompleted: ArrayList<Pair<String, Int>>,
    private var isFreeDemo: Boolean,
    private var isPurchased: Boolean,
    private var goalId: String,
    private var goalTitle: String

) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are typed Any, so binding any other kind of item throws ClassCastException here.
        val unpurchasedFilteredSubjectSections = getItem(position) as UnpurchasedFilteredSubjectSections
        (holder as SubjectFilterViewHolder).bindSubjectSection(
            unpurchasedFilteredSubjectSections,
            position,
            sectionContainingDemo,
            activity,
            courseResponse,
            percentageCompleted,
            isFreeDemo,
            isPurchased,
            goalId,
            goalTitle
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SubjectFilterViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
