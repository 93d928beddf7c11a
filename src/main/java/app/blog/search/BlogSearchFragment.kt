/*
 * Runs a blog article search screen: text typed into a search view owned by the host activity is
 * debounced, filtered to queries longer than two characters and sent to the presenter, and the
 * returned posts fill a RecyclerView. The fragment serves as the presenter's view, so the
 * presenter calls back into it for loading state, appended pages, resets and save or removal
 * results. Setup order matters: onViewCreated runs initViews, which finds the activity's search
 * view and subscribes the query stream, then shows the prompt panel. The layout switches between
 * the prompt or no-results panel, the loading container and the result list through visibility
 * flags, and the adapter exists only after the first non-empty result.
 */
package app.blog.search

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blog2.BlogPresenter
import app.blog2.BlogView
import app.image.AnimationUtils2
import blog.category2.BlogArticleAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.misc.BlogPost
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BlogSearchFragment : BaseFragment(), BlogView, View.OnClickListener,
    BlogArticleAdapter.ArticleActionListener {

    private lateinit var presenter: BlogPresenter
    /**
     * Sent as the page argument of every new search; nothing in this class changes it, so each
     * fresh keyword asks for page 0.
     */
    private var page = 0
    /**
     * Page size and limit are kept as strings because the presenter's fetch and refresh calls take
     * them in that form.
     */
    private val pageSize = "20"
    private val pageLimit = "5"
    /**
     * Last keyword that passed the filters; the scroll listener reads it through keyword so later
     * pages use the same search.
     */
    private var searchKeyword: String = ""
    lateinit var blogSearchView: SearchView
    /**
     * Holds the query subscription; clearing it in onCloseSearchClicked stops the stream before
     * setupSearch subscribes again.
     */
    private var disposables = CompositeDisposable()
    private lateinit var adapter: BlogSearchAdapter
    /**
     * True while a load-more request is outstanding; the scroll listener sets it and addArticles
     * clears it, so a burst of scroll events triggers only one refresh.
     */
    private var loading = false

    companion object Factory {
        /**
         * The arguments bundle is attached as given, including null.
         */
        fun newInstance(bundle: Bundle?): BlogSearchFragment {
            val fragment = BlogSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupSearch() {
        // Debounce waits 300 ms after the last keystroke, and in RxJava 2 it emits on the
        // computation scheduler, which is why the later UI work is posted with runOnUiThread.
        val sub = blogSearchView.queryTextChanges()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .doOnNext {
                Log.d("keyword", it)
            }
            .filter { !TextUtils.isEmpty(it) }
            .filter {
                // Queries of one or two characters are dropped, and if the prompt panel is hidden
                // the list is cleared and the prompt shown again. Example: editing "cat" down to
                // "ca" brings back the prompt, while "cat" passes on to the search.
                if (it.length <= 2) {
                    requireActivity().runOnUiThread {
                        if (requireView().findViewById<ConstraintLayout>(R.id.searchBlogCL).visibility == View.GONE) {
                            clearAdapter()
                            showSearchPrompt()
                        }
                    }
                    false
                } else if (it.length > 2) {
                    true
                } else {
                    false
                }
            }
            .doOnNext {
                Log.d("search term", it)
                // Hides the prompt and shows the loading container as soon as a valid keyword
                // settles, before the request starts.
                requireActivity().runOnUiThread {
                    hideSearchBlog()
                    setLoading(true)
                }
            }
            .switchMap {
                // switchMap disposes the request for an older keyword when a newer one arrives, so
                // only results for the latest text reach onNext. The keyword is stored and an
                // analytics event is sent once per search that gets this far.
                searchKeyword = it
                Analytics.trackEvent(
                    ClickEvent("Blog Search", "", "Article Searched", searchKeyword),
                    requireContext()
                )
                // The fetch runs on the io scheduler and delivers on the main thread; toObservable
                // adapts its result so switchMap can use it.
                presenter.fetchArticles(
                    searchKeyword,
                    page.toString(),
                    pageSize,
                    pageLimit
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
            }
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<Array<BlogPost>>() {
                override fun onComplete() {
                    Log.d("complted", "done")
                }

                // After onError the chain is terminated, so typing does nothing more until
                // setupSearch subscribes again, as onCloseSearchClicked does.
                override fun onError(e: Throwable) {
                    try {
                        e.message?.let { Log.d("throwable", it) }
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onNext(t: Array<BlogPost>) {
                    try {
                        Log.d("subscribe", t.toString())
                        // Results can arrive after the fragment is detached, when requireView
                        // would throw, so they are applied only while it is added.
                        if (isActive()) {
                            setLoading(false)
                            // Non-empty results build a fresh adapter; empty ones show the
                            // no-results panel instead.
                            if (t.isNotEmpty()) {
                                setupArticleList(t)
                            } else {
                                showNoResults()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        disposables.add(sub)
    }

    private fun initViews() {
        setupRetryButtons()
        setupSearchView()
    }

    private fun hideSearchBlog() {
        requireView().findViewById<ConstraintLayout>(R.id.searchBlogCL).visibility = View.GONE
    }

    private fun setupRetryButtons() {
        // The loading container starts hidden, and both retry buttons, inside the no-network and
        // error containers, route to onClick.
        requireView().findViewById<View>(R.id.loadingItems).visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(this)
    }

    private fun setupSearchView() {
        // The search view is looked up in the activity's layout rather than in this fragment's
        // view, so the activity must contain it by the time onViewCreated runs.
        blogSearchView = requireActivity().findViewById(com.dornerio.tbapp.ui.R.id.blogSearchView)
        blogSearchView.findViewById<ImageView>(com.intercom.input.gallery.R.id.search_close_btn)
            .setOnClickListener { view ->
                onCloseSearchClicked(view)
            }
        setupSearch()
    }

    private fun onCloseSearchClicked(view: View) {
        // Disposing first keeps the old chain from reacting to the cleared query. Then the prompt
        // and empty list are restored and a new subscription starts, which also revives searching
        // after an error.
        disposables.clear()
        blogSearchView.setQuery("", false)
        showSearchPrompt()
        clearAdapter()
        setupSearch()
    }

    fun clearAdapter() {
        // Only setupArticleList creates the adapter, so this does nothing before the first
        // non-empty result.
        if (::adapter.isInitialized) {
            adapter.clearItems()
        }
    }

    override fun setPresenter(presenter: BlogPresenter?) {
        // The !! makes a null presenter throw at once instead of later.
        this.presenter = presenter!!
    }

    override fun addArticles(articles: Array<BlogPost>) {
        // Clearing the flag lets the scroll listener request the next page.
        loading = false
        adapter.appendArticles(articles)
    }

    override fun onArticleRemoved(blogPost: BlogPost) {
        adapter.notifyDataSetChanged()
    }

    override fun setupArticleList(articles: Array<BlogPost>) {
        // Each new result set replaces the adapter instead of updating the old one.
        adapter = BlogSearchAdapter(requireActivity(), "", "", articles, this, "")
        requireView().findViewById<RecyclerView>(R.id.blogSearchRV).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@BlogSearchFragment.adapter
            Analytics.trackEvent(
                ClickEvent("Blog Search", "", "Article Searched", searchKeyword),
                requireContext()
            )
            // Touching the list hides the keyboard and takes focus from the search view; returning
            // false lets the RecyclerView still handle the touch for scrolling.
            setOnTouchListener { v, event ->
                val inputManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)
                if (this@BlogSearchFragment::blogSearchView.isInitialized) {
                    blogSearchView.clearFocus()
                }
                false
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy > 0) { //check for scroll down
                        val visibleItemCount =
                            (requireView().findViewById<RecyclerView>(R.id.blogSearchRV).layoutManager as LinearLayoutManager).childCount
                        val totalItemCount =
                            (requireView().findViewById<RecyclerView>(R.id.blogSearchRV).layoutManager as LinearLayoutManager).itemCount - 1
                        val pastVisibleItems =
                            (requireView().findViewById<RecyclerView>(R.id.blogSearchRV).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // Load-more fires when the visible rows reach within 10 of itemCount - 1.
                        // Example: 6 visible rows starting at position 8 with itemCount 25 give
                        // totalItemCount 24; 8 + 6 = 14 >= 14, so loading is set and
                        // refreshArticles is called with offset "24" and the current keyword.
                        // Upward or sideways scrolls (dy <= 0) never trigger it.
                        if (!loading && (pastVisibleItems + visibleItemCount) >= totalItemCount - 10) {
                            loading = true
                            presenter.refreshArticles(
                                keyword,
                                totalItemCount.toString(),
                                pageSize,
                                pageLimit
                            )
                        }
                    }
                }
            })
        }
    }

    override fun confirmRemoval(blogPost: BlogPost) {
        // An untitled custom dialog: its Remove button runs deleteArticle and its No button only
        // dismisses it.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)
        val tvTitle = dialog.findViewById<TextView>(com.dornerio.tbapp.feedback.R.id.text_view_primary)
        tvTitle.text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        val button1 = dialog.findViewById<Button>(R.id.button_yes)
        button1.text = getString(com.dornerio.tbapp.resource_module.R.string.remove)
        val button2 = dialog.findViewById<Button>(com.dornerio.tbapp.base_course.R.id.button_no)
        button2.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        button1.setOnClickListener {
            deleteArticle(blogPost, dialog, it)
        }
        button2.setOnClickListener {
            dismissDialog(dialog, it)
        }
        dialog.show()
    }

    private fun deleteArticle(blogPost: BlogPost, dialog: Dialog, v: View?) {
        // The toasts and analytics are issued around the presenter call, not after its result, and
        // the dialog closes last.
        Common.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
        Analytics.trackEvent(
            ClickEvent("Blog Search Result", "", "Article Delete", ""),
            requireContext()
        )
        presenter.deleteArticle(blogPost)
        Common.showShortToast(
            requireContext(),
            requireContext().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_removed)
        )
        dialog.dismiss()
    }

    override fun onArticleSaved(blogPost: BlogPost) {
        // Rebinds every row after a save, then logs the event and shows a confirmation toast.
        adapter.notifyDataSetChanged()
        Analytics.trackEvent(
            ClickEvent("Blog Search Result", "", "Article save Offline", ""),
            requireContext()
        )
        Common.showShortToast(
            requireContext(),
            requireContext().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_saved)
        )
    }

    private fun dismissDialog(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    override fun onLoadMoreRequested() {
    }

    override fun setLoading(b: Boolean) {
        // True hides the list and shows the loading container with its progress bar; false does
        // the reverse. Both hide the error and no-network panels.
        if (b) {
            requireView().findViewById<RecyclerView>(R.id.blogSearchRV).visibility = View.GONE
            requireView().findViewById<View>(R.id.loadingItems).visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.blogSearchRV).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.loadingItems).visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        }
    }

    private fun showSearchPrompt() {
        // The same panel also serves as the no-results panel, and only its image and text differ.
        requireView().findViewById<ConstraintLayout>(R.id.searchBlogCL).visibility =
            View.VISIBLE
        requireView().findViewById<ImageView>(R.id.searchResultsIV)
            .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.blog_search)
        requireView().findViewById<TextView>(R.id.searchResultsTV).text =
            getString(com.dornerio.tbapp.resource_module.R.string.blog_search)
    }

    fun showNoResults() {
        requireView().findViewById<RecyclerView>(R.id.blogSearchRV).visibility = View.GONE
        // Clearing the adapter here means the list holds no old results the next time it is shown.
        clearAdapter()
        requireView().findViewById<ImageView>(R.id.searchResultsIV)
            .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.blog_search_no_results)
        requireView().findViewById<ConstraintLayout>(R.id.searchBlogCL).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.searchResultsTV).text =
            getString(com.dornerio.tbapp.resource_module.R.string.blog_search_no_results)
    }

    override fun showLoader() {
        // Shows the error container with a fade-in and hides the progress bar and no-network
        // panel.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
    }

    override fun removeOfflineArticle(blogPost: BlogPost) {
        // Hands the unsave to the presenter, which reports back through the view callbacks.
        presenter.unsaveArticle(blogPost)
    }

    override fun reset() {
        // Removes the adapter's trailing loading row; the adapter must already exist.
        adapter.removeLoadingItem()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.retry -> retry()
        }
    }

    fun retry() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blog_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        showSearchPrompt()
    }

    override fun isActive(): Boolean {
        // isAdded turns false once the fragment is detached, and the search observer checks this
        // before touching views.
        return isAdded
    }

    override fun setTtid(artTtid: String?) {
    }

    override fun onStop() {
        // Releases the focus of the activity-owned search view when the screen stops.
        blogSearchView.clearFocus()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows on return, guarded because the adapter may not exist yet.
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped only when the fragment itself is destroyed, not when its view
        // is.
        presenter.stop()
    }

    /**
     * Read-only access to searchKeyword for the scroll listener's refresh request.
     */
    val keyword: String
        get() = searchKeyword

    override fun hideLoader() {
        // Shows the no-network container with a fade-in and hides the progress bar and error
        // panel.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        AnimationUtils2.fadeInDefault(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
    }

    override fun saveOfflineArticle(blogPost: BlogPost) {
        // The toast is shown before the presenter is asked to save.
        Common.showToast(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
        presenter.saveArticle(blogPost)
    }
}
