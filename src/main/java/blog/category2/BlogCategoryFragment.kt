/*
 * Shows a paginated list of blog articles for one category or one exam target, with a follow
 * button, pull-to-refresh, retry on failure and offline saving. The fragment reads its mode from
 * the arguments Bundle, then `onViewCreated` builds the view model, observers and views before
 * asking the presenter for the first page; the presenter calls back through the `BlogArticlesView`
 * methods to fill the list or switch between the progress, error, no-network and list views. In
 * category mode the follow state comes from the local `BookmarkStore` and is changed through the
 * presenter. In target mode it comes from the exam details the view model fetches and is changed
 * through the view model's post and delete calls, whose results arrive in observed responses.
 */
package blog.category2

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.exam.ExamViewModel
import app.exam.ExamViewModelFactory
import app.goalstate.BookmarkStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.image.AnimationUtils2
import app.image.UiUtils
import java.util.Locale

class BlogCategoryFragment : BaseFragment(), BlogArticlesView, View.OnClickListener,
    BlogArticleAdapter.ArticleActionListener {

    /**
     * Replaced with a new adapter on every `showMoreArticles` call, so `showArticles`,
     * `showEmptyState`, `onSaveSuccess` and `onLoadMoreRequested` need that call to have happened
     * first or they throw on this lateinit.
     */
    private lateinit var recyclerAdapter: BlogArticleAdapter
    /**
     * Set from outside through `setPresenter`, which has to happen before `onViewCreated` loads
     * articles and before `onDestroy` calls `stop`.
     */
    private lateinit var presenter: BlogArticlesPresenter
    /**
     * Used as the toolbar text, the analytics label and, in URL mode, as the lowercased lookup key
     * sent in place of the ttid. The exam details response overwrites it.
     */
    private lateinit var title: String
    private lateinit var ttid: String
    /**
     * Non-null switches the fragment into target mode: follow state then comes from the view model
     * rather than from `BookmarkStore`.
     */
    private var targetId: String? = null
    /**
     * The toggle state behind the follow button's label. `onResume`, `toggleFollow`,
     * `setFollowing` and the exam details observer all write it.
     */
    private var following: Boolean = false
    private var fromUrl: Boolean = false
    lateinit var viewModel: ExamViewModel

    companion object {

        /**
         * Callers build the Bundle for `newInstance` with these keys, through the public getters
         * below.
         */
        private var KEY_TITLE = "title"
        private var KEY_FOLLOWING = "following"
        private var KEY_TTID = "ttid"
        fun getKeyFollowing(): String {
            return KEY_FOLLOWING
        }
        fun getKeyFromUrl(): String {
            return KEY_FROM_URL
        }
        private val KEY_FROM_URL = "FROM_URL"
        private val KEY_TARGET_ID = "targetId"
        fun getKeyTargetId(): String {
            return KEY_TARGET_ID
        }

        fun getKeyTitle(): String {
            return KEY_TITLE
        }

        fun getKeyTtid(): String {
            return KEY_TTID
        }

        /**
         * A null bundle leaves `arguments` null, so `onCreate` skips its block and `title` and
         * `ttid` stay uninitialized, and later reads of them throw.
         */
        fun newInstance(bundle: Bundle?): BlogCategoryFragment {
            val fragment = BlogCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // `!!` makes a Bundle without the title or ttid string throw here. The booleans
            // default to false when absent.
            title = it.getString(KEY_TITLE)!!
            ttid = it.getString(KEY_TTID)!!
            following = it.getBoolean(KEY_FOLLOWING)
            fromUrl = it.getBoolean(KEY_FROM_URL)

            // The check keeps `targetId` null unless the caller supplied the key, and that null is
            // what selects category mode.
            if (it.containsKey(KEY_TARGET_ID)) {
                targetId = it.getString(KEY_TARGET_ID)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_blog_category_articles, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        // Only category mode re-reads the stored follow list on each resume, so a change made on
        // another screen shows up here. In target mode `following` is kept by the exam details
        // observer.
        if (null == targetId) {
            following = isFollowingCategory(ttid)
        }
        updateFollowButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // URL mode sends the lowercased title in the second slot and no ttid. Otherwise the ttid
        // is sent. Both start from the same fixed paging strings as `loadArticles`.
        if (fromUrl) {
            presenter.loadArticles(null, title.lowercase(Locale.getDefault()), targetId, "0", "10", "2")
        } else {
            presenter.loadArticles(ttid, null, targetId, "0", "10", "2")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Adds a page to the existing adapter, unlike `showMoreArticles`, which replaces it.
     */
    override fun showArticles(articles: Array<BlogPost>) {
        recyclerAdapter.appendArticles(articles)
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Routes the view model's delete-target result. Only success changes state, by clearing
     * `following` through `setFollowing`.
     */
    private fun handleUnfollowResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onUnfollowLoading(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
            is RequestResult.Success -> {
                handleUnfollowSuccess(result)
            }
        }
    }

    private fun onUnfollowLoading(result: RequestResult.Loading<Any>) {}

    /**
     * Chooses which empty state to show: with a network the error container (via `showLoader`),
     * without one the no-network container (via `hideLoader`).
     */
    private fun handleError(result: RequestResult.Error<Any>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showLoader()
        } else {
            hideLoader()
        }
    }

    private fun handleUnfollowSuccess(result: RequestResult.Success<Any>) {
        setFollowing(false)
    }

    /**
     * Category mode only. It shows a toast and analytics event for the state being left, calls the
     * presenter, then flips `following`. It does not repaint the button.
     */
    private fun toggleFollow() {
        if (this.following) {
            val mgs = title + " unfollowed"
            Common.showToast(activity, mgs)
            presenter.subscribeCategory(ttid)
            Analytics.trackEvent(
                ClickEvent("Blog Specific Category", title, "Category Unfollowed", ""),
                context
            )
        } else {
            val mgs = title + " followed"
            Common.showToast(activity, mgs)
            presenter.unsubscribeCategory(ttid)
            Analytics.trackEvent(
                ClickEvent("Blog Specific Category", title, "Category Followed", ""),
                context
            )
        }
        // The flip comes after the presenter call and toast, which both read the old value.
        following = !following
    }

    /**
     * Routes the view model's post-target result. Only success changes state, setting `following`
     * to true.
     */
    private fun handleFollowResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> {
                onFollowLoading(result)
            }
            is RequestResult.Error -> {
                onFollowError(result)
            }
            is RequestResult.Success -> {
                handleFollowSuccess(result)
            }
        }
    }

    private fun onFollowLoading(result: RequestResult.Loading<Any>) {}

    private fun onFollowError(result: RequestResult.Error<Any>) {}

    private fun handleFollowSuccess(result: RequestResult.Success<Any>) {
        setFollowing(true)
    }

    private fun followTarget() {
        targetId?.let {
            viewModel.postTargetAdd(it)
        }
    }

    /**
     * Keeps the field and the button in step: true gives the "following" label and secondary
     * background, false gives the "follow" label and white border.
     */
    private fun setFollowing(value: Boolean) {
        following = value
        if (value) {
            onCategoryUnsubscribed()
        } else {
            onCategorySubscribed()
        }
    }

    private fun setupToolbar() {

        // Looks up the toolbar in the hosting activity, not in this fragment's view, and `!!`
        // throws if the activity has none.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar_actionbar)!!

        // In URL mode the title arrives hyphenated, so "bank-exams" is shown as "BANK EXAMS".
        // Other titles are shown as given.
        UiUtils.setupBackToolbar(toolbar, if (fromUrl) title.replace("-", " ").uppercase(Locale.getDefault()) else title, "").setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initViewModel() {
        // The factory receives `resources`. Scoping to `this` ties the view model to the fragment,
        // not the activity.
        viewModel = ViewModelProvider(this, ExamViewModelFactory(resources)).get(ExamViewModel::class.java)
    }

    /**
     * The order matters: the view model must exist before it is observed, and the observers must
     * be attached before `loadTarget` starts the fetch. In target mode the toolbar and follow
     * button wait for the exam details response, so they are skipped here.
     */
    private fun initViews() {
        initViewModel()
        observeViewModel()
        loadTarget()
        if (targetId == null) {
            setupToolbar()
            updateFollowButton()
        }
        setupSwipeRefresh()
        setupEmptyStateRetry()
    }

    private fun unfollowTarget() {
        targetId?.let {
            viewModel.deleteTarget(it)
        }
    }

    private fun loadTarget() {
        // Both null and empty `targetId` skip the fetch, so `!!` only runs on a non-empty id.
        if (!TextUtils.isEmpty(targetId))
            viewModel.fetchExamDetails(targetId!!)
    }

    /**
     * Target mode decides between follow and unfollow by comparing the button's visible text with
     * the localized strings. Text matching neither does nothing.
     */
    private fun handleFollowClick() {
        val text = requireView().findViewById<Button>(R.id.followBtn).text
        val followString = getString(com.dornerio.tbapp.resource_module.R.string.follow)
        val followingString = getString(com.dornerio.tbapp.resource_module.R.string.following)

        if (text == followString) {
            followTarget()
        } else if (text == followingString) {
            unfollowTarget()
        }
    }

    private fun updateFollowButton() {
        // The button is shown only when `Common.isLanguageSelected()` is true and is hidden
        // otherwise.
        if (Common.isLanguageSelected()) {
            val button = requireView().findViewById<Button>(R.id.followBtn)
            button.visibility = View.VISIBLE
            if (following) {
                onCategoryUnsubscribed()
            } else {
                onCategorySubscribed()
            }
            // Category mode routes clicks to `onClick`, and from there to `toggleFollow`. Target
            // mode uses `handleFollowClick` and the view model.
            if (TextUtils.isEmpty(targetId)) {
                button.setOnClickListener(this)
            } else {
                button.setOnClickListener { handleFollowClick() }
            }
        } else {
            requireView().findViewById<Button>(R.id.followBtn).visibility = View.GONE
        }
    }

    private fun setupEmptyStateRetry() {
        // Both the no-network and the error containers hold a view with id `retry`, and both are
        // wired to `onClick`, which reloads on that id.
        val retryView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.findViewById<TextView>(
            R.id.retry
        )
        retryView?.setOnClickListener(this)
        val btRetrynweView = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.findViewById<TextView>(
            R.id.retry
        )
        btRetrynweView?.setOnClickListener(this)
    }

    private fun setupSwipeRefresh() {
        val swipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
        swipeRefreshLayout.setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2,
        )
        // A pull reloads from the first page through the same presenter call as the initial load.
        swipeRefreshLayout.setOnRefreshListener {
            loadArticles()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // In target mode the fetched details replace `following` and `title`, and then the
            // toolbar and button are drawn with them.
            examDetails.observe(
                viewLifecycleOwner,
                { response ->
                    following = response.examData.details.isEnrolled
                    title = response.examData.details.title
                    setupToolbar()
                    updateFollowButton()
                },
            )

            postTargetResponse.observe(
                viewLifecycleOwner,
                {
                    handleFollowResult(it)
                },
            )

            deleteTargetResponse.observe(
                viewLifecycleOwner,
                {
                    handleUnfollowResult(it)
                },
            )
        }
    }

    /**
     * An empty `s` never matches, so an empty ttid always counts as not followed.
     */
    private fun isFollowingCategory(s: String): Boolean {
        // Builds a new store on each call and scans its followed ttids linearly for an exact
        // string match.
        val bookmarkStore = BookmarkStore(context)
        val ttids = bookmarkStore.followingCategoriesArray
        for (ttid in ttids) {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(ttid) && s == ttid) {
                return true
            }
        }
        return false
    }

    /**
     * Same request as in `onViewCreated`. Kept public for the pull-to-refresh and retry paths.
     */
    fun loadArticles() {
        if (fromUrl) {
            presenter.loadArticles(null, title.lowercase(Locale.getDefault()), targetId, "0", "10", "2")
        } else {
            presenter.loadArticles(ttid, null, targetId, "0", "10", "2")
        }
    }

    /**
     * Builds a fresh adapter from the given articles, attaches it with a vertical layout, and ends
     * any pull-to-refresh spinner.
     */
    override fun showMoreArticles(articles: Array<BlogPost>) {
        recyclerAdapter = BlogArticleAdapter(
            context = requireActivity(),
            title = title,
            ttid = ttid,
            articles = articles,
            blogArticleLoader = this,
            blogCategoryName = title,
        )

        val rvRecyclerView = requireView().findViewById<RecyclerView>(R.id.blogCategoryArticlesRV)
        rvRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        rvRecyclerView.adapter = recyclerAdapter

        val swipeRefreshLayout =
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Later follow calls and paging requests in category mode use this ttid.
     */
    override fun showTtid(ttid: String) {
        this.ttid = ttid
    }

    override fun onSaveSuccess() {
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun setPresenter(presenter: BlogArticlesPresenter) {
        this.presenter = presenter
    }

    /**
     * Despite the name, this draws the followed look: "following" label and secondary background.
     */
    override fun onCategoryUnsubscribed() {
        val button = requireView().findViewById<Button>(R.id.followBtn)
        button.text = getString(com.dornerio.tbapp.resource_module.R.string.following)
        button.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary)
    }

    /**
     * Draws the not-followed look: "follow" label and white border background.
     */
    override fun onCategorySubscribed() {
        val button = requireView().findViewById<Button>(R.id.followBtn)
        button.text = getString(com.dornerio.tbapp.resource_module.R.string.follow)
        button.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_white_border_button)
    }

    /**
     * Shows the error container and hides the progress bar, the no-network container and the list.
     */
    override fun showLoader() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
    }

    override fun removeOfflineArticle(blogPost: BlogPost) {
        presenter.removeOfflineArticle(blogPost)
    }

    override fun saveOfflineArticle(blogPost: BlogPost) {
        Common.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
        presenter.saveOfflineArticle(blogPost)
    }

    /**
     * Opens a confirmation dialog. Only the yes button removes the article through the presenter
     * and logs the delete event, and both buttons dismiss the dialog.
     */
    override fun onArticleSaved(blogPost: BlogPost) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)

        val title = dialog.findViewById<TextView>(com.dornerio.tbapp.feedback.R.id.text_view_primary)
        title.text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        dialog.findViewById<Button>(R.id.button_yes).text = getString(com.dornerio.tbapp.resource_module.R.string.remove)
        dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no).text = getString(com.dornerio.tbapp.resource_module.R.string.no)

        dialog.findViewById<View>(R.id.button_yes).setOnClickListener {
            Common.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
            presenter.removeOfflineArticle(blogPost)
            Common.showShortToast(context, requireActivity().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
            Analytics.trackEvent(
                ClickEvent("Blog Specific Category", this@BlogCategoryFragment.title, "Article Delete", ""),
                context
            )
            dialog.dismiss()
        }
        dialog.findViewById<View>(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    /**
     * Empties nothing. It only takes the load-more item out of the adapter and redraws.
     */
    override fun showEmptyState() {
        recyclerAdapter.removeLoadMoreItem()
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Returns true when the fragment is added, false otherwise.
     * @return boolean
     */
    override fun isActive(): Boolean {
        return isAdded
    }

    override fun onArticleSaveQueued(blogPost: BlogPost) {
        this.recyclerAdapter.notifyDataSetChanged()
        Common.showShortToast(requireContext(), requireActivity().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
        Analytics.trackEvent(
            ClickEvent("Blog Specific Category", title, "Article Save Offline", ""),
            requireContext()
        )
    }

    /**
     * Shows the no-network container and hides the progress bar, the error container and the list.
     */
    override fun hideLoader() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility =
            View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    /**
     * True shows only the progress bar. False hides every status view and fades the list back in.
     */
    override fun setLoading(b: Boolean) {
        if (b) {
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container).visibility =
                View.GONE
            AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.progress_bar))
        } else {
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_container)
            swipeRefreshLayout.visibility = View.VISIBLE
            AnimationUtils2.fadeInDefault(swipeRefreshLayout)
        }
    }

    /**
     * The skip sent is the adapter's item count minus one, so with 11 items the next request skips
     * "10". The other arguments match the first-page request for the current mode.
     */
    override fun onLoadMoreRequested() {
        if (fromUrl) {
            presenter.loadMoreArticles(
                null,
                title.lowercase(Locale.getDefault()),
                targetId,
                (recyclerAdapter.itemCount - 1).toString(),
                "10",
                "2",
            )
        } else {
            presenter.loadMoreArticles(
                ttid,
                null,
                targetId,
                (recyclerAdapter.itemCount - 1).toString(),
                "10",
                "2",
            )
        }
    }

    /**
     * Shared by the retry views and, in category mode, the follow button. Retry fetches the target
     * again when there is one and always reloads the first page.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.retry) {
            if (!TextUtils.isEmpty(targetId)) loadTarget()
            loadArticles()
        } else if (id == R.id.followBtn) {
            toggleFollow()
        }
    }
}
