/*
 * Shows bookmarked news cards in a vertical pager and reacts to page changes by starting
 * text-to-speech for the selected card. The flow is fixed: onActivityCreated gets the view model,
 * reads the "position" argument, builds the pager and its adapter in setupViews, and only then
 * starts observing bookmarks. Each bookmark emission is copied, sorted, handed to the adapter, and
 * may trigger a one-time jump to the requested page. A separate flag tracks whether the app bar is
 * hidden, and toggleAppBar reads it to pick between the slide-up and slide-down animations.
 */
package app.bookmarks

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.viewmodel2.SimpleViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import currentaffairs.CustomTabHelper
import news.viewmodel.BookmarkViewModel

/**
 * Bookmark saves go to the view model and link opens go to CustomTabHelper; the pager adapter
 * receives this fragment as its action target.
 */
class BookmarkViewFragment : Fragment(), BookmarkActions, OnFragmentChangeListener {

    private lateinit var viewModel: BookmarkViewModel
    /**
     * Set only when a hide or show animation ends, so during the 200 ms animation it still holds
     * the old state, and a cancelled animation leaves it unchanged.
     */
    private var appBarHidden = false
    /**
     * -1 means no jump is pending, and null means the fragment had no arguments. Bundle.getInt
     * returns 0 for a missing key, so arguments without "position" still cause a jump to page 0.
     */
    var initialPosition: Int? = -1
        private set

    companion object {
        fun newInstance() = BookmarkViewFragment()
    }

    private fun setAppBarHidden(appBarHidden: Boolean) {
        this.appBarHidden = appBarHidden
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the fragment's view is destroyed and resume
     * with a new view.
     */
    private fun observeViewModel() {
        viewModel.bookmarks.observe(viewLifecycleOwner, Observer {
            onNewsChanged(it)
        })
    }

    /**
     * The list is copied so that sorting never reorders the LiveData's own list. The comparator
     * passes (b, a), which reverses compareDate's order on servesOn. A null emission skips the
     * update, but a pending jump is still handled.
     */
    private fun onNewsChanged(posts: List<NewsCard>?) {
        if(posts != null) {
            val newsCards  = ArrayList<NewsCard>(posts)
            newsCards.sortWith(Comparator { a : NewsCard, b : NewsCard ->
                MyDateUtils.compareDate(b.servesOn, a.servesOn)
            })
            adapter.updateItems(newsCards)
        }
        // Jump to the requested card once, then forget the position
        if (initialPosition != null && initialPosition != -1) {
            if (view != null) {
                val viewPager = requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
                viewPager.setCurrentItem(initialPosition!!, true, 0)
            }
            // Cleared even when no view was present, so a jump missed at that moment is not
            // retried.
            initialPosition = -1
        }
    }

    /**
     * Must run before observeViewModel, because onNewsChanged uses the lateinit adapter, which
     * throws if read before it is assigned. The host activity must be a FragmentActivity and the
     * context an Activity, or the casts throw.
     */
    private fun setupViews() {
        customTab = CustomTabHelper(context, (activity as FragmentActivity).supportFragmentManager)
        adapter = NewsCardPagerAdapter(this, false, context as Activity)
        val viewPager = requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
        viewPager.adapter = adapter
        viewPager.setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            // Runs on every scroll-state change and casts the context to BookmarkViewActivity, so
            // this fragment works only inside that activity.
            override fun onPageScrollStateChanged(state: Int) {
                (context as BookmarkViewActivity).ttsHandler?.swap = true

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // The position is stored on the adapter before playTts is called for the same
                // page.
                adapter.currentPosition = position
                adapter.playTts(position)

            }
        })
        val backButton = requireView().findViewById<ImageView>(R.id.back_button)
        // The safe call means a layout without a back button is tolerated.
        backButton?.setOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        (activity as BookmarkViewActivity).onBackPressed()
    }

    override fun showDate(date: String) {
        TODO("not implemented")
    }

    override fun showFormattedDate(date: String, format: String) {
        TODO("not implemented")
    }

    override fun hideDate(date: String) {
        TODO("not implemented")
    }

    /**
     * Only forwards the note id and the new state; this fragment does not touch the displayed list
     * here.
     */
    override fun setBookmarked(noteId: String, bookmark: Boolean) {
        viewModel.saveBookmark(noteId, bookmark)
    }

    override fun openCustomTab(url: String, noteId: String) {
        customTab.open(url, noteId )
    }

    override fun showPreviousDate(prevDate: String) {
        TODO("not implemented")
    }

    /**
     * Public entry point for callers; requireView throws IllegalStateException if the view has not
     * been created yet.
     */
    fun scrollToPage(position: Int) {
        val viewPager = requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
        viewPager.currentItem = position
    }

    /**
     * Slides the bar up by its own height, for example to -168 px when the bar is 168 px tall,
     * over 200 ms.
     */
    fun hideAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).animate()
            .translationY(-requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).height.toFloat())
            .setDuration(200)
            .setListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {  }
                override fun onAnimationEnd(p0: Animator?) { setAppBarHidden(true) }
                override fun onAnimationCancel(p0: Animator?) {  }
                override fun onAnimationStart(p0: Animator?) {  }
            })
            .start()
    }

    /**
     * Returns the bar to translationY 0, which undoes the offset applied by hideAppBar.
     */
    fun showAppBar() {
        val appBar = requireView().findViewById<View>(R.id.app_bar_layout)
        if(appBar != null) {
            val appBar = requireView().findViewById<AppBarLayout>(R.id.app_bar_layout)
            appBar.animate()
                .translationY(0f )
                .setDuration(200)
                .setListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator?) {  }
                    override fun onAnimationEnd(p0: Animator?) { setAppBarHidden(false)  }
                    override fun onAnimationCancel(p0: Animator?) {  }
                    override fun onAnimationStart(p0: Animator?) {  }
                })
                .start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(BookmarkViewModel::class) {BookmarkViewModel(BookmarksRepository())}).get(BookmarkViewModel::class.java)
        viewModel = ViewModelProvider(this, SimpleViewModelFactory(BookmarkViewModel::class) {BookmarkViewModel(BookmarksRepository())}).get(BookmarkViewModel::class.java)
        // Read after the view model is set up and before setupViews, so that the first bookmark
        // emission can use it for the jump.
        initialPosition = arguments?.getInt("position")
        setupViews()
        observeViewModel()

    }

    /**
     * Assigned in setupViews; reading it before onActivityCreated throws.
     */
    lateinit var adapter: NewsCardPagerAdapter
    private lateinit var customTab: CustomTabHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.bookmark_view_fragment, container, false)
    }


    override fun onDestroy() {

        // Clears the media notification before the fragment's own teardown.
        MediaPlayerNotification.removeNotifNow()

        super.onDestroy()
    }

    override fun onFragmentChanged() {

    }

    override fun onViewReady() {

    }

    override fun onNextDate(position: Int, nextDate: String) {

    }

    override fun retry() {

    }

    override fun onPreviousDate(nextDate: String, position: Int) {

    }

    /**
     * The direction depends only on the flag, which changes when an animation ends, not when it
     * starts.
     */
    override fun toggleAppBar() {
        if( appBarHidden ) showAppBar()
        else hideAppBar()
    }

}
