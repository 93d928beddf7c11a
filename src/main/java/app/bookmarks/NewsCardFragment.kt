/*
 * Shows one day of news cards in a swipeable pager, with a date header, a language switch and quiz
 * cards mixed in. onViewCreated runs setupViews, which builds the view model, the pager adapter
 * and every click listener, then asks for the day held in the shared calendar field.
 * observeNewsData pushes each result into the adapter, restores the last selected note, and on
 * success adds QuestionCards every adInterval positions. Date arrows, the date picker, the
 * language toggle and retry each clear the adapter and reattach it before a new load. headerHidden
 * follows the app bar slide animations, and analytics events go out on the first load, on page
 * callbacks and in onStop.
 */
package app.bookmarks

import android.animation.Animator
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import analytics.attributes.DateRangeState
import analytics.attributes.LinkGroup
import analytics.attributes.ProductInfoState
import app.databinding.ca.CaHomeBindingBase
import app.goalstate.AppPreferences
import app.image.ImageUtils
import app.image.ThemeUtils
import app.image.ToastUtils
import app.viewmodel2.SimpleViewModelFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.ExitAnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.PageViewAnalyticsEvent
import com.dornerio.tbapp.analytics.analytics_events.StartNewsEvent
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.ca_module.model.Status
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import com.dornerio.tbapp.resource_module.R
import currentaffairs.CardActionListener
import currentaffairs.CaModule
import currentaffairs.CustomTabHelper
import currentaffairs.CustomTabLauncher
import currentaffairs.LanguageUtil
import news.viewmodel.NewsCardsViewModel
import kotlin.Pair as NavigationRequest
import messages.MessageHelper
import java.util.Calendar
import java.util.Date

class NewsCardFragment : Fragment(), BookmarkActions, SwipeRefreshLayout.OnRefreshListener, OnFragmentChangeListener {
    lateinit var adapter: NewsCardPagerAdapter
    lateinit var binding: CaHomeBindingBase
    /**
     * Pager index last selected by the user or restored from a loaded list; written by
     * onPageSelected and by the observer.
     */
    private var targetPosition = 0
    private lateinit var pageLanguage: String
    /**
     * Set only when a slide animation ends, so toggleAppBar still reads the old value while the
     * app bar is moving.
     */
    private var headerHidden = false
    /**
     * Called by the go-to-top tap while jumpPending is set and by onViewReady; while null, both
     * calls do nothing.
     */
    private var calendarCallback: CardActionListener? = null
    /**
     * Set by loadDateInternal; the next go-to-top tap consumes it and calls calendarCallback
     * instead of scrolling.
     */
    private var jumpPending = false
    /**
     * Position of the previous page-view event, so each event's count is the pages moved since
     * then.
     */
    private var lastAnalyticsPosition = 0
    private lateinit var customTab: CustomTabHelper
    /**
     * Set by toggleLanguage so that the next loaded list moves the pager once to targetPosition.
     */
    private var pendingInitialScroll = false
    private lateinit var viewModel: NewsCardsViewModel
    /**
     * Limits the start-news event to the first successful load of this fragment instance.
     */
    private var firstLoad = true
    /**
     * Latest date reported through onNextDate, as dash-separated digits that isDateBefore can
     * parse; seeded from preferences in onCreateView and stamped on every inserted QuestionCard.
     */
    private var lastServedDate: String = ""

    /**
     * Day being shown. The arrow buttons shift it in place by one day, and loads replace it with a
     * parsed date.
     */
    var calendar: Calendar = Calendar.getInstance()
        private set
    /**
     * _id of the last selected NewsCard; findSelectedIndex uses it to land on the same card after
     * a reload.
     */
    private var selectedNoteId = ""

    /**
     * Adapter index where the next quiz card goes; the value 1 is the reset marker handled in
     * insertQuestionCards.
     */
    private var nextInsertIndex = 1
    /**
     * Read once, when the fragment is constructed, from remote config; it sets the spacing of quiz
     * card positions.
     */
    private val adInterval = RemoteConfigManager.getInstance().showQuizCardAfterXNumber.toInt()

    /**
     * Hides the pager container behind the progress bar and marks the swipe layout as refreshing.
     */
    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun showContent() {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Flips between "en" and "hn"; any value other than "en" becomes "en". It stops speech, saves
     * the choice, updates the view model and icon, then reloads the current day.
     */
    private fun toggleLanguage() {
        pageLanguage = if (pageLanguage == "en") "hn" else "en"

        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
        AppPreferences.setPageLanguage(pageLanguage)
        viewModel.setLanguage(pageLanguage)

        binding.languageButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                ImageUtils.getLanguageSwitchIcon(pageLanguage), null
            )
        )

        setLoading(true)

        // Rebuilds the URL date from calendar so the reload stays on the day already shown.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val day2 = MyDateUtils.getDateInUrlFormat(year, month, day)

        adapter.clearItems()
        // Setting the adapter again makes the ViewPager drop its cached pages and rebuild from the
        // emptied list.
        binding.viewPager.adapter = adapter
        // The reload then jumps to the card with selectedNoteId, or to index 0 if that card is
        // gone.
        pendingInitialScroll = true
        loadNewsForDate(day2, MyDateUtils.dateFormatSlash)
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            showContent()
        }
    }

    /**
     * Compares by removing dashes and parsing the rest as an integer, e.g. "23-05-17" vs
     * "23-05-18" gives 230517 < 230518, true. This holds only when both strings share field order
     * and widths. An empty first date returns false, and any non-digit left over makes toInt throw
     * NumberFormatException.
     */
    private fun isDateBefore(date: String, nextDate: String): Boolean {
        if (date == "") {
            return false
        }

        val dateVal = date.replace("-", "").toInt()
        val nextDateVal = nextDate.replace("-", "").toInt()

        return dateVal < nextDateVal
    }

    /**
     * Earliest day the picker and header allow. Only year, month and day are set, so the current
     * time of day is kept.
     */
    private fun getMinDate(): Date {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2015)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.time
    }

    /**
     * The provider is scoped to this fragment, so the factory lambda runs only when no
     * NewsCardsViewModel exists yet for it.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            SimpleViewModelFactory(NewsCardsViewModel::class) {
                NewsCardsViewModel(
                    NewsRepository(),
                    BookmarksRepository(),
                    QuestionRepository()
                )
            }
        )[NewsCardsViewModel::class.java]
    }
    // UI setup
    private fun setupViews(view: View) {
        // Order matters: the view model must exist before the listeners and the load use it, and
        // setupPager must create the adapter before the observer writes into it.
        initViewModel()
        setupLanguageToggle()
        setupCustomTab()
        setupPager(view)
        setupRefreshListener()
        loadInitialNews()
    }

    private fun setupCustomTab() {
        // activity!! throws when the fragment is detached; this runs from onViewCreated, while it
        // is attached.
        customTab = CustomTabHelper(context, activity!!.supportFragmentManager)
    }

    /**
     * Requests the day in calendar, which setupPager may already have moved to the linkedNoteDate
     * argument. Unlike the later loads, it passes true as the third argument.
     */
    private fun loadInitialNews() {
        val dateUrl = MyDateUtils.getDateInUrlFormat(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        viewModel.setDateLang(dateUrl, pageLanguage, true)
        observeNewsData()
    }

    private fun setupLanguageToggle() {
        binding.languageButton.setImageDrawable(ResourcesCompat.getDrawable(resources, ImageUtils.getLanguageSwitchIcon(pageLanguage), null))
        // Toggles the language first, so the toast names the new language in place of "{lang}";
        // with no context the toast text is empty.
        binding.languageButton.setOnClickListener { view ->
            toggleLanguage()
            CustomTabLauncher.launch(view.context, view, null)

            ToastUtils.showLongToast(context, context?.getString(R.string.lang_change)?.replace("{lang}",LanguageUtil.languageNameOf(pageLanguage)) ?: "")
        }
    }

    private fun setupRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun setupPager(view: View) {

        // Created here because every later step, including the observer, reads or writes this
        // adapter.
        adapter = NewsCardPagerAdapter(this, true, activity as Context)

// Attach adapter to ViewPager
        binding.viewPager.adapter = adapter

        // A dash-formatted linkedNoteDate moves calendar to that day before loadInitialNews runs;
        // without one the header shows today.
        arguments?.getString("linkedNoteDate")?.let { linkedNoteDate ->
            calendar = MyDateUtils.convertStringToCalendar(linkedNoteDate, MyDateUtils.dateFormatDash)
            updateDateHeader(linkedNoteDate)
        } ?: showTodayTitle()
        // Without a linked note date the header shows the today title.

        (activity as CAActivity?)?.ttsHandler?.let { ttsHandler ->
            adapter.playTts(position = ttsHandler.currentNoteNum)
        }


        // The fields below belong to this listener, so they persist across page callbacks but not
        // across fragment views.
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            val threshold = 0.5f
            private var dragStarted = false
            private var scrollPending = false
            private var videoSelected = false
            private var lastDate: String = ""

            // Redraws the header only when the card's date differs from lastDate, so swiping
            // within one day skips the redraw. A null item becomes 0, which matches neither card
            // type.
            fun updateDate(item: Int) {

                val data = (adapter.getItem(item)?:0)

                if(data is NewsCard){
                    if(data.servesOn != lastDate){
                        updateDateHeader(data.servesOn)
                        lastDate = data.servesOn
                    }
                }

                if(data is QuestionCard){
                    // Reaching a quiz card with a new date also stops speech.
                    if(data.date != lastDate){
                        updateDateHeader(data.date)
                        lastDate = data.date
                        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
                    }
                }

            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Runs only while scrollPending is armed by the start of a drag; it hides the
                // header once and then disarms.
                if (scrollPending) {
                    if (threshold > positionOffset) {
                        hideHeader()
                    } else {
                        hideHeader()
                    }
                    scrollPending = false
                }
            }

            // Records the position for the fragment and the adapter and starts speech for it. It
            // then remembers a NewsCard's id for later reloads, flags video cards, and for quiz
            // cards stops speech and hides the calendar overlay.
            override fun onPageSelected(position: Int) {
                targetPosition = position
                adapter.currentPosition = position
                adapter.playTts(position)
                // Cleared on every selection, so videoSelected describes only the page just
                // selected.
                if (videoSelected) {
                    videoSelected = false
                }


                if (adapter.getItem(position) is NewsCard) {
                    selectedNoteId = (adapter.getItem(position) as NewsCard)._id
                }



                if (adapter.getItem(position) is NewsCard
                    && (adapter.getItem(position) as NewsCard).isVideoItem()
                ) {
                    videoSelected = true
                }

                if (adapter.getItem(position) is QuestionCard) {
                    if (activity != null) {
                        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
                        hideOverlay()
                    }
                }
                updateDate(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only the first drag state after another state arms scrollPending. The next
                // onPageScrolled then hides the header once.
                if (!dragStarted && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStarted = true
                    scrollPending = true

                } else {
                    dragStarted = false
                }
                (activity as CAActivity?)?.ttsHandler?.setSwap(true)
            }

        })

        // Hidden at start; toggleAppBar shows it when the header returns on any page but the
        // first.
        binding.goToTopLayout.visibility = View.GONE
        // Right after a date jump, the first tap only calls calendarCallback?.onCardExpand.
        // Otherwise, if the adapter has items, it resets calendar to now, sets the header from the
        // first card's date, scrolls there and hides the header 1500 ms later.
        binding.goToTopLayout.setOnClickListener { v ->
            if (jumpPending) {
                jumpPending = false
                calendarCallback?.onCardExpand()
                return@setOnClickListener
            }
            if (adapter.count == 0) return@setOnClickListener
            calendar = Calendar.getInstance()
            var itm = adapter.getItem(0)
            if(itm is NewsCard){
                updateDateHeader(itm.servesOn)
            }else if(itm is QuestionCard){
                updateDateHeader(itm.date)
            }
            // Scroll back to the first card
            binding.viewPager.setCurrentItem(0, true, 0)
            // Handler() binds to the looper of the calling thread; this click listener runs on the
            // main thread.
            Handler().postDelayed({ hideHeader() }, 1500)
            binding.goToTopLayout.visibility = View.GONE
        }

        binding.calendarLeftButton.setOnClickListener {
            // Calendar.add rolls across months and years, e.g. stepping back from March 1 gives
            // the last day of February.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)

            loadDate(year, month, day, " Left")
            binding.goToTopLayout.visibility = View.GONE
        }

        // Stops speech before the picker opens; the chosen day loads through loadDate.
        binding.calendarMiddleText.setOnClickListener {
            (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)

            showDatePicker()
        }

        binding.calendarRightButton.setOnClickListener {
            // Moves forward one day; the header code disables this button on today.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)

            loadDate(year, month, day, " Right")
            binding.goToTopLayout.visibility = View.GONE
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

    }

    /**
     * Slides the app bar up by its own height over 200 ms. headerHidden becomes true only when the
     * slide ends, and the calendar overlay hides at once.
     */
    private fun hideHeader() {
        binding.appBarLayout.animate().translationY(-binding.appBarLayout.height.toFloat())
            .setDuration(200).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator?) {}

                override fun onAnimationEnd(animator: Animator?) {
                    headerHidden = true
                }

                override fun onAnimationCancel(animator: Animator?) {}

                override fun onAnimationRepeat(animator: Animator?) {}

            }).start()
        hideOverlay()
    }

    /**
     * Each load attaches a new observer with viewLifecycleOwner. A SUCCESS with data removes every
     * observer of that owner, so the next load begins with only its own.
     */
    private fun observeNewsData() {
        viewModel.newsCards.observe(viewLifecycleOwner) { resource ->
            if (view == null)  return@observe
            when {
                // Fills the adapter, restores the selected card, adds quiz cards and sends the
                // start-news event on the first load.
                resource.status == Status.SUCCESS && resource.data?.isNotEmpty() == true -> {
                    setLoading(false)
                    adapter.updateItems(resource.data!!)
                    // findSelectedIndex returns 0 when the selected note is not in the new list.
                    targetPosition = findSelectedIndex(resource.data)
                    if (pendingInitialScroll) {
                        binding.viewPager.currentItem = targetPosition
                        pendingInitialScroll = false
                    }
                    insertQuestionCards()
                    binding.swipeRefreshLayout.isRefreshing = false
                    if (firstLoad) {
                        sendNewsViewAnalytics(resource.data!!)
                        firstLoad = false
                    }
                    viewModel.newsCards.removeObservers(viewLifecycleOwner)
                }
                // LOADING with data also fills the adapter, but keeps the observer attached and
                // may jump to the linkedNoteId argument.
                resource.status == Status.LOADING && resource.data?.isNotEmpty() == true -> {
                    setLoading(false)
                    adapter.updateItems(resource.data!!)
                    targetPosition = findSelectedIndex(resource.data)
                    if (pendingInitialScroll) {
                        binding.viewPager.currentItem = targetPosition
                        pendingInitialScroll = false
                    }
                    binding.swipeRefreshLayout.isRefreshing = false
                    arguments?.getString("linkedNoteId")?.let { linkedNoteId ->
                        scrollToNote(adapter.items, linkedNoteId)
                    }
                }
                resource.status == Status.ERROR -> {
                    // When MyDateUtils.compareDate(calendar, now) is true, the next server date is
                    // requested and the rest of this callback is skipped.
                    if(MyDateUtils.compareDate(calendar.time, Calendar.getInstance().time)){
                        val nextDate = MyDateUtils.getNextUrlDate(MyDateUtils.javaToServerDate(calendar.time))
                        viewModel.setDateLang(nextDate, pageLanguage, true)
                        return@observe
                    }
                }
            }

            // The error page is added only once, and only when the network is unavailable.
            if (resource.status == Status.ERROR) {
                if (!adapter.hasInternetError && !NetworkUtils.isNetworkAvailable(context)) {
                    adapter.showInternetError()
                }
            }
        }
    }

    // Inserts a quiz card after every adInterval items
    private fun insertQuestionCards() {
        // The value 1 marks "not started yet". The first call moves it to adInterval. Later calls
        // resume from where the previous call stopped, until a new date or language load resets it.
        if (nextInsertIndex == 1) {
            nextInsertIndex = adInterval
        }

        // Example with adInterval 3 and 7 items: a card goes in at 3 (size 8), then at 6 (size 9);
        // 9 is not below 9, so the loop stops. The inserted card is counted in the step, so after
        // the first gap of 3, later gaps hold 2 news cards.
        while (nextInsertIndex < adapter.items.size) {
            adapter.items.add(nextInsertIndex, QuestionCard(lastServedDate))
            nextInsertIndex += adInterval
        }

        // The whole list is redrawn because cards were inserted at several positions.
        adapter.notifyDataSetChanged()
    }

    /**
     * index counts NewsCard entries only. An empty or null id returns at once, and no match leaves
     * the pager where it is.
     */
    private fun scrollToNote(items: java.util.ArrayList<Any>, linkedNoteId: String?) {
        if (TextUtils.isEmpty(linkedNoteId)) {
            return
        }
        var index = 0
        for (item in items) {
            if (item is NewsCard) {
                if (item._id == linkedNoteId) {
                    binding.viewPager.currentItem = index
                    return
                }
                index++
            }
        }
    }

    /**
     * For example, a match at the fourth card returns 3; no match or an empty selectedNoteId
     * returns 0.
     */
    private fun findSelectedIndex(items: List<NewsCard>): Int {
        return items.indexOfFirst { item -> item._id == selectedNoteId }.let { index ->
            if (index != -1) index else 0
        }
    }

    /**
     * The arrows and the picker both change the date through here; the work is done in
     * loadDateInternal.
     */
    private fun loadDate(
        year: Int, month: Int, day: Int, extra: String?
    ) {
        loadDateInternal(year, month, day)
    }

    /**
     * Describes the card just before position, and the count is the pages moved since the last
     * event, e.g. 5 after 2 gives "3". If getItem throws, nothing is sent and
     * lastAnalyticsPosition stays unchanged. Position 0 sends only category and language.
     */
    private fun sendPageAnalytics(position: Int) {
        val analyticsEvent = LinkGroup()
        if (position > 0) {
            try {
                val contentPos = adapter.getItem(position - 1)

                if(contentPos is NewsCard){
                    analyticsEvent.setDate(contentPos?.servesOn)
                    analyticsEvent.setTitle(contentPos?.title)
                }

                if(contentPos is QuestionCard){
                    analyticsEvent.setDate(contentPos?.date)

                }
            } catch (e: Exception) {
                return
            }
            analyticsEvent.setCount((position - lastAnalyticsPosition).toString())
        }
        analyticsEvent.setCategory("Current Affairs")
        lastAnalyticsPosition = position
        analyticsEvent.setLanguage(pageLanguage)
        Analytics.trackEvent(PageViewAnalyticsEvent(analyticsEvent), context)
    }

    /**
     * ProductInfoState fields carry other data here: price holds the category, currency the
     * 1-based card position, name the language and code the card's date. If getItem throws, no
     * event is sent.
     */
    private fun sendExitAnalytics() {
        val analyticsEvent = ProductInfoState()
        analyticsEvent.price = "Current Affairs"
        analyticsEvent.currency = (adapter.getCurrentIndex() + 1).toString()
        analyticsEvent.name = pageLanguage
        try {

            val contentPos = adapter.getItem(adapter.getCurrentIndex())

            if(contentPos is NewsCard){
                analyticsEvent.code = contentPos.servesOn
            }

            if(contentPos is QuestionCard){
                analyticsEvent.code = contentPos.date

            }

        } catch (e: Exception) {
            return
        }
        Analytics.trackEvent(ExitAnalyticsEvent(analyticsEvent), context)
    }

    /**
     * DateRangeState fields carry other data here: startTime holds the language, endDate the first
     * title, startDate the first card's date and endTime the category.
     */
    private fun sendNewsViewAnalytics(resource: List<NewsCard>) {
        val analyticsEvent = DateRangeState()
        analyticsEvent.startTime = pageLanguage
        if (!resource.isNullOrEmpty()) {
            analyticsEvent.endDate = resource[0].title
            analyticsEvent.startDate = resource[0].servesOn
        }
        analyticsEvent.endTime = "Current Affairs"
        Analytics.trackEvent(StartNewsEvent(analyticsEvent), context)
    }

    override fun retry() {
        // Same reset as for a date jump: the error page is dropped before the day loads again.
        adapter.clearItems()
        binding.viewPager.adapter = adapter
        // The view model repeats its last request, and the observer attached by that load receives
        // the result.
        viewModel.reload()
    }

    /**
     * Redraws the pages so the bookmark state shows at once, without waiting for a reload.
     */
    override fun setBookmarked(noteId: String, isBookmarked: Boolean) {
        viewModel.saveBookmark(noteId, isBookmarked)
        adapter.notifyDataSetChanged()
    }

    /**
     * Speech stops after the tab opens so that audio does not continue behind the page.
     */
    override fun openCustomTab(url: String, noteId: String) {
        customTab.openUrl(url, noteId)
        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
    }

    override fun showDate(date: String) {
    }

    override fun hideDate(date: String) {
    }


    /**
     * calendarLayout is the overlay shown with the header and hidden with it or on quiz cards.
     */
    private fun showOverlay() {
        binding.calendarLayout.visibility = View.VISIBLE
    }

    companion object {
        /**
         * An empty Bundle keeps arguments non-null; each arguments lookup then returns null, and
         * the defaults apply.
         */
        fun newInstance(): NewsCardFragment {
            return NewsCardFragment().apply { arguments = Bundle() }
        }
    }

    private fun hideOverlay() {
        binding.calendarLayout.visibility = View.GONE
    }

    /**
     * NavigationRequest is an alias of kotlin.Pair, so this hands the context and a CABundle for
     * the date to CaModule.initCAChannel.
     */
    override fun showPreviousDate(date: String) {
        val bundle = CABundle(date)

        val navigationRequest = NavigationRequest(requireContext(), bundle)

        CaModule.initCAChannel(navigationRequest)
    }

    /**
     * Keeps the latest date reported for an item at index 1 or later. The first report fills an
     * empty value; after that, only a strictly later date replaces it, e.g. "23-05-17" then
     * "23-05-18" saves the second. Each change is also written to preferences.
     */
    override fun onNextDate(itemNumber: Int, nextDate: String) {
        if(lastServedDate == "" && itemNumber >= 1) {
            AppPreferences.setCurrentDate(nextDate)
            lastServedDate = nextDate
        }

        if (isDateBefore(lastServedDate, nextDate) && itemNumber >= 1) {
            AppPreferences.setCurrentDate(nextDate)
            lastServedDate = nextDate
        }
    }

    /**
     * The picker opens at calendar and is limited to the range from getMinDate to now. The window
     * feature must be requested before show, and getButton needs the dialog already shown, since
     * its buttons do not exist before that.
     */
    private fun showDatePicker() {
        if (activity == null) return

        val datePickerDialog = DatePickerDialog(
            activity as Context,
            R.style.datepicker,
            { _, year, month, dayOfMonth ->
                loadDate(year, month, dayOfMonth, "click Date Select")
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        datePickerDialog.datePicker.maxDate = Calendar.getInstance().time.time
        datePickerDialog.datePicker.minDate = getMinDate().time
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog.show()

        val outValue = TypedValue()
        // Resolves the theme's borderless ripple so both dialog buttons get it as their
        // background.
        context?.theme?.resolveAttribute(androidx.appcompat.R.attr.selectableItemBackgroundBorderless, outValue, true)

        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).apply {
            setBackgroundResource(outValue.resourceId)
            setTextColor(ThemeUtils.resolveColor(activity, R.attr.color_accent))
        }

        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
            setBackgroundResource(outValue.resourceId)
            setTextColor(ThemeUtils.resolveColor(activity, R.attr.color_accent))
        }
    }

    /**
     * Clears and reattaches the adapter, sets jumpPending and updates the header from the
     * requested date before any data arrives.
     */
    private fun loadDateInternal(year: Int, month: Int, day: Int) {
        val dateUrl = MyDateUtils.getDateInUrlFormat(year, month, day)
        jumpPending = true
        adapter.clearItems()
        binding.viewPager.adapter = adapter

        updateDateHeader(dateUrl)
        loadNewsForDate(dateUrl, MyDateUtils.dateFormatSlash)
    }

    /**
     * Accepts slash or dash dates, e.g. "23/05/17" becomes "17 May, 23". The right button keeps
     * its current state.
     */
    private fun disablePreviousButton(date: String) {
        var title = if(date.contains("/")) {
          MyDateUtils.dateFormatChange(date, "yy/MM/dd", "dd MMM',' yy")
        }else{
            MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        }
        binding.calendarMiddleText.text = title
        binding.calendarLeftButton.alpha = 0.2f
        binding.calendarLeftButton.isEnabled = false
    }

    private fun disableNextButton(date: String) {
        var title = if(date.contains("/")) {
            MyDateUtils.dateFormatChange(date, "yy/MM/dd", "dd MMM',' yy")
        }else{
            MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        }
        binding.calendarMiddleText.text = title
        binding.calendarRightButton.alpha = 0.2f
        binding.calendarRightButton.isEnabled = false
    }

    /**
     * Used for any day strictly between the minimum date and today.
     */
    private fun enableBothButtons(date: String) {

        var title = if(date.contains("/")) {
            MyDateUtils.dateFormatChange(date, "yy/MM/dd", "dd MMM',' yy")
        }else{
            MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        }

        binding.calendarMiddleText.text = title

        binding.calendarRightButton.alpha = 1f
        binding.calendarRightButton.isEnabled = true

        binding.calendarLeftButton.alpha = 1f
        binding.calendarLeftButton.isEnabled = true
    }

    /**
     * Dashes become slashes before parsing. Today shows the today title; a day at or before
     * getMinDate disables left (compareTo < 1 means <= 0); a day before today enables both; a
     * later day disables right. If either date fails to parse, the header stays unchanged.
     */
    fun updateDateHeader(date: String) {
        val selectedDate = DateFormatting.parseYyMmDd(date.replace("-", "/"))
        val todayDate = DateFormatting.parseYyMmDd(MyDateUtils.getCurrentDate())
        if (selectedDate != null && todayDate != null) {
            if (selectedDate.compareTo(todayDate) == 0) {
                showTodayTitle()
            } else if (selectedDate.compareTo(getMinDate()) < 1) {
                disablePreviousButton(date)
            } else if (selectedDate.compareTo(todayDate) < 0) {
                enableBothButtons(date)
            } else {
                disableNextButton(date)
            }
        }
    }

    /**
     * Only the right button is disabled here; the left button keeps its current state.
     */
    private fun showTodayTitle() {

        var title = context?.getString(R.string.calendar_today_title) ?: ""
        binding.calendarMiddleText.text = title
        binding.calendarRightButton.alpha = 0.2f
        binding.calendarRightButton.isEnabled = false
    }

    /**
     * Only the item number is used, to send a page-view event.
     */
    override fun onPreviousDate(
        nextDate: String, itemNumber: Int
    ) {
        sendPageAnalytics(itemNumber)
    }

    /**
     * While the header is shown, this hides it. Otherwise it shows go-to-top away from the first
     * page, shows the overlay and slides the app bar back, and headerHidden clears when the slide
     * ends.
     */
    override fun toggleAppBar() {
        if (!headerHidden) {
            hideHeader()
        } else {
            if (binding.viewPager.currentItem != 0) {
                binding.goToTopLayout.visibility = View.VISIBLE
            }

            showOverlay()
            binding.appBarLayout.animate().translationY(0f).setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        headerHidden = false
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                }).start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        // Prefers the saved page language and falls back to the app language. It must be set here,
        // because setupViews reads it.
        pageLanguage = AppPreferences.getPageLanguage() ?: AppPreferences.getLanguage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Read before the view exists, so onNextDate compares against the last saved date.
        lastServedDate = AppPreferences.getWebEventSentDate()
        binding= DataBindingUtil.inflate(inflater, com.dornerio.tbapp.ca_module.R.layout.fragment_news_card, container, false)
        return binding.root
    }

    /**
     * Replaces calendar with the parsed date and resets nextInsertIndex, so quiz cards are placed
     * afresh. A new observer is attached because a successful load removed the last one.
     */
    fun loadNewsForDate(date: String, format: String) {
        calendar = MyDateUtils.convertStringToCalendar(date, format)
        nextInsertIndex = 1
        viewModel.setDateLang(date, pageLanguage, false)
        observeNewsData()
    }

    /**
     * Parses calendar with the given format, but always hands the view model a slash date,
     * converting dash input first.
     */
    override fun showFormattedDate(date: String, format: String) {
        calendar = MyDateUtils.convertStringToCalendar(date, format)
        if((date).contains("-")){
            val slashFormattedDA = MyDateUtils.dateFormatChange(date, MyDateUtils.dateFormatDash, MyDateUtils.dateFormatSlash)
            viewModel.setDateLang(slashFormattedDA, pageLanguage, false)
        }else{
            viewModel.setDateLang(date, pageLanguage, false)
        }
        observeNewsData()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun scrollToPosition(position: Int) {
        binding.viewPager.currentItem = position
    }

    /**
     * Shows the spinner and then content in the same call, stops speech and shows a toast a second
     * later; it does not request data.
     */
    override fun onRefresh() {
        setLoading(true)
        Handler().postDelayed({
            activity?.let { MessageHelper.showLongToast(it, "News updated") }
        }, 1000)
        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
        showContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    /**
     * Stops speech when the surrounding screen reports a fragment change.
     */
    override fun onFragmentChanged() {
        (activity as CAActivity?)?.ttsHandler?.stopMediaPlayingCompletely(true)
    }

    /**
     * The exit event reports the card on screen when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        sendExitAnalytics()
    }

    /**
     * Forwards to calendarCallback; while it is null, nothing happens.
     */
    override fun onViewReady() {
        calendarCallback?.onSwipeLeft()
    }
}
