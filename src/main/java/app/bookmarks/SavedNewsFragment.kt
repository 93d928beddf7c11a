/*
 * Shows saved news cards from a BookmarkSyncViewModel in a swipe-to-refresh list, newest first, or
 * an empty-state view when there are none. The view model is created in onViewCreated. Its
 * bookmarks LiveData feeds onNewsChanged, which stops the refresh spinner and hands the list to
 * showNewsList. Card callbacks go back out: bookmark toggles are saved through the view model and
 * clicks open BookmarkViewActivity. The host must implement CardActionListener and, for
 * showNewsList, be a SavedNewsActivity.
 */
package app.bookmarks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.models.currentAffair.NewsCard
import currentaffairs.CardActionListener
import news.viewmodel.BookmarkSyncViewModel

class SavedNewsFragment : Fragment(), NewsCardListener {
    lateinit var adapter: NewsCardAdapter
    private var listener: CardActionListener? = null
    private lateinit var viewModel: BookmarkSyncViewModel
    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, which keeps the
        // view lookups in the handlers pointed at a live view.
        viewModel.bookmarks.observe(viewLifecycleOwner, Observer {
            onNewsChanged(it)
        })
    }

    private fun onNewsChanged(it: List<NewsCard>?) {
        // The spinner is cleared even for a null list, and a null list leaves the current list on
        // screen untouched.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!.isRefreshing = false
        it?.let { showNewsList(it) }
    }

    /**
     * A newly added Observer is sent the current bookmarks value at once while the view is
     * started, if one has been set, so this ends the spinner through onNewsChanged.
     */
    private fun onRefresh() {
        observeViewModel()
    }

    private fun showNewsList(newsList : List<NewsCard>?) {
        if(!newsList.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.layoutManager = LinearLayoutManager(context)
            // Sorting a copy leaves the LiveData's list unchanged; the arguments to compareDate
            // are swapped so later servesOn dates come first.
            val newCards = newsList.toMutableList()
            // newest first
            newCards.sortWith { first, second -> MyDateUtils.compareDate(second.servesOn, first.servesOn) }
            // A new adapter is built on every update; the cast throws ClassCastException unless
            // the host activity is a SavedNewsActivity.
            adapter = NewsCardAdapter(newCards, context as SavedNewsActivity, this)
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.adapter = adapter
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility = View.GONE
        } else {
            view?.findViewById<RecyclerView>(R.id.news_recycler_view)!!.visibility = View.GONE
            view?.findViewById<View>(R.id.nothing_saved)!!.visibility = View.VISIBLE
        }
    }


    override fun onBookmarkChanged(noteId: String, isBookmarked: Boolean, position: Int) {
        // position is not used; the toggle is keyed only by noteId.
        viewModel.saveBookmark(noteId,isBookmarked)
    }

    override fun onCardClicked(noteId: String, position: Int) {
        if (activity != null) {
            // Only the position reaches the next screen; noteId is not passed on.
            BookmarkViewActivity.start(activity as Context, position)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that is not a CardActionListener fails fast with a RuntimeException.
        if (context is CardActionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    companion object {
        fun newInstance() = SavedNewsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.news_bookmark_fragment, container, false)
    }
    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes;
        // BookmarkViewModelFactory supplies it on first creation.
        viewModel =
            ViewModelProvider(this, SimpleViewModelFactory(BookmarkSyncViewModel::class, BookmarkViewModelFactory))
                .get(BookmarkSyncViewModel::class.java)
        observeViewModel()
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { onRefresh() }
    }
}
