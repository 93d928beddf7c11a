/*
 * Shows a course's overview items in a vertical RecyclerView fed by the hosting CourseActivity's
 * courseOverview LiveData. onActivityCreated reads the demo flag before initViews sets the layout
 * manager and starts observing, so the flag is in place when the first overview builds the
 * adapter. onDestroyView clears the adapter, so a recreated view builds a new one with a fresh
 * decoration.
 */
package courseoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.overview.CourseOverview

class CourseOverviewFragment : BaseFragment() {

    private var hasDemo = false
    private var adapter: CourseOverviewAdapter? = null

    /**
     * The flag changes only when the key is present; otherwise the value from setHasDemo or the
     * default false stays.
     */
    private fun readDemoArgument() {
        if (arguments?.containsKey(demoArgKey) == true) {
            setHasDemo(requireArguments().getBoolean(demoArgKey, false))
        }
    }

    /**
     * Values that are not a CourseOverview, including null, are ignored.
     */
    private fun onOverviewChanged(o: Any?) {
        if (o is CourseOverview) {
            showOverview(o)
        }
    }

    /**
     * The adapter is built once per view; later overview emissions are dropped, and the decoration is added
     * only once for the same reason.
     */
    private fun showOverview(overview: CourseOverview) {
        if (adapter == null) {
            adapter = CourseOverviewAdapter(hasDemo)
            adapter?.submitList(overview.items)
            requireView().findViewById<RecyclerView>(ViewIds.courseOverviewRV)
                .addItemDecoration(SpacingItemDecoration(requireContext()))
            requireView().findViewById<RecyclerView>(ViewIds.courseOverviewRV).adapter = adapter
        }
    }

    private fun initRV() {
        requireView().findViewById<RecyclerView>(ViewIds.courseOverviewRV).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    fun setHasDemo(demo: Boolean) {
        this.hasDemo = demo
    }

    /**
     * The cast requires the host to be a CourseActivity and throws otherwise; observing with
     * viewLifecycleOwner stops updates once the view is destroyed.
     */
    fun initViews() {
        initRV()
        (activity as CourseActivity).courseViewModel.courseOverview.observe(viewLifecycleOwner) { o: Any? ->
            onOverviewChanged(o)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        readDemoArgument()
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Whatever the base class returns is discarded; the inflated fragment_course_overview
        // layout, not attached to the container, is always the result.
        return super.onCreateView(inflater, container, savedInstanceState).let {
            return inflater.inflate(R.layout.fragment_course_overview, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    companion object {
        /**
         * The key callers use in the bundle passed to newInstance to carry the demo flag.
         */
        private var demoArgKey: String = "has_demo"

        fun getDemoArgKey(): String {
            return demoArgKey
        }

        fun newInstance(bundle: Bundle) =
            CourseOverviewFragment().apply {
                arguments = bundle
            }
    }
}
