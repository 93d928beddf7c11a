/*
 * Shows a category's blog articles in a pull-to-refresh list and changes which state panel is
 * visible when its presenter calls back. The presenter is given through attachView. Once the view
 * exists, loadCategory(title) is called; setTtid then stores the category id and loads the first
 * page. The first page arrives through setupArticleList, which builds the adapter. Later pages
 * come through addArticles, and the adapter's listener callbacks send save, remove and load-more
 * requests back to the presenter. The lateinit fields must be set before use: attachView comes
 * first, setTtid before any reload, and setupArticleList before any adapter use.
 */
package app.blog2

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.image.AnimationUtils2
import blog.category2.BlogArticleAdapter
import com.dornerio.tbapp.R as AppR
import com.dornerio.tbapp.analytics.R as AnalyticsR
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.R as CourseR
import com.dornerio.tbapp.feedback.R as FeedbackR
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R

class BlogCommonFragment : BaseFragment(),
        BlogView,
        View.OnClickListener,
        BlogArticleAdapter.ArticleActionListener {

    /**
     * Set only in attachView; every call through it throws if attachView has not run, except where
     * isInitialized is checked.
     */
    private lateinit var presenter: BlogPresenter

    private lateinit var title: String
    /**
     * Assigned only in setTtid; reloadArticles, setupArticleList and onLoadMoreRequested read it
     * and throw if setTtid has not run.
     */
    private lateinit var ttid: String
    /**
     * A new adapter is built on every setupArticleList call; addArticles, onLoadMoreRequested and
     * the saved/removed callbacks assume it exists.
     */
    private lateinit var recyclerAdapter: BlogArticleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a string under KEY_TITLE; a missing bundle or value throws
        // NullPointerException here.
        title = arguments?.getString(KEY_TITLE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(AppR.layout.fragment_blog_common, container, false)
    }

    override fun setTtid(ttid: String?) {
        this.ttid = ttid!!
        // A new ttid always restarts from offset "0" with limit "10", the same request
        // reloadArticles makes.
        presenter.loadArticles(this.ttid, "0", "10", "2")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // If no presenter is attached yet, nothing is loaded here; onClick can still request the
        // category later.
        if (::presenter.isInitialized)
            presenter.loadCategory(title)
    }

    override fun onResume() {
        super.onResume()
        if (::recyclerAdapter.isInitialized)
            // Rebinds every row from the adapter's current data on return; skipped until the first
            // list has arrived.
            recyclerAdapter.notifyDataSetChanged()
    }

    private fun initViews() {

        setupSwipeRefresh()
        bindRetryButtons()
    }

    private fun bindRetryButtons() {
        // Both empty-state panels hold a view with the same retry id, so onClick handles them with
        // one branch.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(AppR.id.retry)?.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // reading presenter first fails fast when it was never attached
            AppR.id.retry -> if (presenter != null && !TextUtils.isEmpty(title))
                presenter.loadCategory(title)

        }
    }

    private fun setupSwipeRefresh() {

        // Safe to force-unwrap only because initViews runs from onViewCreated, after the view
        // exists.
        view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).apply {
            setColorSchemeResources(AnalyticsR.color.testbook_blue, ResR.color.swipe_refresh_color_1, ResR.color.swipe_refresh_color_2)
            setOnRefreshListener {
                // The spinner this gesture starts is stopped in setupArticleList, which sets
                // isRefreshing to false.
                reloadArticles()
            }
        }
    }

    fun reloadArticles() {
        presenter.loadArticles(ttid, "0", "10", "2")
    }


    override fun attachView(presenter: BlogPresenter?) {
        this.presenter = presenter!!
    }

    override fun setLoading(isLoading: Boolean) {

        // Exactly one panel ends up visible: the progress bar while loading, otherwise the refresh
        // container holding the list; both empty states are hidden in either case.
        when {
            isLoading -> {
                view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
                view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
                view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).visibility = View.GONE
                AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.progress_bar))
            }
            else -> {
                view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
                view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
                view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
                view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).visibility = View.VISIBLE
                AnimationUtils2.fadeInDefault(view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container))
            }
        }
    }

    override fun showLoader() {

        // Shows only the error panel, hiding progress, no-network and list.
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_error_container))

    }

    /**
     * Shows the no-network state and fades in the no-network container.
     */
    override fun hideLoader() {

        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById<View>(R.id.empty_state_no_network_container))
    }

    override fun reset() {

    }

    override fun setupArticleList(articles: Array<BlogPost>) {
        // The title is passed to the adapter twice, and the fragment is registered as its action
        // listener.
        recyclerAdapter = BlogArticleAdapter(requireActivity(), title, ttid, articles, this, title)
        view!!.findViewById<RecyclerView>(AppR.id.blogCommonCategoryArticlesRV).apply {
            layoutManager = LinearLayoutManager(this@BlogCommonFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = recyclerAdapter
        }
        // Ends any pull-to-refresh spinner once the fresh page is bound.
        view!!.findViewById<SwipeRefreshLayout>(AppR.id.pull_to_refresh_common_container).isRefreshing = false
    }

    override fun addArticles(articles: Array<BlogPost>) {

        // New posts go onto the end of the current list, then every row is rebound.
        recyclerAdapter.appendArticles(articles)
        recyclerAdapter.notifyDataSetChanged()

    }

    override fun onLoadMoreRequested() {

        // The offset comes from the adapter's row count minus one; for example, 11 rows give
        // offset "10". The limit and type match the first-page request.
        presenter.loadMoreArticles(ttid, "${recyclerAdapter.itemCount - 1}", "10", "2")

    }

    override fun saveOfflineArticle(blogPost: BlogPost) {
        presenter.saveArticle(blogPost)
    }

    override fun removeOfflineArticle(blogPost: BlogPost) {
        presenter.unsaveArticle(blogPost)
    }

    override fun confirmRemoval(blogPost: BlogPost) {
        // A title-less dialog: "yes" deletes the post and closes, "no" only closes.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert)

        (dialog.findViewById<View>(FeedbackR.id.text_view_primary) as TextView).text = getString(ResR.string.are_you_sure_you_want_to_submit)
        (dialog.findViewById<View>(AppR.id.button_yes) as Button).text = getString(ResR.string.remove)
        (dialog.findViewById<View>(CourseR.id.button_no) as Button).text = getString(ResR.string.no)
        dialog.findViewById<View>(AppR.id.button_yes).setOnClickListener {
            // Confirming calls deleteArticle, whereas removeOfflineArticle goes straight to
            // unsaveArticle without asking.
            presenter.deleteArticle(blogPost)
            dialog.dismiss()
        }

        dialog.findViewById<View>(CourseR.id.button_no).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    override fun isActive(): Boolean {
        // True only while the fragment is added to an activity.
        return isAdded
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onArticleSaved(blogPost: BlogPost) {
        // Rebinds all rows so the saved post's row updates, then shows a short toast.
        recyclerAdapter.notifyDataSetChanged()
        Common.showShortToast(context, requireContext().resources.getString(ResR.string.article_saved))
    }

    override fun onArticleRemoved(blogPost: BlogPost) {
        recyclerAdapter.notifyDataSetChanged()
        Common.showShortToast(context, requireContext().resources.getString(ResR.string.article_removed))
    }

    companion object Factory {

        /**
         * Exposed through getTitleKey so callers build arguments with the same key onCreate reads.
         */
        private var KEY_TITLE = "title"

        /**
         * The caller's bundle becomes the fragment arguments as given; it must contain the title
         * string.
         */
        fun newInstance(arguments: Bundle): BlogCommonFragment {
            return BlogCommonFragment().apply {
                this.arguments = arguments
            }
        }

        fun getTitleKey(): String {
            return KEY_TITLE
        }
    }

}
