/*
 * Shows one block of tagged courses as two nested lists: a horizontal tag filter row and a
 * vertical course list. bind creates both inner adapters and layout managers only on the first
 * call. On each call it refills the shared courses list from item.classes and resubmits it. Enroll
 * and unenroll results from the view model flow back through observers into updateCourse, which
 * patches the same courses list in place by position, so bind must run before any status arrives.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.ui.CategorySpacingDecoration
import app.databinding.CoursesListBaseBinding
import app.spacing.GalraVelCourseViewModel
import app.toast.toLiveData
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.tb_super.R

class AllCoursesWithTagsViewHolder(private val binding: CoursesListBaseBinding): RecyclerView.ViewHolder(binding.root) {
    lateinit var coursesAdapter: SuperCoursesAdapter
    lateinit var filtersAdapter: TagStatsAdapter
    /**
     * Reused for both inner lists; after the first bind it holds the horizontal filter manager.
     */
    private  var layoutManager : SmoothScrollLayoutManager? = null
    /**
     * Last lifecycle owner that observers were registered with; bind compares against it by
     * identity.
     */
    private var statusOwner: LifecycleOwner? = null
    /**
     * Backing list handed to coursesAdapter; updateCourse writes into it at the positions the
     * adapter shows.
     */
    val courses: MutableList<Any> = mutableListOf()

    fun bind(
        item: AllCoursesWithTags,
        clickListener: GalraVelCourseViewModel,
        lifecycleOwner: LifecycleOwner,
        goalId:String,
        goalTitle: String,
        childFragmentManager: FragmentManager
    ) {
        // Adapters are built once per holder, so the goalId, goalTitle and fragment manager from
        // the first bind stay in use after the holder is rebound.
        if(!this::coursesAdapter.isInitialized){
            var courseRecyclerView = binding.coursesRv.adapter

            coursesAdapter = SuperCoursesAdapter(clickListener, goalId, goalTitle, childFragmentManager)
            layoutManager = SmoothScrollLayoutManager(binding.coursesRv.context, RecyclerView.VERTICAL, false)
            layoutManager!!.orientation = RecyclerView.VERTICAL
            binding.coursesRv.layoutManager = layoutManager
            binding.coursesRv.adapter = courseRecyclerView
            binding.coursesRv.adapter = coursesAdapter
        }
        if(!this::filtersAdapter.isInitialized){
            val filterRecyclerView = binding.filterRv.adapter

            filtersAdapter = TagStatsAdapter(clickListener, "classes")
            layoutManager = SmoothScrollLayoutManager(binding.filterRv.context,RecyclerView.HORIZONTAL, false)
            layoutManager!!.orientation = RecyclerView.HORIZONTAL
            binding.filterRv.layoutManager = layoutManager
            binding.filterRv.adapter = filterRecyclerView
            binding.filterRv.adapter = filtersAdapter
            binding.filterRv.addItemDecoration(CategorySpacingDecoration(context = binding.filterRv.context))
        }
        binding.filterRv.itemAnimator = null
        filtersAdapter.submitList(null)

        courses.clear()
        // A null or empty classes list hides the course list and leaves courses empty.
        if (item.classes.isNullOrEmpty()) {
            binding.coursesRv.visibility = View.GONE
        } else {
            binding.coursesRv.visibility = View.VISIBLE
            item.classes?.let { courses.addAll(it) }
        }
        binding.coursesRv.itemAnimator = null
        // courses is the same list object each time, so the adapter is first cleared with null;
        // submitting the list afterwards is then taken as a new list instead of being skipped as
        // unchanged.
        coursesAdapter.submitList(null);
        coursesAdapter.submitList(courses);
        filtersAdapter.notifyDataSetChanged()
        coursesAdapter.notifyDataSetChanged()
        // Observers are added once per lifecycle owner, so a rebound holder reacts to each status
        // change once.
        if (statusOwner !== lifecycleOwner) {
            statusOwner = lifecycleOwner
            clickListener.enrollStatus.toLiveData().observe(lifecycleOwner) {
                updateCourse(it, clickListener)
            }

            clickListener.unenrollStatus.toLiveData().observe(lifecycleOwner) {
                updateCourse(it, clickListener)
            }
        }
    }

    // Replaces the course at the reported position once its enroll state has changed
    fun updateCourse(item: Pair<PerticularSuperCoursesDetails?, Int>, model : GalraVelCourseViewModel) {
        val course: PerticularSuperCoursesDetails? = item.first
        val position = item.second
        if(course == null) return;
        position.let{
            // Positions outside the list are ignored; with three courses, position 3 or -1 changes
            // nothing.
            if(position < 0 || position > courses.size -1) return@let
            courses[position] = course
            binding.coursesRv.itemAnimator = null
            coursesAdapter?.submitList(courses);
            // The list object is the one already submitted, so this call is what redraws the
            // changed row.
            coursesAdapter?.notifyItemChanged(position)
            model.setEmptyStateShown(false)
        }

    }
    companion object {
        /**
         * Also serves as the view type that the adapters use to pick this holder.
         */
        private val layoutRes: Int = R.layout.item_super_all_courses_landing

        val LayoutRes: Int
            get() = layoutRes
        fun create(inflater: LayoutInflater, parent: ViewGroup): AllCoursesWithTagsViewHolder {
            val binding = DataBindingUtil.inflate<CoursesListBaseBinding>(inflater, LayoutRes, parent, false)
            return AllCoursesWithTagsViewHolder(binding)
        }
    }
}
