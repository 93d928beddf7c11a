/*
 * Runs a goal search screen with a toolbar, a search field in the options menu and a vertical list
 * of goals fed by TellaNiaViewModel. When the view is created, init sets up the toolbar and
 * adapter, requests popular goals and observes two streams, one for those goals and one for search
 * results. Both streams drive the progress bar, the error container and the adapter's list. A
 * submitted query longer than two characters starts a name search whose result replaces the list.
 * The adapter is made once and reattached to each new view, while the binding lives only from
 * onCreateView to onDestroyView.
 */
package qualerix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerDividerBinding
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import tellania.TellaNiaViewModel
import talberen.SyriLinAdapter
import syrilin.adapter.ItemOffsetDecoration
import app.image.UiUtils

class QualeRixFragment : BaseFragment() {

    private var binding: RecyclerDividerBinding? = null

    private lateinit var adapter: SyriLinAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var searchMenuItem: MenuItem? = null

    private val viewModel by viewModels<TellaNiaViewModel>()

    companion object {
        // canonicalName is null for local and anonymous classes, so a fixed name is used as a
        // fallback.
        private val TAG = QualeRixFragment::class.java.canonicalName ?: "QualeRixFragment"

        fun getTag() = TAG

        fun newInstance() =
            QualeRixFragment()
    }

    /**
     * This must run after the view exists, because each step reads binding or view. Observers are
     * attached right after the first fetch, and LiveData still delivers the latest value to an
     * observer that joins late.
     */
    private fun init() {
        setupToolbar()
        initAdapter()
        fetchGoals()
        observeViewModel()
        setNoNetworkVisible(!NetworkUtils.isNetworkAvailable(requireContext()))
        initNetworkContainer()
    }

    private fun initAdapter() {
        // The adapter is kept across view recreation and only built on the first call that has a
        // context. Later calls just reattach it to the new RecyclerView.
        if (!this::adapter.isInitialized && context != null) {
            adapter = SyriLinAdapter(requireContext(), viewModel)
        }
        if (this::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding?.recyclerView?.apply {
                layoutManager = linearLayoutManager
                adapter = this@QualeRixFragment.adapter
                // With the animator removed, list updates show no change animations.
                itemAnimator = null
            }
            binding?.recyclerView?.addItemDecoration(ItemOffsetDecoration())
        }
    }

    private fun initNetworkContainer() {
        view?.findViewById<View>(R.id.empty_state_error_container)?.apply {
            // Retry repeats the popular-goals request, whose result comes back through the
            // observer set up in observeViewModel.
            findViewById<TextView>(com.dornerio.tbapp.tb_super.R.id.retry)?.setOnClickListener { fetchGoals() }
        }
    }

    /**
     * The error container is the one that gets toggled, and the no-network container is always
     * hidden.
     */
    private fun setNoNetworkVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = if (visible) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
    }

    private fun fetchGoals() {
        viewModel.getPopularGoals()
    }

    private fun observeViewModel() {
        viewModel.getGoalsLiveData().observe(viewLifecycleOwner, {
            handleResult(it)
        })
        viewModel.getSearchResults().observe(viewLifecycleOwner, {
            handleLoadState(it)
        })
    }

    private fun setupToolbar() {
        val toolbar = binding?.root?.findViewById<Toolbar>(com.dornerio.tbapp.tb_super.R.id.toolbar)
        if (toolbar != null) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            UiUtils.setupBackToolbar(toolbar, resources.getString(com.dornerio.tbapp.tb_super.R.string.search_for_your_goals), "").setOnClickListener {
                activity?.onBackPressed()
            }
            val toolbarTitle: View? = toolbar.findViewById(R.id.toolbar_title_tv)
            (toolbarTitle as? TextView)?.setTextColor(ContextCompat.getColor(requireContext(), com.dornerio.tbapp.tb_super.R.color.grey_50))
        }
    }

    private fun setupSearchView() {
        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.apply {
            maxWidth = Int.MAX_VALUE
            setIconifiedByDefault(false)
            // On a submitted query, "abc" (length 3) calls searchGoalsByName and returns false, so
            // SearchView keeps its default handling. "ab" returns true and nothing is searched.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Queries of up to two characters are not searched
                    if (query.length > 2) {
                        viewModel.searchGoalsByName(query)
                        return false
                    }
                    return true
                }

                // Returning false means typing never searches and only submission does.
                override fun onQueryTextChange(s: String) = false
            })
        }
        val hint = resources.getString(com.dornerio.tbapp.tb_super.R.string.search_for_your_goals)
        searchView?.queryHint = hint
        searchMenuItem?.apply {
            // Passes the search item through this fragment's own onOptionsItemSelected, as if it
            // had been selected.
            onOptionsItemSelected(this)
        }
        searchView?.requestFocus()
    }

    private fun setProgressVisible(visible: Boolean = false) {
        view?.findViewById<View>(R.id.progress_bar_container)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun handleResult(result: RequestResult<Any>?) {
        // Null is ignored. Loading shows the progress bar, and any result that is neither Success
        // nor Error just hides it.
        if (result == null) return
        val isLoading = result is RequestResult.Loading
        setProgressVisible(isLoading)
        if (!isLoading) {
            when (result) {
                is RequestResult.Success<*> -> {
                    handleSuccess(result.data)
                }
                is RequestResult.Error -> {
                    handleError(result.throwable)
                }
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
        setNoNetworkVisible(true)
        // Called with the default false, this hides the progress bar.
        setProgressVisible()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(data: Any?) {
        // Data that is not a List becomes null, and ListAdapter clears the list when given null.
        showGoals(data as? List<Any>)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleLoadState(result: RequestResult<Any>) {
        // This path handles search results the same way as handleResult, but its parameter cannot
        // be null.
        setProgressVisible(result is RequestResult.Loading)
        when (result) {
            is RequestResult.Success<*> -> {
                showGoals(result.data as? List<Any>)
            }

            is RequestResult.Error -> {
                handleError(result.throwable)
            }
            else  -> Unit
        }
    }

    private fun showGoals(list: List<Any>?) {
        setNoNetworkVisible(false)
        adapter.submitList(list)
        // The scroll is posted so it runs on a later main-thread pass, after the current layout
        // work, and each new list starts at the top.
        binding?.recyclerView?.post {
            binding?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dornerio.tbapp.tb_super.R.menu.menu_video_search, menu)
        searchMenuItem = menu.findItem(com.dornerio.tbapp.tb_super.R.id.action_search)
        setupSearchView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_search_goal, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Enabling the options menu leads to onCreateOptionsMenu, which inflates the search item
        // and calls setupSearchView.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the old RecyclerView lets go
        // of the adapter that this fragment keeps.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
