/*
 * Shows a goal landing feed of mixed items: getItemViewType maps each item's class to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder binds it by checking the
 * holder's class. Headings become score banners, faculty list items become faculty cards, course
 * items become pitch cards and lists become lesson rows. Binding depends on the optional
 * constructor arguments: a faculty card needs goalResponseData and listener, a pitch card needs
 * goalResponseData, and a lesson row needs goalResponseData and facultyData; when one of them is
 * null the holder is left as inflated.
 */
package app.syrilin.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.banner.ScoreBannerViewHolder
import app.courses.ContentDiffCallback
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import lorsarix.FacultyViewHolder

class SyriLinAdapter(
    context: Context, lifecycle: Lifecycle,
    fragmentManager: FragmentManager, private val goalResponseData: GoalResponseData?, val sourceTag : String?, val listener: SyriLinSharedViewModel? = null, private val showHeader: Boolean = true, val facultyData: GoalFacultyData? = null,
    val from: String = ""
) : ListAdapter<Any, RecyclerView.ViewHolder>(ContentDiffCallback()) {

    /**
     * These numbers are the keys shared by getItemViewType and onCreateViewHolder, so a change
     * must be made in both.
     */
    private var facultyViewType = 0
    private val coursesViewType = 1
    private val listViewType = 2
    private val headingViewType = 3

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (currentList.size > 0) {
            // List<*> matches any list whatever its elements, since the element type is erased at
            // runtime; such items are later cast to List<LessonModel>.
            when (getItem(position)){
                is HeadingItemViewType -> {
                 headingViewType
                }
                is SyriLinFacultyListItem -> {
                    facultyViewType
                }
                is SyriLinCoursesItem -> {
                    coursesViewType
                }
                is List<*> -> {
                    listViewType
                }
                else -> -1
            }
        } else {
            // With an empty list the base implementation decides the type.
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FacultyViewHolder) {
            // goalResponseData only gates this branch; the faculty holder gets the item and the
            // listener, with isSuper set.
            goalResponseData?.let {
                listener?.let { it2 ->
                    holder.bind(getItem(position) as SyriLinFacultyListItem, it2, isSuper = true)
                }
            }
        } else if (holder is SuperPitchViewHolder) {
            goalResponseData?.let {
                // showHeader reaches the holder as showCourses.
                holder.bind(getItem(position) as SyriLinCoursesItem, it, sourceTag, showCourses = showHeader, from = from)
            }
        } else if (holder is SuperPitchLessonsViewHolder) {
            goalResponseData?.let { goalData ->
                facultyData?.let { facultyData ->
                    @Suppress("UNCHECKED_CAST") holder.bindLessons(getItem(position) as List<LessonModel>, facultyData, goalData, from = from)
                }
            }
        }
        else if(holder is ScoreBannerViewHolder){
            // The banner binds without any item data.
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            facultyViewType -> {
                FacultyViewHolder.create(inflater, parent)
            }
            coursesViewType -> {
                SuperPitchViewHolder.create(inflater, parent)
            }
            listViewType -> {
                SuperPitchLessonsViewHolder.create(inflater, parent)
            }
            headingViewType ->{
                ScoreBannerViewHolder.create(inflater,parent)
            }
            else ->{
                null
            }
        } as RecyclerView.ViewHolder
    }
}
