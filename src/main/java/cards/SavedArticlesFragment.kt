/*
 * Shows the user's saved articles in a vertical list and acts as the view side of a presenter
 * pair: it implements BlogListPresenter and drives a BlogListView that it receives through
 * setPresenter. Loading starts in onViewCreated and again on each swipe-to-refresh through
 * presenter.start2, and the presenter answers through setLoading, showArticles,
 * onSavedArticlesEmpty and showError. Removing an article is a round trip: onUnsaveArticle asks
 * the presenter, the presenter calls back removeArticle to show a confirmation dialog, and
 * confirming calls presenter.showArticleDetail, which calls showArticle to drop the row.
 * setPresenter must run before onViewCreated, because presenter is lateinit and is used there.
 */
package cards

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.ui.R

import kotlinx.android.synthetic.main.fragment_saved_articles.*

class SavedArticlesFragment : BaseFragment(), BlogListPresenter, View.OnClickListener,
    BlogListAdapter.SavedArticleListener {
    ///////////////////////////////////////////////////////////////////////////
    // MVP VARIABLES
    ///////////////////////////////////////////////////////////////////////////
    private lateinit var presenter: BlogListView

    ///////////////////////////////////////////////////////////////////////////
    // UI VARIABLES
    ///////////////////////////////////////////////////////////////////////////
    private lateinit var recyclerAdapter: BlogListAdapter
    // An empty list that is handed to the adapter when setupRecyclerView builds it.
    private val articles = ArrayList<BlogPost>()

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE METHODS
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
        View = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_saved_articles, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions. Because presenter is lateinit, this throws if
        // setPresenter was never called.
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be wired before start2, because the presenter's first callback,
        // setLoading(true), touches pull_to_refresh_container and savedCardInfoLL.
        initViews()
        presenter.start2()
    }

    ///////////////////////////////////////////////////////////////////////////
    // INITIALIZATION METHODS
    ///////////////////////////////////////////////////////////////////////////

    private fun initViews() {
        setupRecyclerView()
        setupSwipeRefresh()
        setRetryListeners()
    }

    ///////////////////////////////////////////////////////////////////////////
    // RECYCLER VIEW
    ///////////////////////////////////////////////////////////////////////////

    private fun setupRecyclerView() {
        // The adapter gets the activity, the saved-articles title string, the list, and this
        // fragment as its SavedArticleListener, so row actions come back to this class.
        recyclerAdapter = BlogListAdapter(
            requireActivity(),
            getString(com.dornerio.tbapp.resource_module.R.string.saved_articles),
            articles,
            this
        )
        savedArticlesRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        savedArticlesRV.adapter = recyclerAdapter
    }

    ///////////////////////////////////////////////////////////////////////////
    // SWIPE TO REFRESH
    ///////////////////////////////////////////////////////////////////////////

    private fun setupSwipeRefresh() {
        pull_to_refresh_container.setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )
        pull_to_refresh_container.setOnRefreshListener(
            {
                // Each pull reruns the full fetch. setLoading(true) then hides this container, and
                // showContent clears isRefreshing once articles arrive.
                presenter.start2()
            }
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // SET PRESENTER
    ///////////////////////////////////////////////////////////////////////////

    override fun setPresenter(presenter: BlogListView) {
        // The presenter's init block calls this, so the link exists as soon as the presenter is
        // constructed with this fragment as its view.
        this.presenter = presenter
    }

    ///////////////////////////////////////////////////////////////////////////
    // FETCHING DATA: INTERFACE CALLBACKS
    ///////////////////////////////////////////////////////////////////////////

    override fun showArticles(articles: ArrayList<BlogPost>) {
        // Replaces the adapter's rows and redraws the whole list. showContent then hides the
        // empty-state panel and stops the refresh spinner.
        recyclerAdapter.updateArticles(articles)
        recyclerAdapter.notifyDataSetChanged()
        showContent()
    }

    // This is the last step of a confirmed removal. presenter.showArticleDetail calls it before
    // the repository delete, so the row disappears at once.
    override fun showArticle(blogPost: BlogPost) {
        recyclerAdapter.removeItem(blogPost)
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun setLoading(show: Boolean) {
        // While loading, every other panel is hidden, including the empty-state info. When loading
        // ends, only the list container comes back, and savedCardInfoLL stays hidden until
        // onSavedArticlesEmpty shows it.
        if (show) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            pull_to_refresh_container.visibility = View.GONE
            savedCardInfoLL.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            pull_to_refresh_container.visibility = View.VISIBLE
        }
    }

    override fun onUnsaveArticle(blogPost: BlogPost) {
        // Nothing is removed yet: the presenter's showArticleShare calls back removeArticle, which
        // asks the user to confirm.
        presenter.showArticleShare(blogPost)
    }

    override fun hideProgress() {
        // Runs when a sync returns neither deletedPids nor vaultBlogPosts, and reports through the
        // error display that there are no more articles.
        showError(getString(com.dornerio.tbapp.resource_module.R.string.no_more_articles_to_load))
    }

    override fun onGoToBlogs() {
        // Starts the presenter's sync request, which can end in hideProgress or showError.
        presenter.hideSaveProgress()
    }

    override fun onSavedArticlesEmpty() {
        // When the fetch returns zero articles, the saved-card info panel replaces the list
        // container.
        savedCardInfoLL.visibility = View.VISIBLE
        pull_to_refresh_container.visibility = View.GONE
    }

    override fun removeArticle(blogPost: BlogPost) {
        // The confirmation dialog is built from a shared alert layout, and its buttons come from
        // different resource modules.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert)
        dialog.findViewById<TextView>(com.dornerio.tbapp.feedback.R.id.text_view_primary).text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        dialog.findViewById<Button>(com.dornerio.tbapp.R.id.button_yes).text = getString(com.dornerio.tbapp.resource_module.R.string.remove)
        dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no).text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        // On confirm, a toast shows first, then the presenter removes the row and deletes the
        // article from the repository, then a click event is logged, and last the dialog closes.
        // The No button only dismisses.
        dialog.findViewById<Button>(com.dornerio.tbapp.R.id.button_yes).setOnClickListener {
            Common.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
            presenter.showArticleDetail(blogPost)
            Analytics.trackEvent(
                ClickEvent(
                    "Saved Articles",
                    "",
                    "Article Delete",
                    ""
                ), context
            )
            dialog.dismiss()
        }
        dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // The presenter checks this before each view call that follows an async result, so results
    // that arrive after the fragment is detached are dropped.
    override fun isActive() = isAdded

    override fun showError(message: String?) {
        Common.showError(activity, message)
    }

    ///////////////////////////////////////////////////////////////////////////
    // RETRY BUTTONS
    ///////////////////////////////////////////////////////////////////////////

    private fun setRetryListeners() {
        // Goes through view?, so it needs the fragment's view to exist; it runs from
        // onViewCreated, where it does. Both retry buttons send their clicks to onClick.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DATA FETCHING & UI
    ///////////////////////////////////////////////////////////////////////////

    fun showContent() {
        savedCardInfoLL.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        pull_to_refresh_container.visibility = View.VISIBLE
        // Stops the swipe spinner that a pull-to-refresh started.
        pull_to_refresh_container.isRefreshing = false
    }

    ///////////////////////////////////////////////////////////////////////////
    // ACTIVITY RESULT
    ///////////////////////////////////////////////////////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    ///////////////////////////////////////////////////////////////////////////
    // EXPOSED METHODS
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        /**
         * Builds the fragment with no argument bundle. A presenter still has to be attached
         * through SavedArticlesPresenter's constructor before the view is created.
         */
        fun newInstance(): SavedArticlesFragment {
            val fragment = SavedArticlesFragment()
            return fragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_articles, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // The filter screen is opened for a result keyed by
                // SavedArticlesFilterActivity.REQUEST_CODE.
                startActivityForResult(
                    Intent(activity, SavedArticlesFilterActivity::class.java),
                    SavedArticlesFilterActivity.REQUEST_CODE
                )
            }
        }
        // Returns the superclass result even after the filter item has been handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
