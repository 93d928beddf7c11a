/*
 * Shows a series screen with upcoming and past lesson tabs, or an empty state with a retry button
 * when there is no network. onCreate copies the intent extras into fields and hands the series id
 * to the view model, then loadSeries builds the tabs and observes the series details. A successful
 * result fills in the thumbnail, enrollment flag and targets, which sharing and analytics read
 * later. Analytics events fire when the screen opens, when the series loads, and when the second
 * tab is selected. The companion object writes the extras under the same keys that
 * readIntentExtras reads.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails

import app.fragment.adapter.ActivityFragmentStateAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.MasterclassSeriesVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.SeriesPageVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.ZaltetiaCaltaZaVisitedEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaCaltaZaVisitedEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.masterclass.databinding.MasterclassHeaderBaseBinding
import analytics.attributes.AddressBlock
import app.toast.ImageLoader
import masterclass.series.PastLessonsFragment
import masterclass.series.UpcomingLessonsFragment
import seriesdetails.SeriesViewModel
import referral.ui.ShareHelper
import app.image.ImageUtils

class SeriesDetailsTabActivity : BaseActivity() {

    lateinit var binding: MasterclassHeaderBaseBinding

    /**
     * Created lazily through the factory on first access; the first access is in readIntentExtras,
     * after the content view is set.
     */
    val viewModel: SeriesViewModel by lazy {
        ViewModelProvider(
            this,
            seriesdetails.RepositoryViewModelFactory()
        )[SeriesViewModel::class.java]
    }

    /**
     * Starts as an empty string and is replaced only in onSeriesLoaded, so a ShareHelper built
     * before loading gets the empty string.
     */
    private var thumbUrl: String? = ""
    private var masterclassId: String?= null
    private var seriesTitle: String?= null
    private var goalTitle: String?= null
    private var goalId: String?= null

    /**
     * Null until a series loads; buildPageEvent reads only the first element.
     */
    private var targets: List<Target>? = null
    private var shareHelper: ShareHelper? = null

    /**
     * The whole extras bundle is passed to both fragments, including extras the activity itself
     * never reads.
     */
    private val intentExtras: Bundle?
        get() = intent?.extras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_series_details_tab_motion
        )
        // Must run before loadSeries, because observeSeries returns early while masterclassId is
        // still null.
        readIntentExtras()
        loadSeries()


        bindClickListeners()
        // Depends on the goal and series fields that readIntentExtras has just filled.
        sendCaltaZaVisited()
    }

    // ---------- Intent + Tab setup ----------

    private fun readIntentExtras() {
        masterclassId = intent.getStringExtra("masterclassID")
        seriesTitle = intent.getStringExtra("seriesTitle")
        goalId= intent.getStringExtra("goalId")
        goalTitle = intent.getStringExtra("goalTitle")
        // Gives the id to the view model before any fetch; it is null when the launcher passed no
        // id.
        viewModel.getSeriesIdLive().value = masterclassId

    }

    /**
     * Each call builds a new adapter and attaches a new mediator; loadSeries calls this on every
     * online load, including retries.
     */
    private fun setupTabs() {
        val titles = listOf(
            getString(com.dornerio.tbapp.resource_module.R.string.upcoming_classes),
            getString(com.dornerio.tbapp.resource_module.R.string.past_classes)
        )

        val fragments = listOf(
            UpcomingLessonsFragment.newInstance(intentExtras),
            PastLessonsFragment.newInstance(intentExtras)
        )

        // Index 0 is upcoming and index 1 is past; this must match the order of titles and the
        // position-1 check in setupTabListener.
        val adapter = ActivityFragmentStateAdapter(
            this,
            fragments
        )

        binding.viewPager.adapter = adapter

        TabLayoutMediator(
            binding.tabs,
            binding.viewPager
        ) { tab: TabLayout.Tab, pos: Int ->
            configureTabTitle(
                titles,
                tab,
                pos
            )
        }.attach()
    }

    private fun configureTabTitle(
        titles: List<String>,
        tab: TabLayout.Tab,
        pos: Int
    ) {
        // pos runs from 0 to 1 because the adapter holds two fragments, so titles must have at
        // least as many entries as fragments.
        tab.text = titles[pos]
    }

    // ---------- Helpers ----------

    private fun setBodyVisibility(visible: Int) {
        binding.motionLayout.visibility = visible
    }

    private fun initShareHelper() {
        shareHelper = ShareHelper(
            this,
            thumbUrl,
            true
        )
    }

    // ---------- Click listeners ----------

    private fun bindClickListeners() {
        binding.emptyStateInclude.retryButton.setOnClickListener { this.onRetryClick(it) }
        binding.ivBack.setOnClickListener { this.onBackClick(it) }
        binding.ivShare.setOnClickListener { this.onShareClick(it) }
        setupTabListener()
    }

    private fun onRetryClick(it: View?) {
        // Checks the network again so that, while still offline, the empty state stays up and only
        // a toast is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSeries()
        } else Toast.makeText(this, "No connection found", Toast.LENGTH_SHORT).show()
    }

    private fun onBackClick(it: View?) = onBackPressed()

    private fun onShareClick(it: View?) {
        // The share link embeds masterclassId, so the click does nothing without an id.
        if (masterclassId != null) shareSeries()
    }

    // ---------- Data fetching ----------

    private fun observeSeries() {
        // With no id, nothing is observed and the tabs stay without series data.
        val id = masterclassId ?: return
        // Results arrive only while the activity's lifecycle is at least started.
        viewModel.getSeriesDetails(id).observe(this) {
                result -> handleSeriesResult(result)
        }
    }

    private fun handleSeriesResult(result: RequestResult<SeriesDetailsModel>?) {
        // Loading changes nothing; Error marks the user as not enrolled; a null result falls to
        // the else branch.
        when (result) {
            is RequestResult.Loading -> { /* no-op */ }
            is RequestResult.Success -> onSeriesLoaded(result)
            is RequestResult.Error -> viewModel.getEnrolledLive().value = false
            else -> { /* ignore */ }
        }
    }

    private fun onSeriesLoaded(success: RequestResult.Success<SeriesDetailsModel>) {
        // A success with null data ends here, leaving the thumbnail, enrollment flag and targets
        // unchanged.
        val data = success.data ?: return
        val series = data.details.masterclassSeries

        val thumbPath = series.marketingDetails.thumb
        thumbUrl = ImageUtils.getImageUrl(thumbPath)
        // Rebuilds the share helper so that it carries the resolved thumbnail URL, not the earlier
        // empty string.
        initShareHelper()

        // Any exception from image loading is swallowed, so the enrollment update and analytics
        // below still run.
        try {
            ImageLoader.loadImage(
                binding.expandedImage,
                thumbUrl ?: "https://site.example"
            )
        } catch (_: Exception){}
        viewModel.getEnrolledLive().value = series.isEnrolled

        targets = data.details.masterclassSeries.properties.target
        // Runs after targets is assigned, so the event can include the first target's title.
        trackSeriesViewed()
    }

    // ---------- Analytics ----------

    private fun sendCaltaZaVisited(){
        // Fires only when a goal id is present. toString on a null field gives the text "null";
        // for example, a missing goalTitle makes the screen "null - Dashboard Live Series".
        if(!goalId.isNullOrEmpty()) {
            val zaltetiaCaltaZaVisitedEventAttributes =
                ZaltetiaCaltaZaVisitedEventAttributes()
            zaltetiaCaltaZaVisitedEventAttributes.caltaZaId = masterclassId.toString()
            zaltetiaCaltaZaVisitedEventAttributes.caltaZaName = seriesTitle.toString()
            zaltetiaCaltaZaVisitedEventAttributes.productId = goalId.toString()
            zaltetiaCaltaZaVisitedEventAttributes.productName = goalTitle.toString()
            zaltetiaCaltaZaVisitedEventAttributes.screen = goalTitle + " - Dashboard Live Series"
            zaltetiaCaltaZaVisitedEventAttributes.isPaid = true

            Analytics.trackEvent(
                ZaltetiaCaltaZaVisitedEvent(
                    zaltetiaCaltaZaVisitedEventAttributes,
                    "zaltetia_live_series_visited"
                ), this
            )
        }
    }
    private fun trackPageVisit() {
        Analytics.trackEvent(
            SeriesPageVisitedEvent(viewModel.getSeriesEvent()),
            this
        )
    }

    private fun trackSeriesViewed() {
        Analytics.trackEvent(
            MasterclassSeriesVisitedEvent(buildPageEvent()),
            this
        )
    }

    private fun buildPageEvent(): AddressBlock {
        val addressBlock = AddressBlock()
        // Uses "NA" when there is no id, and an empty title when the view model's title has no
        // value.
        addressBlock.setMasterclassId(masterclassId ?: "NA")
        addressBlock.setSeriesTitle(viewModel.getSeriesTitleLive().value ?: "")
        addressBlock.setSource("Dorberel Explore")
        val t = targets
        // Only the first target counts, and only if its title is non-empty; for example, targets
        // [A, B] with title "A" set target title "A".
        if (t != null && t.isNotEmpty()) {
            val title = t[0].title
            if (!title.isNullOrEmpty()) {
                addressBlock.setTargetTitle(title)
            }
        }
        return addressBlock
    }

    // ---------- Share ----------

    private fun shareSeries() {
        // If the series has not loaded yet, the helper is built here with the current thumbUrl,
        // which may still be empty.
        if (shareHelper == null) initShareHelper()
        // The message is the share text, a blank line, then the link. \$ keeps "$deeplink_path"
        // literal, and masterclassId is interpolated at the end.
        shareHelper?.shareGeneric(
            getString(com.dornerio.tbapp.resource_module.R.string.masterclass_share) +
                    "\n\nhttps://link.site.example/share?" +
                    "\$deeplink_path=learnapp://app/dorberel/$masterclassId"
        )
    }

    // ---------- Tab selection ----------

    private fun setupTabListener() {
        binding.tabs.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.d(TAG, "onTabSelected: ")
                // Position 1 is the past-lessons tab, so only that selection logs a page visit.
                if (tab?.position == 1) trackPageVisit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.d(TAG, "onTabUnselected: ")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun loadSeries() {
        // Online, the body is shown, the tabs are built and the series is observed; offline, only
        // the empty state with its retry button shows.
        if (NetworkUtils.isNetworkAvailable(applicationContext)) {
            binding.emptyStateInclude.root.visibility = View.GONE
            setBodyVisibility(View.VISIBLE)
            setupTabs()
        observeSeries() }
        else {
            binding.emptyStateInclude.root.visibility = View.VISIBLE
            setBodyVisibility(View.GONE)
        }
    }


    // ---------- Back ----------

    override fun onBackPressed() {
        // Returns OK only if the lesson-result data has active observers at the moment back is
        // pressed, otherwise CANCELED, then closes.
        setResult(if (viewModel.getLessonResult().hasActiveObservers()) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    // ---------- Launcher ----------

    companion object SeriesDetailsLauncher {
        /**
         * Writes nine extras. readIntentExtras reads four of them, and the fragments receive the
         * whole bundle through intentExtras.
         */
        fun start(
            context: Context,
            masterclassId: String?,
            isSkillCourse: Boolean = false,
            seriesTitle: String? = null,
            isDalteVia: Boolean = false,
            goalId: String? = null,
            goalTitle: String? = null,
            isLive: Boolean = false,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ) {
            val intent = Intent(context, SeriesDetailsTabActivity::class.java)
            intent.putExtra("masterclassID", masterclassId)
            intent.putExtra("isSkillCourse", isSkillCourse)
            intent.putExtra("seriesTitle", seriesTitle)
            intent.putExtra("isDalteVia", isDalteVia)
            intent.putExtra("goalId", goalId)
            intent.putExtra("goalTitle", goalTitle)
            intent.putExtra("isLive", isLive)
            intent.putExtra("sourceScreen", sourceScreen)
            intent.putExtra("sourceSection", sourceSection)
            context.startActivity(intent)
        }

        /**
         * Leaves out isLive, sourceScreen and sourceSection; the caller gets back the code set in
         * onBackPressed.
         */
        fun startForResult(
            context: Activity,
            masterclassId: String?,
            requestCode: Int,
            isSkillCourse: Boolean,
            seriesTitle: String?,
            isDalteVia: Boolean,
            goalId: String?,
            goalTitle: String?
        ) {
            val intent = Intent(context, SeriesDetailsTabActivity::class.java)
            intent.putExtra("masterclassID", masterclassId)
            intent.putExtra("isSkillCourse", isSkillCourse)
            intent.putExtra("seriesTitle", seriesTitle)
            intent.putExtra("isDalteVia", isDalteVia)
            intent.putExtra("goalId", goalId)
            intent.putExtra("goalTitle", goalTitle)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
