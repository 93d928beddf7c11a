/*
 * Supplies the pages of a swipeable pager built from a mixed list of news cards, quiz cards and a
 * trailing offline card, for either a paginated daily feed or the bookmark viewer. updateItems,
 * showInternetError and clearItems change the items list and then call notifyDataSetChanged. The
 * pager then calls instantiateItem, which inflates a layout for each item's type and passes it
 * through the bind helpers. Those helpers split the article text into tappable words that open a
 * word dialog, and wire the bookmark, share, read-more and speech buttons back to the listener.
 * The speech handler is read from the host activity each time it is needed, and the speech button
 * and playTts both keep it in ttsHandler.
 */
package app.bookmarks

import analytics.attributes.ProfileContactState
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.NewsShareEvent
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.currentAffair.InternetErrorCard
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ca_module.R as CaR
import currentaffairs.ClickableLinkSpan
import currentaffairs.CustomTabLauncher
import currentaffairs.NetworkUtils
import currentaffairs.NewsCardGestureListener
import de.greenrobot.event.EventBus
import app.goalstate.AppPreferences
import messages.MessageHelper
import app.image.ImageUtils
import app.image.ThemeUtils
import java.text.BreakIterator
import java.util.Locale

/**
 * The context passed in is cast to an Activity, FragmentActivity, CAActivity or
 * BookmarkViewActivity elsewhere in this class, so it must be the hosting activity and not an
 * application context. When listener is a NewsCardFragment, the context is expected to be a
 * CAActivity; otherwise it is expected to be a BookmarkViewActivity.
 */
class NewsCardPagerAdapter(
    val listener: BookmarkActions,
    private val paginated: Boolean,
    private val context: Context
) : PagerAdapter() {

    /**
     * Holds NewsCard, QuestionCard and InternetErrorCard entries. At most one InternetErrorCard is
     * kept, and only as the last entry; instantiateItem dispatches on the runtime type of each
     * entry.
     */
    val items = ArrayList<Any>()
    /**
     * Only NewsCard pages are recorded here, keyed by pager position, so getViewAt returns null
     * for quiz and error pages.
     */
    private val viewsByPosition = mutableMapOf<Int, View>()
    /**
     * Nothing in this class assigns this; getCurrentIndex only reads whatever the owner stored.
     */
    var currentPosition: Int = 0

    /**
     * Assigned only in showWordDialog. Reading it before a word has been tapped throws because it
     * is still uninitialised.
     */
    lateinit var highlighterDialogFragment: WordHighlightDialog
    /**
     * Refreshed from the host activity by the speech button and by playTts, and read by the share
     * button to stop playback; it stays null until one of the first two has run.
     */
    private var ttsHandler: TTSEventsHandler? = null

    /**
     * Set by showInternetError and cleared by removeErrorCard, which updateItems calls, so it
     * follows whether the offline card was last added or removed.
     */
    var hasInternetError = false
        private set

    /**
     * Tag put on every quiz page view; getItemPosition compares view tags against it to decide
     * which pages to rebuild.
     */
    private val quizTag = "quiz_card"

    fun getCurrentIndex(): Int = currentPosition

    /**
     * Maps the card into the analytics contact object: the id goes into name, the title into email
     * and the language into phone. It then sends a NewsShareEvent with false as its second
     * argument. It is called from the date line's click handler, after the source link has been
     * opened.
     */
    private fun trackShare(card: NewsCard) {
        val contactState = ProfileContactState().apply {
            name = card._id
            email = card.title
            phone = card.lang
        }
        Analytics.trackEvent(NewsShareEvent(contactState, false), context)
    }

    /**
     * Clears the flag even when no error card is present, and removes an entry only when the last
     * one is an InternetErrorCard.
     */
    private fun removeErrorCard() {
        hasInternetError = false
        if (items.isNotEmpty() && items.last() is InternetErrorCard) {
            items.removeAt(items.size - 1)
        }
    }

    /**
     * Fills the submitted-quiz layout with the date, a greeting that uses the stored name, and the
     * correct, incorrect and skipped counts. The review button reports the card's date through
     * hideDate, and the re-attempt button reports it through showDate.
     */
    private fun bindQuizResult(view: View, item: QuestionCard, quiz: QuizDetail) {
        val timeText = view.findViewById<TextView>(CaR.id.quiz_time_text)
        val dateText = view.findViewById<TextView>(CaR.id.quiz_date_text)
        val correctCount = view.findViewById<TextView>(CaR.id.correct_count)
        val incorrectCount = view.findViewById<TextView>(CaR.id.incorrect_count)
        val skippedCount = view.findViewById<TextView>(CaR.id.skipped_count)
        val quizReviewButton = view.findViewById<TextView>(CaR.id.review_quiz_button)
        val quizReattemptButton = view.findViewById<TextView>(CaR.id.reattempt_quiz_button)

        dateText.text = item.readableDate
        timeText.text = "Well done ${AppPreferences.getName()}!"
        correctCount.text = quiz.correct.toString()
        incorrectCount.text = quiz.incorrect.toString()
        skippedCount.text = quiz.skipped.toString()

        quizReviewButton.setOnClickListener { listener.hideDate(item.date) }
        quizReattemptButton.setOnClickListener { listener.showDate(item.date) }
    }

    /**
     * The icon's selected state, the icon and the label all follow card.isBookmarked. Tapping the
     * container calls toggleBookmark with false, which picks the "Save Icon" label over the
     * double-tap one.
     */
    private fun bindBookmark(view: View, card: NewsCard, position: Int) {
        val bookmarkImageView = view.findViewById<ImageView>(CaR.id.news_bookmark_img)
        val bookmarkButtonContainer = view.findViewById<RelativeLayout>(CaR.id.bookmark_button_container)
        val textView = view.findViewById<TextView>(CaR.id.saved_text)

        bookmarkImageView.isSelected = card.isBookmarked

        if (card.isBookmarked) {
            bookmarkImageView.setImageResource(R.drawable.ic_saved_item)
            textView.text = view.context.getString(R.string.saved_text)
        } else {
            bookmarkImageView.setImageResource(R.drawable.ic_save_item)
            textView.text = view.context.getString(R.string.save_now_text)
        }

        bookmarkButtonContainer.setOnClickListener { toggleBookmark(view, card, position, false) }
    }

    /**
     * Turns the card's HTML into plain text in two passes: it parses the HTML to a string,
     * rewrites that through CACommon.formattedHtml, then parses the result again and takes its
     * string. Calling toString drops any spans the HTML produced, so the text reaches
     * bindSpannableText unstyled.
     */
    private fun bindContentText(
        view: View,
        position: Int,
        textView: TextView,
        item: NewsCard
    ) {
        val sourceCode = CACommon.formattedHtml(
            HtmlCompat.fromHtml(item.value, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString()
                .trim()
        )
        val personsAndPlacesVal = HtmlCompat.fromHtml(
            sourceCode,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString().trim()
        val contentText = SpannedString(personsAndPlacesVal)
        bindSpannableText(
            view,
            textView,
            contentText,
            item._id,
            item.servesOn,
            item,
            position
        )
    }

    /**
     * Fills the title, the date and source line and the action buttons; the article body is bound
     * separately by bindContentText.
     */
    private fun bindNewsText(
        title: TextView,
        content: TextView,
        date: TextView,
        newsLayout: View,
        item: NewsCard,
        position: Int
    ) {
        title.text = item.title
        // Tapping the title opens the source link, but unlike tapping the date line it sends no
        // analytics event.
        title.setOnClickListener {
            listener.openCustomTab(item.backLink, item._id)
        }
        val startIndex = item.backLink.indexOf("://")
        val endIndex = startIndex + 3
        val urlWithoutProtocol =
            if (startIndex < 0 || startIndex >= item.backLink.length) ""
            else item.backLink.subSequence(
                endIndex,
                item.backLink.length
            )
        val slashIndex = urlWithoutProtocol.indexOf("/")
        val urlDomain: CharSequence =
            if (slashIndex < 0 || slashIndex >= urlWithoutProtocol.length)
                ""
            else
                urlWithoutProtocol.subSequence(
                    0,
                    slashIndex
                )
        val formattedDate = if (!urlDomain.isEmpty()) {
            val urlFormattedFurther: CharSequence = urlDomain.removePrefix("www.")
            val dateStr = MyDateUtils.getCardDisplayDate(item.servesOn) +
                    " | " +
                    date.context.getString(R.string.read_full_news) +
                    " at " +
                    urlFormattedFurther
            val newIndex = dateStr.indexOf("at ")
            SpannableString(dateStr)
                .apply {
                    if (newIndex >= 0 && newIndex < this.length) {
                        setSpan(
                            UnderlineSpan(),
                            newIndex + 3,
                            length,
                            0
                        )
                    }
                }
        } else {
            // Without a domain, the underline runs from the first "Read" to the end. If the
            // localized read_full_news string does not contain "Read", the line is shown with no
            // underline.
            val dateStr = MyDateUtils.getCardDisplayDate(item.servesOn) +
                    " | " +
                    date.context.getString(R.string.read_full_news)
            val newIndex = dateStr.indexOf("Read")
            SpannableString(dateStr)
                .apply {
                    if (newIndex >= 0 && newIndex < this.length) {
                        setSpan(
                            UnderlineSpan(),
                            newIndex,
                            length,
                            0
                        )
                    }
                }
        }
        date.text = formattedDate
        // Opens the source link and then records the event through trackShare.
        date.setOnClickListener {
            listener.openCustomTab(
                item.backLink,
                item._id
            )
            trackShare(item)
        }

        setupShare(newsLayout, item)

        bindBookmark(newsLayout, item, position)

        setupReadMore(newsLayout)

        bindTtsButton(newsLayout, position)
    }

    /**
     * Shows the read-more row only while the measured title, body, date row and action row
     * together are at least as tall as the container. A layout listener re-checks this on every
     * layout pass and is removed from the container's observer when the container detaches from
     * the window.
     */
    private fun setupReadMore(
        newsLayout: View
    ) {
        val newsContainer =
            newsLayout.findViewById<ConstraintLayout>(CaR.id.news_container)
        val titleText = newsLayout.findViewById<TextView>(CaR.id.news_card_title)
        val contentText = newsLayout.findViewById<TextView>(CaR.id.news_card_text)
        val dateContainer =
            newsLayout.findViewById<RelativeLayout>(CaR.id.date_container)
        val actionLayout =
            newsLayout.findViewById<RelativeLayout>(CaR.id.action_container)
        var expectedHeight = 0
        var readMoreTextView =
            newsLayout.findViewById<LinearLayout>(CaR.id.news_card_read_more)
        // Captures expectedHeight, so the click handler below animates towards the sum measured in
        // the most recent layout pass, which is 0 until a layout has run.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val currentHeight = newsContainer.measuredHeight
            expectedHeight =
                titleText.measuredHeight +
                    contentText.measuredHeight +
                    dateContainer.measuredHeight +
                    actionLayout.measuredHeight
            if (expectedHeight < currentHeight) {
                readMoreTextView.visibility = View.GONE
            } else {
                readMoreTextView.visibility = View.VISIBLE
            }
        }
        newsContainer.viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)
        newsContainer.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
        })

        // Animates the container's height from its measured height to the expected height, both
        // multiplied by 5 and divided by 3 in integer arithmetic, over 100 ms. Each frame writes
        // the height into the layout params and hides the read-more row.
        readMoreTextView.setOnClickListener {
            val valueAnimator = ValueAnimator.ofInt(
                newsContainer.measuredHeight * 5 / 3,
                expectedHeight * 5 / 3
            )
            valueAnimator.addUpdateListener { animator ->
                val animatedValue =
                    animator.animatedValue as Int
                val layoutParams = newsContainer.layoutParams
                layoutParams.height = animatedValue
                newsContainer.layoutParams = layoutParams
                readMoreTextView.visibility = View.GONE
            }
            valueAnimator.duration = 100L
            valueAnimator.start()
            contentText.viewTreeObserver
                .removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Builds the share text from the title and the localized invitation, replaces the {deeplink}
     * placeholder with the fixed share link, and hands it with the daily_news_layout view to
     * CACommon.shareImage. After that it stops any speech, which does nothing while ttsHandler is
     * still null.
     */
    private fun setupShare(
        newsLayout: View,
        item: NewsCard
    ) {
        val shareImageView = newsLayout.findViewById<ImageView>(CaR.id.news_share_image)
        shareImageView.setOnClickListener {
            CustomTabLauncher.animateView(
                context,
                newsLayout.findViewById<View>(CaR.id.news_share_switch),
                null
            )

            val linearLayout =
                newsLayout.findViewById<LinearLayout>(CaR.id.daily_news_layout)
            val text =
                "${item.title}. \n" +
                        "${newsLayout.context.getString(R.string.share_news_to_friend_text)} - \n{deeplink}"
            val deeplink = "https://link.newsapp.example/share"
            CACommon.shareImage(
                newsLayout.context,
                linearLayout,
                text.replace(
                    "{deeplink}",
                    deeplink
                )
            )
            ttsHandler?.stopMediaPlayingCompletely(true)
        }
    }

    /**
     * Binds text and buttons exactly as bindNewsCard does, but always hides the image, the
     * background image and the save-data notice, and does not set a position tag on the view.
     */
    private fun bindVideoCard(
        view: View,
        item: NewsCard,
        position: Int
    ) {
        val title = view.findViewById<TextView>(CaR.id.news_card_title)
        val content = view.findViewById<TextView>(CaR.id.news_card_text)
        val image = view.findViewById<ImageView>(CaR.id.news_card_image)
        val backgroundImage = view.findViewById<ImageView>(CaR.id.news_card_background_image)
        val date = view.findViewById<TextView>(CaR.id.news_card_date)
        val saveDataLayout = view.findViewById<LinearLayout>(CaR.id.save_data_layout)

        bindContentText(
            view,
            position,
            content,
            item
        )

        bindNewsText(title, content, date, view, item, position)

        image.visibility = View.GONE
        backgroundImage.visibility = View.GONE
        saveDataLayout.visibility = View.GONE
    }

    /**
     * The view's tag is set to the position, never to the quiz tag, so getItemPosition keeps these
     * pages in place across data changes.
     */
    private fun bindNewsCard(
        view: View,
        item: NewsCard,
        position: Int
    ) {
        view.tag = position

        val title = view.findViewById<TextView>(CaR.id.news_card_title)
        val content = view.findViewById<TextView>(CaR.id.news_card_text)
        val image = view.findViewById<ImageView>(CaR.id.news_card_image)
        val backgroundImage = view.findViewById<ImageView>(CaR.id.news_card_background_image)
        val date = view.findViewById<TextView>(CaR.id.news_card_date)
        val saveDataLayout = view.findViewById<LinearLayout>(CaR.id.save_data_layout)

        bindContentText(
            view,
            position,
            content,
            item
        )

        bindNewsText(title, content, date, view, item, position)

        // In save-data mode the images are hidden and the notice is shown. Otherwise the
        // background image is loaded from a URL that CACommon builds from the image name and the
        // foreground image's current width.
        if (AppPreferences.isSaveData()) {
            saveDataLayout.visibility = View.VISIBLE
            image.visibility = View.GONE
            backgroundImage.visibility = View.GONE
        } else {
            saveDataLayout.visibility = View.GONE
            image.visibility = View.VISIBLE
            backgroundImage.visibility = View.VISIBLE
            ImageUtils.loadImageInto(
                context,
                backgroundImage,
                CACommon.getUrlForImage(item.image, image.width)
            )
        }
    }

    /**
     * A null or empty quiz shows the localized start title, and one already in progress shows
     * "Resume Quiz". Either way, a tap reports the card's date through showPreviousDate.
     */
    private fun bindDailyQuiz(
        view: View,
        item: QuestionCard,
        quiz: QuizDetail?
    ) {
        val dateText = view.findViewById<TextView>(CaR.id.quiz_date_text)
        val startQuizText = view.findViewById<TextView>(CaR.id.start_quiz_button)
        if (quiz == null || quiz.isEmpty) {
            startQuizText.text = context.getString(
                R.string.daily_quiz_card_action_title
            )
        } else {
            startQuizText.text = "Resume Quiz"
        }
        dateText.text = item.readableDate
        startQuizText.setOnClickListener { listener.showPreviousDate(item.date) }
    }

    /**
     * The paginated daily feed sorts the incoming list by createdOn, oldest first, in place (the
     * cast fails for a read-only list; the exception is swallowed and the cards keep the order they
     * arrived in). The bookmark viewer keeps its caller's order, the saved list's, since it opens at
     * the position tapped there.
     */
    fun updateItems(newItems: List<NewsCard>) {
        // The sort runs only for the paginated feed, and the failure it swallows is described
        // above.
        if (paginated) try {
            @Suppress("UNCHECKED_CAST")
            (newItems as MutableList).sortWith { a, b ->
                compareByCreatedOn(a, b)
            }
        } catch (e: Exception) {
        }
        // For each incoming card, scans the existing items from the front and removes any NewsCard
        // with the same _id. The scan stops at the first NewsCard whose servesOn differs from the
        // incoming card's, after that card's own id has been checked. Only the leading run of
        // same-date cards, plus the first card after it, is searched for duplicates, and non-news
        // entries are stepped over.
        for (card in newItems) {
            val iterator = this.items.iterator()
            var current: Any?
            while (iterator.hasNext()) {
                current = iterator.next()
                if (current is NewsCard &&
                    card._id == current._id
                ) {
                    iterator.remove()
                }
                if (current is NewsCard &&
                    card.servesOn != current.servesOn
                ) {
                    break
                }
            }
        }
        // Drops a trailing offline card before appending, so new cards are not placed after it.
        removeErrorCard()
        // When exactly one entry remains, the new cards go in front of it instead of after it. For
        // example, a list holding one quiz card becomes [new cards..., quiz card].
        if (this.items.size == 1) {
            this.items.addAll(0, newItems)
        } else {
            this.items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    /**
     * Orders cards by the time parsed from createdOn. If either value is empty the two count as
     * equal (0), and if either fails to parse the first card is reported as earlier (-1),
     * whichever order they were passed in.
     */
    private fun compareByCreatedOn(news1: NewsCard, news2: NewsCard): Int {
        val time1 = news1.createdOn
        val time2 = news2.createdOn
        return if (!TextUtils.isEmpty(time1) &&
            !TextUtils.isEmpty(time2)
        ) {
            try {
                val value1 = MyDateUtils.getTimeFromTimeStamp(time1)
                val value2 = MyDateUtils.getTimeFromTimeStamp(time2)
                value1.compareTo(value2)
            } catch (e: Exception) {
                -1
            }
        } else {
            0
        }
    }

    /**
     * Adds an InternetErrorCard when the list is empty or its last entry is not one already, so
     * repeated calls keep a single offline card at the end. It notifies the pager in every case.
     */
    fun showInternetError() {
        hasInternetError = true
        if (items.isNotEmpty() && items[items.size - 1] !is InternetErrorCard) {
            items.add(InternetErrorCard())
        } else if (items.isEmpty()) {
            items.add(InternetErrorCard())
        }
        notifyDataSetChanged()
    }

    /**
     * Clears the items but not viewsByPosition, so getViewAt can still return views recorded
     * before the call.
     */
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getViewAt(position: Int): View? = viewsByPosition[position]

    fun getItem(position: Int): Any = items[position]

    override fun getCount(): Int = items.size

    /**
     * Removes the page from the container only; its entry in viewsByPosition is left as it was.
     */
    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    // Quiz pages are rebuilt on every data change, other pages keep their position
    override fun getItemPosition(item: Any): Int =
        if ((item as View).tag == quizTag) POSITION_NONE else POSITION_UNCHANGED

    /**
     * instantiateItem returns the page view itself as the key object, so a page matches only its
     * own view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    /**
     * Wires the speaker button to post an EventPlayNews on the EventBus. The action depends on the
     * handler's state: with no handler, or with no player that is also not loading, it posts PLAY;
     * while the player is playing it posts STOP; in every remaining case it posts
     * STOP_WHILE_LOADING. If the speech engine package is not installed, it shows a dialog
     * instead.
     */
    private fun bindTtsButton(
        newsLayout: View,
        position: Int
    ) {
        val ttsRl = newsLayout.findViewById<RelativeLayout>(CaR.id.tts_rl)
        ttsRl.setOnClickListener {
            CustomTabLauncher.animateView(
                context,
                newsLayout.findViewById<View>(CaR.id.tts_rl),
                null
            )

            if (CACommon.isPackageInstalled(
                    context.packageManager,
                    "com.google.android.tts"
                )
            ) {
                // The handler is fetched from the host activity on every tap, so it follows
                // whichever handler that activity holds at the time.
                ttsHandler = if (listener is NewsCardFragment) {
                    (context as CAActivity).ttsHandler
                } else {
                    (context as BookmarkViewActivity).ttsHandler
                }
                if (ttsHandler == null) {
                    EventBus.getDefault()
                        .post(
                            EventPlayNews(
                                items,
                                position,
                                newsLayout,
                                EventPlayNews.Action.PLAY,
                                this,
                                listener
                            )
                        )
                } else if (ttsHandler?.mediaPlayer == null && !ttsHandler?.isMediaLoading!!) {
                    EventBus.getDefault()
                        .post(
                            EventPlayNews(
                                items,
                                position,
                                newsLayout,
                                EventPlayNews.Action.PLAY,
                                this,
                                listener
                            )
                        )
                } else if (ttsHandler?.mediaPlayer != null && ttsHandler?.mediaPlayer!!.isPlaying) {
                    EventBus.getDefault()
                        .post(
                            EventPlayNews(
                                items,
                                position,
                                newsLayout,
                                EventPlayNews.Action.STOP,
                                this,
                                listener
                            )
                        )
                } else if (ttsHandler?.isMediaLoading!!) {
                    EventBus.getDefault()
                        .post(
                            EventPlayNews(
                                items,
                                position,
                                newsLayout,
                                EventPlayNews.Action.STOP_WHILE_LOADING,
                                this,
                                listener
                            )
                        )
                } else {
                    EventBus.getDefault()
                        .post(
                            EventPlayNews(
                                items,
                                position,
                                newsLayout,
                                EventPlayNews.Action.STOP_WHILE_LOADING,
                                this,
                                listener
                            )
                        )
                }
            } else if (!CACommon.isPackageInstalled(
                    context.packageManager,
                    "com.google.android.tts"
                )
            ) {
                val message = context.getString(R.string.tts_install_prompt)
                // Button index 0 is Cancel and only dismisses. Index 1 opens the store page named
                // by tts_app_location and then dismisses.
                object : AlertDialogBase(
                    context,
                    message,
                    "Cancel",
                    "Update"
                ) {
                    override fun onButtonClicked(buttonIndex: Int) {
                        when (buttonIndex) {
                            0 -> {
                                dismiss()
                            }
                            1 -> {
                                CACommon.openPlayStore(
                                    context,
                                    context.resources.getString(
                                        R.string.tts_app_location
                                    )
                                )
                                dismiss()
                            }
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Touch handling goes through a GestureDetector rather than performClick, which is why the
     * accessibility lint is suppressed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View
        val item = items[position]
        // Chooses a layout by item type. News cards are recorded for getViewAt and report their
        // servesOn through onNextDate. Quiz cards look up a stored result by date, report it
        // through onPreviousDate, and show the result layout only when that result has been
        // submitted. The offline card wires its retry button. Any other type gets an unbound quiz
        // layout.
        when (item) {
            is NewsCard -> {
                view =
                    View.inflate(
                        container.context,
                        CaR.layout.card_daily_news,
                        null
                    )
                viewsByPosition[position] = view

                listener.onNextDate(
                    position,
                    item.servesOn
                )

                // A card is treated as a video card only when its video field is neither null nor
                // an empty string.
                if (item.video != null &&
                    item.video != ""
                ) {
                    bindVideoCard(view, item, position)
                } else {
                    bindNewsCard(view, item, position)
                }

                // When the paginated feed builds its last page, it asks the listener for the day
                // before that card's servesOn, passing the dash date format. This is how the next
                // older batch is requested.
                if (paginated && position == count - 1) {
                    val previousDate = MyDateUtils.getPreviousDate(
                        item.servesOn,
                        MyDateUtils.dateFormatDash
                    )
                    listener.showFormattedDate(
                        previousDate,
                        MyDateUtils.dateFormatDash
                    )
                }
            }
            is QuestionCard -> {
                val networkUtils =
                    NetworkUtils(container.context)
                val networkResult =
                    networkUtils.getByDate(item.date)
                listener.onPreviousDate(
                    item.date,
                    position
                )
                // A result that is not submitted, or no result at all, is still passed to
                // bindDailyQuiz, which shows "Resume Quiz" for a non-empty one.
                view =
                    if (networkResult != null &&
                        networkResult.submitted
                    ) {
                        View.inflate(
                            container.context,
                            CaR.layout.card_quiz_result,
                            null
                        ).also {
                            bindQuizResult(it, item, networkResult)
                        }
                    } else {
                        View.inflate(
                            container.context,
                            CaR.layout.card_daily_quiz,
                            null
                        ).also {
                            bindDailyQuiz(it, item, networkResult)
                        }
                    }
                view.tag = quizTag
            }
            is InternetErrorCard -> {
                view =
                    View.inflate(
                        container.context,
                        CaR.layout.card_no_internet,
                        null
                    )
                view.findViewById<TextView>(CaR.id.retry_button).setOnClickListener {
                    listener.retry()
                }
            }
            else -> {
                view =
                    View.inflate(
                        container.context,
                        CaR.layout.card_daily_quiz,
                        null
                    )
            }
        }
        container.addView(view)
        // Each page sends its raw touches to a NewsCardGestureListener that holds this adapter,
        // the page view, the item and its position, so gestures on the page reach that listener.
        view.setOnTouchListener(
            object : View.OnTouchListener {
                private val gestureDetector: GestureDetector =
                    GestureDetector(
                        context,
                        NewsCardGestureListener(
                            this@NewsCardPagerAdapter,
                            view,
                            item,
                            position,
                            listener
                        )
                    )

                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    return gestureDetector.onTouchEvent(motionEvent)
                }
            }
        )
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindSpannableText(
        newsLayout: View,
        textView: TextView,
        spannedText: Spanned,
        noteId: String,
        servesOn: String,
        item: NewsCard,
        position: Int
    ) {
        if (!TextUtils.isEmpty(spannedText)) {
            val normalText = spannedText.toString()
            textView.apply {
                setText(spannedText, TextView.BufferType.SPANNABLE)
                val gestureDetector = GestureDetector(
                    this@NewsCardPagerAdapter.context,
                    NewsCardGestureListener(
                        this@NewsCardPagerAdapter,
                        newsLayout,
                        item,
                        position,
                        listener
                    )
                )
                setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            }
            // The cast works because setText was called with BufferType.SPANNABLE just above;
            // spans are added to the TextView's own buffer.
            val spannable = textView.text as Spannable
            // Walks the word boundaries with US rules and spans only the pieces whose first
            // character is a letter or digit. For "GDP rose." the pieces are "GDP", " ", "rose"
            // and ".", and only "GDP" and "rose" get spans.
            val iterator = BreakIterator.getWordInstance(Locale.US)
            iterator.setText(normalText)
            var start =
                iterator.first()
            var end =
                iterator.next()
            while (end != BreakIterator.DONE) {
                val word = normalText.substring(start, end)
                if (Character.isLetterOrDigit(word[0])) {
                    val clickableSpan = createWordSpan(
                        textView,
                        word,
                        normalText,
                        spannedText,
                        noteId,
                        servesOn,
                        item,
                        position
                    )
                    spannable.setSpan(
                        clickableSpan,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                start = end
                end = iterator.next()
            }
        }
    }

    /**
     * Each span carries the tapped word and the full text, so the dialog it opens knows which word
     * was chosen. The span is drawn in the theme's secondary text colour with no underline.
     */
    private fun createWordSpan(
        textView: TextView,
        clickedWord: String,
        normalText: String,
        spannedText: Spanned,
        noteId: String,
        servesOn: String,
        item: NewsCard,
        position: Int
    ): ClickableLinkSpan {
        val clickableSpan = object : ClickableLinkSpan() {
            // The word dialog opens only when the stored page language is exactly "en"; otherwise
            // this does nothing.
            override fun onSpanClick(widget: View) {
                if (AppPreferences.getPageLanguage() == "en") {
                    showWordDialog(
                        textView,
                        clickedWord,
                        normalText,
                        spannedText,
                        noteId,
                        servesOn
                    )
                }
            }

            // The plain click override toggles the app bar through the listener, separately from
            // the word dialog path above.
            override fun onClick(view: View) {
                listener.toggleAppBar()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                val color =
                    ThemeUtils.resolveColor(context, R.attr.color_secondaryText)
                textPaint.apply {
                    setColor(color)
                    isUnderlineText = false
                }
            }
        }
        return clickableSpan
    }

    /**
     * Gives the dialog the TextView's window position, with the status bar height subtracted from
     * the top, together with its measured size, the word, the text, the card id and servesOn. The
     * dialog is shown only when the context is an Activity that is not finishing.
     */
    private fun showWordDialog(
        textView: TextView,
        clickedWord: String,
        normalText: String,
        spannedText: Spanned,
        noteId: String,
        servesOn: String
    ) {
        val location = IntArray(2)
        textView.getLocationInWindow(location)

        val x = location[0]
        val y = location[1] - CACommon.getStatusBarHeight(context)

        val bundle = Bundle()
        bundle.run {
            putString(
                "clickedWord",
                clickedWord
            )
            putString(
                "normalText",
                normalText
            )
            putCharSequence(
                "spannedText",
                spannedText
            )
            putInt(
                "textViewHeight",
                textView.measuredHeight
            )
            putInt(
                "textViewWidth",
                textView.measuredWidth
            )
            putInt(
                "left",
                x
            )
            putInt(
                "top",
                y
            )
            putString(
                "publishDate",
                servesOn
            )
            putString(
                "noteId",
                noteId
            )
        }

        highlighterDialogFragment = WordHighlightDialog.newInstance(bundle)
        if (context is Activity) {
            val activity = context
            if (!activity.isFinishing) {
                // The fragment manager comes from a cast to FragmentActivity, so a plain Activity
                // context that is not a FragmentActivity would throw here.
                highlighterDialogFragment.show(
                    (context as FragmentActivity).supportFragmentManager,
                    WordHighlightDialog.TAG
                )
            }
        }
    }

    /**
     * Called with the page the pager has moved to. It does nothing until the host activity has a
     * handler. A position past the end of items stops playback completely with false. Otherwise it
     * acts only when listenForSwap reports true, and then resets it with setSwap(false).
     */
    fun playTts(position: Int) {
        ttsHandler = if (listener is NewsCardFragment) {
            (context as CAActivity).ttsHandler
        } else {
            (context as BookmarkViewActivity).ttsHandler
        }
        if (ttsHandler != null) {
            if (position >= items.size) {
                ttsHandler?.stopMediaPlayingCompletely(false)
                return
            }
            if (ttsHandler?.listenForSwap()!!) {
                // While audio is playing, posts PLAY for the new position with no page view, and
                // records any exception the post throws. When nothing is playing, playANote starts
                // the note at this position if media is loading or speech is not yet initialised.
                if (ttsHandler?.mediaPlayer != null && ttsHandler?.mediaPlayer!!.isPlaying) {
                    try {
                        EventBus.getDefault()
                            .post(
                                EventPlayNews(
                                    items,
                                    position,
                                    null,
                                    EventPlayNews.Action.PLAY,
                                    this,
                                    listener
                                )
                            )
                    } catch (ex: Exception) {
                        AppUtils.recordException(ex)
                    }
                } else {
                    when {
                        ttsHandler?.isMediaLoading!! -> {
                            ttsHandler?.playANote(position)
                        }
                        !ttsHandler?.isTtsInit()!! -> {
                            ttsHandler?.playANote(position)
                        }
                    }
                }
                ttsHandler?.setSwap(false)
            }
        }
    }

    /**
     * Flips the stored card's bookmark flag, shows a toast, updates the icon and label on the
     * given page, and reports the new state for newsCard's id through setBookmarked. It does
     * nothing unless both the passed card and the item at position are NewsCards. The flag is read
     * from and written to the item at position, while the reported id is taken from newsCard.
     */
    fun toggleBookmark(
        newsLayout: View,
        newsCard: Any,
        position: Int,
        b: Boolean
    ) {
        if (newsCard is NewsCard &&
            items[position] is NewsCard
        ) {
            val bookmarkImageView =
                newsLayout.findViewById<ImageView>(CaR.id.news_bookmark_img)
            val textView =
                newsLayout.findViewById<TextView>(CaR.id.saved_text)
            val item = items[position] as NewsCard
            CustomTabLauncher.animateView(
                context,
                bookmarkImageView,
                null
            )
            if (item.isBookmarked) {
                item.isBookmarked = false
                MessageHelper.showLongToast(
                    newsLayout.context,
                    newsLayout.context.getString(R.string.news_removed)
                )
                bookmarkImageView.setImageResource(R.drawable.ic_save_item)
                textView.text = newsLayout.context.getString(R.string.save_now_text)
                listener.setBookmarked(newsCard._id, false)
            } else {
                item.isBookmarked = true
                MessageHelper.showLongToast(
                    newsLayout.context,
                    newsLayout.context.getString(R.string.news_saved)
                )
                bookmarkImageView.setImageResource(R.drawable.ic_saved_item)
                textView.text = newsLayout.context.getString(R.string.saved_text)
                listener.setBookmarked(newsCard._id, true)
            }
            // Event name is built but not sent anywhere
            val bookmarkEvent =
                (if (item.isBookmarked) "CardBookmarked" else "CardUnbookmarked") +
                    (if (b) " Double Click" else " Save Icon")
        }
    }
}
