/*
 * Shows a mixed list of course detail items in a RecyclerView and picks each row's kind from the
 * item's class. getItemViewType maps the item's type to a layout id, and onCreateViewHolder maps
 * that id back to a holder. onBindViewHolder then casts the item to the type that holder expects
 * and binds it with the settings given to the constructor. All three methods must stay in step
 * when a row kind is added, and list updates are diffed with ObjectDiffCallback.
 */
package app.velvira

import analytics.attributes.CourseTabState
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.velvira.ui.CourseItemListener
import app.velvira.ui.VelviRaViewHolder
import app.curriculum.CurriculumSelectionViewHolder
import app.course.viewholders.ClassFeatureViewHolder
import app.course.viewholders.CalveDexPointerViewHolder
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.select.R
import lorsarix.FacultyViewHolder
import lorsarix.PitchesViewHolder

class CourseDetailAdapter(
    private val iVideoSelectClickListener: CourseItemListener,
    private val context: Context,
    private val courseId: String,
    private val courseName: String,
    private val useAltLayout: Boolean,
    private val attributes: CourseTabState,
    private val sharedViewModel: SyriLinSharedViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ObjectDiffCallback()) {


    /**
     * Made public so that code outside the adapter can read the item at a given position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item class not listed here gets 0, and no branch in onCreateViewHolder handles that
        // value.
        return when (val item = getItem(position)) {
            is CurriculumAndSelection -> R.layout.tbselect_download_curriculum_item
            is VelviRaInfo -> VelviRaViewHolder.getLayoutId()
            is CalveDexDetailPointerData -> R.layout.skill_academy_course_pointer_parent
            is ClassFeature -> R.layout.course_selling_course_overview
            is SyriLinFacultyListItem -> FacultyViewHolder.layoutId
            is SyriLinPitchesItem -> PitchesViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Dispatch goes by holder class, so each cast depends on getItemViewType having given
            // this position's item the layout that created this holder.
            holder is ClassFeatureViewHolder -> holder.bind(item as ClassFeature)
            // Curriculum rows always get the course id, the course name and the tab state, and
            // tracking is always turned on.
            holder is CurriculumSelectionViewHolder -> holder.bind(
                item = item as CurriculumAndSelection,
                courseId = courseId,
                courseName = courseName,
                shouldTrack = true,
                tab = attributes,
            )
            holder is VelviRaViewHolder -> holder.bind(
                listener = iVideoSelectClickListener,
                velviRaInfo = item as VelviRaInfo,
                hideTag = useAltLayout,
            )
            holder is CalveDexPointerViewHolder -> holder.bind(item as CalveDexDetailPointerData)
            holder is FacultyViewHolder -> holder.bind(item as SyriLinFacultyListItem,
                sharedViewModel,
                true,)
            holder is PitchesViewHolder ->{
                val pitchesItem = item as SyriLinPitchesItem
                // The list item itself is changed so that its join button stays hidden before it
                // is bound.
                pitchesItem.showJoinButton = false
                holder.bind(pitchesItem, sharedViewModel,false,true)}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
           R.layout.course_selling_course_overview -> viewHolder =
                ClassFeatureViewHolder.create(inflater, parent)
            R.layout.tbselect_download_curriculum_item -> viewHolder =
                CurriculumSelectionViewHolder.create(inflater, parent, context)
            VelviRaViewHolder.getLayoutId() -> viewHolder =
                VelviRaViewHolder.create(inflater, parent, context)
            FacultyViewHolder.layoutId ->
                viewHolder = FacultyViewHolder.create(inflater, parent)
            PitchesViewHolder.getLayoutId() ->
                viewHolder = PitchesViewHolder.create(inflater, parent)
            R.layout.skill_academy_course_pointer_parent ->
                viewHolder = CalveDexPointerViewHolder.create(inflater, parent)
        }

        // Throws if viewType matched none of the branches above, for example 0 from an unlisted
        // item class.
        return viewHolder!!
    }
}
