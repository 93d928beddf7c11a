/*
 * Shows referral rows in a RecyclerView as the view half of a presenter pair: the presenter
 * arrives through setPresenter, is started once the layout exists, and sends rows back through
 * showItems or showInviteItems. A "reminded" flag per conversion sid is kept in a map loaded from
 * RemindPrefs, merged into incoming Conversion rows and saved after each change. Loading and
 * content states are switched by view visibility, and the presenter is stopped in onDestroy.
 */
package app.referral

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.goalstate.RemindPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.models.referral.Conversion
import com.dornerio.tbapp.ui.R

class ReferralsFragment : Fragment(), ReferralView, View.OnClickListener, ReferralAdapter.ReferralListener {

    /**
     * Keyed by Conversion.sid and filled in initSharedPrefs; while it is null, the ?. calls below
     * neither read nor write entries.
     */
    private var reminders: HashMap<String, Boolean>? = null

    private lateinit var adapter: ReferralAdapter
    lateinit var referralSharedPrefs: RemindPrefs
    /**
     * The same instance is passed to ReferralAdapter and is later refilled in place, never
     * reassigned.
     */
    private var items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_earnings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs after init so the adapter, swipe container and reminder prefs exist before any
        // presenter callback; setPresenter must already have been called, since presenter is
        // lateinit.
        presenter.start2()
    }

    private fun setupRetryListeners() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        // requireActivity and requireView throw before the view exists, so this setup only runs
        // from onViewCreated.
        adapter = ReferralAdapter(requireActivity(), items, this)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.referralsRV).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.referralsRV).adapter = adapter
    }

    private fun initSharedPrefs() {
        referralSharedPrefs = RemindPrefs(activity as Context)
        reminders = referralSharedPrefs.getRemindMap()
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )

        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).setOnRefreshListener {
            refreshPresenter(this)
        }

        // Colors and a refresh listener are set, but the pull gesture is switched off; showContent
        // still clears the refreshing spinner.
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).isEnabled = false
    }

    private fun refreshPresenter(fragment: ReferralsFragment) {
        fragment.presenter.start2()
    }

    private fun init() {
        initRecyclerView()
        setupSwipeRefresh()
        setupRetryListeners()
        initSharedPrefs()
    }

    /**
     * Stage matching ignores case, so "SUCCESS" counts. With a saved map {a=true, b=true}: a
     * success row with sid a drops key a, a pending row with sid b gets reminded = true, and a row
     * whose sid is absent keeps its own flag; {b=true} is then saved.
     */
    override fun showItems(items: ArrayList<Any>) {
        // Successful conversions drop their saved reminder; the rest get their saved reminded flag back
        items.forEach {
            if (it is Conversion) {
                if (it.stage.equals("success", true)) {
                    reminders?.remove(it.sid)
                } else {
                    val reminded = reminders?.get(it.sid)
                    if (reminded != null) {
                        it.reminded = reminded
                    }
                }
            }
        }
        // Saving after the loop means reminders for conversions that reached success are gone
        // after a restart.
        referralSharedPrefs.saveRemindMap(reminders)
        // Clearing and adding keeps the list instance given to the adapter, so
        // notifyDataSetChanged follows the new contents.
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
        showContent()
    }

    /**
     * Unlike showItems, no reminder merge or save happens; rows are shown as given.
     */
    override fun showInviteItems(items: ArrayList<Any>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
        showContent()
    }

    override fun showConversionUpdate(conversion: Conversion) {
    }

    override fun showConversionReminder(conversion: Conversion) {
        // If the fragment is no longer added, nothing is marked, stored or saved.
        if (isAdded) {
            conversion.reminded = true
            reminders?.put(conversion.sid, true)
            referralSharedPrefs.saveRemindMap(reminders)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Called at the end of both show methods to reveal the list.
     */
    fun showContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).isRefreshing = false
    }

    override fun isActive(): Boolean = isAdded

    override fun onResume() {
        super.onResume()
        Analytics.trackScreenChange(
            EventParam("ReferralInvited"),
            activity
        )
    }

    override fun setPresenter(presenter: ConversionClickListener) {
        this.presenter = presenter
    }

    /**
     * Both branches hide the error containers; setLoading(false) matches showContent except that
     * the refreshing spinner is not cleared.
     */
    override fun setLoading(active: Boolean) {
        if (active) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(com.dornerio.tbapp.R.id.pull_to_refresh_container).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_articles, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown; throws if setPresenter was never called.
        presenter.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // Opens the filter screen for a result; the item still returns the superclass
                // result.
                startActivityForResult(
                    Intent(activity, SavedArticlesFilterActivity::class.java),
                    SavedArticlesFilterActivity.REQUEST_CODE
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var presenter: ConversionClickListener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }

    /**
     * Row taps from the adapter go to the presenter unchanged.
     */
    override fun onConversionClicked(conversion: Conversion) {
        presenter.onConversionClicked(conversion)
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle; the presenter must be attached separately via
         * setPresenter.
         */
        fun newInstance(): ReferralsFragment = ReferralsFragment()
    }
}
