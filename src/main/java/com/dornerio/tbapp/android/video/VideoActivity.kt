/*
 * Hosts a YouTube player plus a list of related videos, and reloads both whenever the video id
 * changes. Launches, deep links and onNewIntent all feed parseIntent, which sets the current id;
 * loadVideo then asks RelatedVideosViewModel for that id, and the LiveData observers switch
 * between loading, content and error views. Clicks on list items arrive through EventBus under
 * "video_click". They swap the id and reload, and the subscription is held only between onStart
 * and onStop. Error states also post an analytics event that records where it was raised.
 */
package com.dornerio.tbapp.android.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import animation.AnimationUtils
import app.valtara.DeepLinkUris
import app.relatedvideos.RelatedVideosViewModel
import app.relatedvideos.RelatedVideosViewModelFactory
import app.youtube.VideoPlayerActivity
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.EventBus
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.ui.R
import kotlinx.android.synthetic.main.activity_video.*
import retrofit2.HttpException
import videolist.VideoAdapter

class VideoActivity : VideoPlayerActivity() {

    /**
     * Created once per activity instance. Its isInitialized state also decides whether the
     * observers still need attaching.
     */
    private lateinit var viewModel: RelatedVideosViewModel
    lateinit var fragment: YouTubePlayerSupportFragment
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: VideoAdapter
    /**
     * Id of the video being shown. It is set from the intent or a deep link, overwritten by list
     * clicks, and read by every load and retry.
     */
    private var videoId2 = ""
    private var examId = ""
    private var videoAttributes2 : VideoStartAttributes? = null
    /**
     * Guards against subscribing to "video_click" twice when both init and onStart call
     * observeVideoClicks. onStop clears it.
     */
    private var clicksObserved = false

    companion object Launcher {
        /**
         * Puts no "exam_id" extra, so parseIntent leaves examId as "".
         */
        fun startWithAttributes(context: Context, videoId: String, videoAttributes: VideoStartAttributes?) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("video_id", videoId)
            intent.putExtra("video_attribute", videoAttributes)
            context.startActivity(intent)
        }

        /**
         * Puts no "video_attribute" extra, so parseIntent reads null attributes and setup receives
         * null.
         */
        fun startWithExamId(context: Context, videoId: String, examId: String) {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("video_id", videoId)
            intent.putExtra("exam_id", examId)
            context.startActivity(intent)
        }
    }

    // Returns "SimpleClassName.method():line" of the calling frame
    private fun getCallerLocation(): String {
        // Frames 0 and 1 are runtime internals and frame 2 is this method, so frame 3 is whoever called it;
        // the package is cut off, so "a.b.Foo" becomes "Foo".
        val className = Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread()
                .stackTrace[3].className.lastIndexOf(".") + 1
        )
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.activity_video)
        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, parseIntent would read the old intent through the intent property and
        // reload the previous video.
        setIntent(intent)
        init()
    }

    private fun init() {
        parseIntent()
        // Read before initViewModel creates the view model, so it is true only on the first init.
        // onNewIntent then reuses the existing observers instead of adding a second set.
        val observersNeeded = !this::viewModel.isInitialized
        initPlayer()
        initViewModel()
        if (observersNeeded) initViewModelObservers()
        loadVideo()
    }

    private fun initFragment() {
        fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.youtube_player) as YouTubePlayerSupportFragment
    }

    private fun parseIntent() {

        var uri = intent?.data
        examId = intent?.getStringExtra("exam_id") ?: ""
        // A link carrying tracking parameters is reduced to its stripped form before the web-video
        // check and path lookup.
        uri = Uri.parse(DeepLinkUris.stripTrackingParams(uri.toString()))

        videoId2 = if (DeepLinkUris.isWebVideosUri(uri)) {
            isFromBrowser = true
            // For a web video link the second path segment is taken as the id; a path such as
            // /videos/abc yields "abc".
            uri!!.pathSegments[1]
        } else {
            intent?.getStringExtra("video_id") ?: ""
        }
        videoAttributes2 = intent?.getParcelableExtra("video_attribute")
        // Clearing the data means a later init on this intent falls back to the "video_id" extra
        // instead of reparsing the link.
        intent.data = null
    }

    private fun initViewModel() {
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(
                this,
                RelatedVideosViewModelFactory(this)
            ).get(RelatedVideosViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        viewModel.getLoading().observe(this) {
            it?.let {
                if (it) {
                    showLoading()
                } else {
                    showContent()
                }
            }
        }
        viewModel.getVideoList().observe(this) {
            // Reports the id current when the list arrives, which may differ from the requested
            // one if a click changed videoId2 in between.
            viewModel.trackFreeVideoWatched(videoId2)
            adapter.submitList(it)
        }
        viewModel.getError().observe(this) { t ->
            t?.let { handleError(t) }
        }
        viewModel.getRelatedVideos().observe(this) {
            submitVideos(it)
        }
        // The URL goes to showToast, which starts playback rather than showing a toast.
        viewModel.getYoutubeUrl().observe(this) {
            showToast(it)
        }
    }

    private fun observeVideoClicks() {
        if (clicksObserved) return
        clicksObserved = true
        EventBus.subscribe("video_click", this) { o: Any ->
            videoId2 = o as String
            getPlayer()?.release()
            loadVideo()
        }
    }

    private fun initPlayer() {
        initFragment()
        setup(fragment, videoAttributes2)
        setupRecyclerView()
        bindRetryButtons()
        observeVideoClicks()
    }

    private fun setupRecyclerView() {
        // Also gates the data observer below, so only one scroll-to-top observer is ever
        // registered even though this runs on every init.
        val firstSetup = !this::adapter.isInitialized
        if (!this::adapter.isInitialized) {
            adapter = VideoAdapter()
            layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            video_rv.layoutManager = layoutManager
            video_rv.adapter = adapter
        }

        // Scroll back to the top whenever new items are inserted
        if (firstSetup) adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                layoutManager.smoothScrollToPosition(video_rv, null, 0)
            }
        })

        // Posted so it runs after the view is laid out. Turning off change animations stops
        // updated rows from cross-fading.
        video_rv.post { (video_rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false }
    }
    private fun bindRetryButtons() {
        // Both empty states share a retry button id, so each lookup is scoped to its own
        // container.
        findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
            retryLoad()
        }
        findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
            retryLoad()
        }
    }

    /**
     * Retries with whatever id is current, including one set by a click.
     */
    private fun retryLoad() {
        loadVideo()
    }

    private fun loadVideo() {
        // Setting loading to true drives showLoading through the observer before the request
        // starts.
        viewModel.getLoading().value = true
        viewModel.loadVideo(videoId2, examId)
        // Writes the current id back into the intent, so the intent keeps naming the video on
        // screen after click-driven changes.
        intent.putExtra("video_id", videoId2)
    }

    private fun showLoading() {
        findViewById<View>(R.id.progress_bar_container).visibility = View.VISIBLE
        findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        video_rv.visibility = View.GONE
    }

    private fun showContent() {
        findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
        findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        video_rv.visibility = View.VISIBLE

    }

    /**
     * Clearing the loading flag here is what makes the observer call showContent; the getVideoList
     * path leaves loading unchanged.
     */
    private fun submitVideos(videos: ArrayList<Any>) {
        adapter.submitList(videos)
        viewModel.getLoading().value = false
    }

    private fun handleError(t: Throwable) {
        // Chooses the view by connectivity at the time of the error, not by the exception type.
        // Any failure while offline shows the no-network state.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showGenericError(t)
        } else {
            showNetworkError()
        }
    }

    private fun showGenericError(t: Throwable) {
        findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
        AnimationUtils.fadeInDefault(findViewById<View>(R.id.empty_state_error_container))
        Common.showError(this, NetworkUtils.buildErrorMessage(this, t))
        // Only the generic path sends analytics; the offline path shows its message without
        // posting an event.
        sendErrorAnalytics(t)
    }

    private fun showNetworkError() {
        findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        findViewById<View>(R.id.progress_bar_container).visibility = View.GONE
        AnimationUtils.fadeInDefault(findViewById<View>(R.id.empty_state_no_network_container))
        Common.showError(this, getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showToast(url: String?) {
        // A null URL is ignored. Any other value goes to the one-argument loadVideo, a different
        // overload from the local no-argument one.
        url?.let { loadVideo(it) }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again after onStop disposed the subscription. On the first start, init has
        // already subscribed and the flag skips this call.
        observeVideoClicks()
    }

    override fun onStop() {
        // Drops the "video_click" subscription made in init or onStart, so clicks are not delivered
        // while the activity is stopped.
        EventBus.dispose(this)
        clicksObserved = false
        super.onStop()
    }

    private fun sendErrorAnalytics(e: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen =  Analytics.getFirebaseCurrentScreen()
        attributes.errorMsg = NetworkUtils.buildErrorMessage(this, e)
        // Must be called directly from here so that frame 3 names sendErrorAnalytics; wrapping
        // this in another helper would report that helper instead.
        attributes.fileLineNo = getCallerLocation()
        attributes.setConstantAttributes(this)
        if (e is HttpException) {
            // Uses -1 when the exception carries no response.
            attributes.errorCode = e.response()?.raw()?.code() ?: -1
            attributes.api = e.response()?.raw()?.request()?.url()?.url().toString()
        }

        postErrorEvent(attributes, e)
    }

}
