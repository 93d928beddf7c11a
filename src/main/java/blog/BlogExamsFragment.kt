/*
 * Shows the blog category list and switches between four exclusive states: progress bar, error
 * container, no-network container and the pull-to-refresh list. The presenter registers itself
 * through setPresenter and then drives the UI: start2 calls setLoading(true), a successful load
 * calls setLoading(false) followed by showCategories, and a failed load calls showLoader or
 * hideLoader depending on connectivity. Pull-to-refresh and both retry buttons route back into
 * start2, and onDestroy stops the presenter so that pending work is dropped.
 */
package blog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.image.AnimationUtils2
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.ui.R

class BlogExamsFragment : BaseFragment(), BlogExamsView, View.OnClickListener {

    /**
     * Set only by setPresenter; because it is lateinit, any use before that call throws, which is
     * why the isInitialized checks below exist.
     */
    private lateinit var blogExamsPresenter: BlogExamsPresenter
    private lateinit var adapter: BlogCategoryAdapter

    /**
     * Despite the name, this shows the error container rather than the progress bar; the presenter
     * calls it when a load fails while the network is available.
     */
    override fun showLoader() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_error_container)
        )
    }

    override fun showCategories(categories: List<BlogCategory>?) {
        // A null list throws here; a fresh adapter and layout manager are set on every call,
        // replacing any previous list.
        adapter = BlogCategoryAdapter(requireContext(), categories!!)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.blogExamsRecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.blogExamsRecyclerView).adapter = adapter
        // Stops the spinner started by a pull-to-refresh gesture.
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).isRefreshing =
            false
    }

    override fun setPresenter(presenter: BlogExamsPresenter) {
        this.blogExamsPresenter = presenter
    }

    /**
     * The presenter checks this before touching the UI, so results that arrive after the fragment
     * is detached are ignored.
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * Despite the name, this shows the no-network container and fades it in.
     */
    override fun hideLoader() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility =
                View.GONE
        AnimationUtils2.fadeInDefault(
            view?.findViewById<View>(R.id.empty_state_no_network_container)
        )
    }

    override fun setLoading(active: Boolean) {
        // start2 passes true before each fetch; a successful load passes false just before
        // showCategories, which reveals the list container.
        if (active) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility =
                View.GONE
            AnimationUtils2.fadeInDefault(
                view?.findViewById<View>(R.id.progress_bar)
            )
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility =
                View.VISIBLE
            AnimationUtils2.fadeInDefault(
                requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container)
            )
        }
    }

    override fun onClick(view: View?) {
        // Both retry buttons share this listener and id, so either one restarts the load.
        if (view?.id == com.dornerio.tbapp.R.id.retry) {
            blogExamsPresenter.start2()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dornerio.tbapp.R.layout.fragment_blog_exams, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against a presenter that was never set; stop disposes the presenter's
        // subscriptions.
        if (this::blogExamsPresenter.isInitialized) {
            blogExamsPresenter.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).setColorSchemeResources(
                com.dornerio.tbapp.analytics.R.color.testbook_blue,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2)
        // A swipe reloads through the same path as the first load.
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).setOnRefreshListener {
            blogExamsPresenter.start2()
        }

        this.view?.findViewById<View>(R.id.empty_state_no_network_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        this.view?.findViewById<View>(R.id.empty_state_error_container)
                ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        // Loading starts here only if the presenter was set before the view was created.
        if (this::blogExamsPresenter.isInitialized) {
            blogExamsPresenter.start2()
        }
    }

    companion object {

        /**
         * Returns a fragment with no arguments; a presenter must still be attached through
         * setPresenter.
         */
        fun newInstance(): BlogExamsFragment {
            return BlogExamsFragment()
        }
    }
}
