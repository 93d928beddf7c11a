/*
 * Hosts the saved-items screen: two lists stacked in a scroll view, filled from VaultViewModel and
 * hidden behind a shimmer until the first bottom list arrives. onViewCreated builds the view
 * model, its LiveData observers and both adapters. Every onResume asks the view model to reload,
 * so the lists refresh each time the screen comes back. Taps and refresh requests arrive as
 * EventBus events between onStart and onStop. Tile clicks open the matching saved-content screen,
 * and removal notices trigger a reload plus a toast.
 */
package vault

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import app.databinding5.ShimmerListBinding
import app.valtara.AppContextProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.android.navdrawer.vault.videos.SavedVideosActivity
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.android.vault.saved_tests.SavedTestsActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.savedItems.vault.ItemType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity.SavedNotesActivity
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import analytics.attributes.KeyValue
import de.greenrobot.event.EventBus
import app.eventbus.ErrorEvent
import vault.ui.VaultItemDecoration

class VaultFragment : BaseFragment() {
    /**
     * Created in initViewModel; the nullable type makes refreshData and the observer setup do
     * nothing if they run before then.
     */
    private var viewModel: VaultViewModel? = null

    /**
     * Both adapters are built in setupRecyclerViews: the top one feeds contentRv and the bottom
     * one feeds bottomRv. Touching either before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: VaultAdapter
    private lateinit var mBottomAdapter: VaultAdapter

    /**
     * Set in onCreateView and never cleared here, so it keeps the last inflated view.
     */
    lateinit var binding: ShimmerListBinding

    /**
     * Reads connectivity now and hands it to the view model; results arrive later through the
     * topData and bottomData observers, not as a return value.
     */
    private fun refreshData() {
        viewModel?.loadVaultPageData(NetworkUtils.isNetworkAvailable(context))
    }

    /**
     * Visibility and animation are switched together so a hidden shimmer does not keep animating.
     */
    private fun toggleShimmer(show: Boolean){
        if(show) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        }else{
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    /**
     * Each list gets its own layout manager and decoration. Item animators are removed so that
     * resubmitting a list, which the diff callback treats as mostly new rows, does not animate
     * them.
     */
    private fun setupRecyclerViews() {

        mAdapter = VaultAdapter(childFragmentManager, requireActivity())
        mBottomAdapter = VaultAdapter(childFragmentManager, requireActivity())
        val linearLayoutManager: LinearLayoutManager = SmoothScrollLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.contentRv.addItemDecoration(VaultItemDecoration(requireContext()))
        binding.contentRv.layoutManager = linearLayoutManager
        binding.contentRv.adapter = mAdapter
        binding.contentRv.itemAnimator = null

        binding.bottomRv.addItemDecoration(VaultItemDecoration(requireContext()))
        binding.bottomRv.layoutManager = SmoothScrollLayoutManager(activity)
        binding.bottomRv.adapter = mBottomAdapter
        binding.bottomRv.itemAnimator = null
    }
    /**
     * The ViewModelProvider is scoped to this fragment, so the same VaultViewModel and its
     * LiveData survive a view being recreated. The factory receives the application object and
     * this fragment's resources.
     */
    private fun initViewModel() {
        val applicationContext: Application = AppContextProvider.getInstance()
        val resources: Resources = resources
        viewModel = ViewModelProvider(
            this, ResourcesViewModelFactory(
                applicationContext,
                resources
            )
        )[VaultViewModel::class.java]
    }

    /**
     * Observers use viewLifecycleOwner, so they are dropped when the view is destroyed. Values are
     * delivered only once the view is started, which is after setupRecyclerViews has assigned the
     * adapters, even though observation begins first.
     */
    private fun initViewModelObservers() {

        viewModel?.topData?.observe(
            viewLifecycleOwner,
            { data -> submitTopList(data) }
        )
        viewModel?.bottomData?.observe(
            viewLifecycleOwner,
            { data ->
                submitBottomList(data)
            }
        )

    }

    /**
     * A null list clears the top adapter.
     */
    private fun submitTopList(list: List<Any>?) {
        mAdapter.submitList(list)
    }
    /**
     * Only the bottom list reveals the content and stops the shimmer, so the screen stays on the
     * shimmer until bottomData emits at least once.
     */
    private fun submitBottomList(list: List<Any>?) {
        mBottomAdapter.submitList(list)
        binding.scrollView.visibility = View.VISIBLE
        toggleShimmer(false)
    }
    private fun sendScreenAnalytics() {
        val keyValue = KeyValue()
        keyValue.key = "SavedGlobal"
        keyValue.value = "SavedGlobal"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), context)
    }

    private fun retry(){
        refreshData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment machinery attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_vault, container, false)
        return binding.root
    }

    /**
     * EventBus delivers onEvent on the posting thread; the throwable is both logged and sent to
     * Crashlytics.
     */
    fun onEvent(event: ErrorEvent) {
        Log.e(TAG, "onEvent: EventBus exception - ${event.throwable}")
        FirebaseCrashlytics.getInstance().recordException(event.throwable)
    }

    /**
     * Runs on the main thread. Each saved-content tile opens its screen, some after logging a
     * click event. Saved news goes through LegacyModule.emitAction with this fragment's context
     * instead of an Intent. The slide transition below is applied after every branch, including
     * the empty else.
     */
    fun onEventMainThread(event: EventVaultItem.OnClick) {
        activity?.let { activity ->
            when(event.data.itemType) {
                ItemType.MELVONIX -> activity.startActivity(Intent(activity, SavedVideosActivity::class.java))
                ItemType.DOWNLOADED_VIDEOS -> activity.startActivity(Intent(activity, DownloadCourseActivity::class.java))
                ItemType.SAVED_LESSONS -> activity.startActivity(Intent(activity, ZalsaTixActivity::class.java))
                ItemType.SAVED_QUESTIONS -> {
                    Analytics.trackEvent(ClickEvent("Saved","","Saved Questions",""),activity)
                    activity.startActivity(Intent(activity, NorraRioActivity::class.java))
                }
                ItemType.SAVED_NOTES -> activity.startActivity(Intent(activity, SavedNotesActivity::class.java))
                ItemType.TESTS -> {
                    Analytics.trackEvent(ClickEvent("Saved","","Saved Tests",""),activity)
                    activity.startActivity(Intent(activity, SavedTestsActivity::class.java))
                }
                ItemType.BLOG_ARTICLES -> {
                    Analytics.trackEvent(ClickEvent("Saved","","Saved Articles",""),activity)
                    activity.startActivity(Intent(activity, SavedArticlesActivity::class.java))
                }
                ItemType.SAVED_NEWS -> context?.let {
                    LegacyModule.emitAction(Triple(it, "", LegacyModule.ACTIONS.START_SAVED_NEW_ACTIVITY))
                }
                ItemType.REPORTED_QUESTIONS -> {
                    Analytics.trackEvent(ClickEvent("Saved","","Reported Questions",""),activity)
                    activity.startActivity(Intent(activity, ReportedQuestionsActivity::class.java))
                }
                else -> {}
            }
            activity.overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                com.dornerio.tbapp.resource_module.R.anim.slide_out_left
            )
        }
    }

    /**
     * Reloads on every resume, including on return from the screens opened by tile clicks, so
     * changes made there show up here.
     */
    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(EventParam("Saved"), requireContext())
        refreshData()
    }

    /**
     * Registering in onStart and unregistering in onStop limits event delivery to the started
     * period; registering twice without the matching unregister makes EventBus throw.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        Analytics.trackScreenChange(EventParam("Saved", "", false), activity)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViewModelObservers()
        setupRecyclerViews()
        binding.scrollView.visibility = View.GONE
        toggleShimmer(true)
        sendScreenAnalytics()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): VaultFragment = VaultFragment()
    }

    /**
     * Opens library search with a fade instead of the slide used for tiles; nothing happens if the
     * fragment has no context.
     */
    fun onEventMainThread(event: EventVaultItem.OnSearchBarClick){
        context?.let{
            UserLibrarySearchActivity.start(it)
            activity?.overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }

    }

    /**
     * Closing a lesson explore view reloads both lists.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    /**
     * Reloads first, then shows a toast only for the four known type strings; any other type just
     * reloads.
     */
    fun onEventMainThread(event: EventSavedSavedItem.OnBackPageRefresh) {
        retry()
        when(event.type){
            "Video" -> Toast.makeText(context,getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_video), Toast.LENGTH_SHORT).show()
            "Lesson" -> Toast.makeText(context,getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_lesson), Toast.LENGTH_SHORT).show()
            "savedQuestion" -> Toast.makeText(context,getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_question), Toast.LENGTH_SHORT).show()
            "blogPost" -> Toast.makeText(context,getString(com.dornerio.tbapp.resource_module.R.string.article_removed), Toast.LENGTH_SHORT).show()
        }
    }
}
