/*
 * Hosts the category list screen and switches among four areas: a progress bar, an error
 * container, a no-network container and the pull-to-refresh list. The presenter arrives through
 * attachView and is asked to load on every resume, pull-to-refresh and retry tap. It answers
 * through setLoading, showCategories, showLoader or hideLoader. Each of setLoading, showLoader and
 * hideLoader sets all four visibilities so one area is left visible, then fades that area in.
 */
package torterex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.ui.R as UiR
import app.image.AnimationUtils2

class TorteRexFragment : BaseFragment(), TorteRexView, View.OnClickListener {

    /**
     * Set only by attachView, which the presenter's constructor calls; onResume reads it
     * unguarded, so a presenter must be built for this fragment before it resumes.
     */
    private lateinit var mPresenter: TorteRexPresenter
    private lateinit var adapter: TorteRexAdapter

    companion object {

        fun newInstance(): TorteRexFragment {
            return TorteRexFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_blog_study_notes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The guard covers a view destroyed before any presenter attached; stopping clears pending
        // subscriptions so no load result arrives after the view is gone.
        if (::mPresenter.isInitialized) {
            mPresenter.stop()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so the list is fetched again whenever the
        // screen returns to the foreground.
        mPresenter.start2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )

        // A refresh goes through start2, whose setLoading(true) hides this container and shows the
        // progress bar instead of the swipe spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).setOnRefreshListener {
            onRefresh()
        }

        // Both empty states hold a retry view with the same id, so one onClick serves both; the
        // safe calls skip a missing container or retry view.
        requireView().findViewById<View>(UiR.id.empty_state_no_network_container)?.let {
            (it.findViewById<View>(R.id.retry) as TextView? )?.setOnClickListener(this)
        }

        requireView().findViewById<View>(UiR.id.empty_state_error_container)?.let {
            (it.findViewById<View>(R.id.retry) as TextView? )?.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == R.id.retry) {
            mPresenter.start2()
        }
    }
    private fun onRefresh() {
        mPresenter.start2()
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showCategories(categories: List<BlogCategory>?) {
        // A new adapter is built per result; a null list throws here, so callers must pass a
        // non-null list.
        adapter =
            TorteRexAdapter(requireContext(), categories!!)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.blog_drariro_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Ends the swipe spinner left running by a pull-to-refresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).isRefreshing = false
    }

    override fun setLoading(loader: Boolean) {
        // true shows only the progress bar; false shows only the list container, and the presenter
        // calls it before showCategories so the filled list is visible.
        if (loader) {
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility = View.GONE

            AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.progress_bar))
        } else {
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).let {
                it.visibility = View.VISIBLE
                AnimationUtils2.fadeInDefault(it)
            }
        }
    }

    override fun attachView(presenter: TorteRexPresenter) {
        mPresenter = presenter
    }

    /**
     * Shows the error container; the presenter calls this when a load fails while the repository
     * reports a connection.
     */
    override fun showLoader() {
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    /**
     * Despite the name, this shows the no-network state and fades in the no-network container.
     */
    override fun hideLoader() {
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility = View.GONE

        AnimationUtils2.fadeInDefault(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
    }

}
