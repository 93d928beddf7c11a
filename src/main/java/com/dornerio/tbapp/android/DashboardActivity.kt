package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseCatalog
import app.dashboard2.DashboardViewModelProvider
import app.databinding5.DashboardBinding
import app.goalstate.AppPreferences
import app.home.list.DashboardTipsPopup
import app.referral2.ReferralsFragment
import app.settings.SettingsFragment
import app.valtara.AppContextProvider
import app.valtara.DeepLinkUris
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.android.home.dashboard.DashboardAdapter
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.android.models.DrawerListItemData
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity
import com.dornerio.tbapp.models.dashboard.hamburger.HamburgerDataResponse
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import deeplink.DeeplinkRouter
import drawer.DrawerAdapter
import transactions.TransactionsFragment

/**
 * The home screen: hosts the dashboard fragment (or, for a settings or transactions app link, that
 * page's fragment), which gets the starting intent's extras (deep link, goal, bottom-navigation target) as
 * its arguments, under the home's toolbar (the action bar, which the pages title and put their menus on),
 * beside the side menu (the drawer), whose rows come from the hamburger menu reply.
 */
class DashboardActivity : BaseActivity(), HomeScreenView, DrawerAdapter.ItemClickListener {

    override var statusMap: HashMap<String, Boolean>? = null

    private var blogPosts = ArrayList<BlogPost>()
    private var tabPosition = 0
    private var badgeCount = 0
    private var currentExam: String? = null
    private var searchInput: EditText? = null
    private var latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener? = null
    private var tipsPopup: DashboardTipsPopup? = null
    private val tooltipHelper = TooltipHelper()
    private lateinit var binding: DashboardBinding
    private lateinit var drawerAdapter: DrawerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.dornerio.tbapp.R.layout.activity_new_dashboard)
        // The home's toolbar is the action bar: the pages set its texts (BaseActivity.setToolBarTitle) and their
        // menus (the dashboard's notifications, the settings' Rate us and Logout) show on it. Its navigation
        // button opens the side menu.
        val toolbar = findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        setSupportActionBar(toolbar)
        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, toolbar, R.string.dash_open_side_menu, R.string.dash_close_side_menu)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
        setUpDrawer()
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // An app link to the settings or the transactions (ApplinkActivity hands app links on as the
            // data) opens that page.
            val fragment = when {
                DeepLinkUris.isSettingsUri(intent.data) -> SettingsFragment()
                DeepLinkUris.isTransactionsUri(intent.data) -> TransactionsFragment()
                else -> DashboardFragment()
            }
            fragment.arguments = intent.extras
            showPage(fragment)
        }
    }

    /**
     * The side menu's rows come from the hamburger menu reply, which is saved; a dashboard started back from a
     * page that the menu opened (the extra CourseCatalog.remoteConfigKey) shows the saved reply without asking again.
     */
    private fun setUpDrawer() {
        drawerAdapter = DrawerAdapter(this, this)
        findViewById<RecyclerView>(com.dornerio.tbapp.R.id.drawer_list).apply {
            layoutManager = LinearLayoutManager(this@DashboardActivity)
            adapter = drawerAdapter
        }
        if (intent.getBooleanExtra(CourseCatalog.remoteConfigKey, false)) {
            showDrawerRows(AppPreferences.getHamburgerData())
            return
        }
        val viewModel = DashboardViewModelProvider.getDashboardViewModel(this, AppContextProvider.getDashboardDependencies())
        viewModel.getDashboardHamburgerLiveData().observe(this) { result ->
            if (result is RequestResult.Success) {
                val reply = result.data as HamburgerDataResponse
                AppPreferences.saveHamburgerData(reply)
                showDrawerRows(reply)
            }
        }
        viewModel.getDashboardHamburgerData()
    }

    /** The rows that the drawer's holders and this activity's row handler name, with the reply's pass text. */
    private fun showDrawerRows(reply: HamburgerDataResponse?) {
        drawerAdapter.submitList(listOf(
            DrawerListItemData(getString(R.string.dash_title_pass), passExpiryDays = reply?.data?.pass),
            DrawerListItemData(getString(R.string.dash_title_refer_earn)),
            DrawerListItemData(getString(R.string.dash_title_language), selectedLanguage = AppPreferences.getPrefLanguage()),
            DrawerListItemData(getString(R.string.dash_title_theme))
        ))
    }

    override fun onRowClick(label: String) {
        binding.drawerLayout.closeDrawers()
        when (label) {
            getString(R.string.dash_title_pass) -> PassesActivity.start(this)
            getString(R.string.dash_title_refer_earn) -> showPage(ReferralsFragment())
            // The language choice goes back to a dashboard that keeps the saved menu (dashboard_navigation).
            getString(R.string.dash_title_language) ->
                startActivity(Intent(this, ChangeLanguageActivity::class.java).putExtra("dashboard_navigation", true))
        }
    }

    override fun onUrlClick(url: String) {
        binding.drawerLayout.closeDrawers()
        openDeepLink(url, null)
    }

    /** The theme switch: the chosen theme is stored as a manual choice, and the screen is made again in it. */
    override fun onToggled(value: Boolean) {
        AppPreferences.setManuallyThemeChanged(true)
        AppPreferences.setTheme(if (value) 1 else 0)
        recreate()
    }

    /** Shows a page of the home screen (one the side menu or a link names) in place of the current one. */
    private fun showPage(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(com.dornerio.tbapp.R.id.fragment_container, fragment)
            .commit()
    }

    override fun showTab(position: Int) = setTabPosition(position)

    override fun setTabPosition(position: Int) {
        tabPosition = position
    }

    /** Destinations are other screens here: the id is handed on as the "destId" extra of a new dashboard. */
    override fun navigateTo(destId: Int, bundle: Bundle?) {
        val extras = bundle ?: Bundle()
        extras.putInt("destId", destId)
        start(this, extras)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showTitle(title: String) {
        setTitle(title)
        supportActionBar?.title = title
    }

    /** Rebuilds the dashboard fragment with the activity's extras. */
    override fun refresh() {
        val fragment = DashboardFragment()
        fragment.arguments = intent.extras
        showPage(fragment)
    }

    override fun getCurrentFragment(): Fragment =
        supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container)!!

    /** The page starts screens through this activity (all masterclass series, request 110); their results go on to the page. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getBlogPosts(): ArrayList<BlogPost> = blogPosts

    override fun showBlogPosts(blogPosts: ArrayList<BlogPost>?) {
        this.blogPosts = blogPosts ?: ArrayList()
    }

    /** The project's deep link router opens the linked screen; the bundle is not needed there. */
    override fun openDeepLink(deepLinkString: String?, bundle: Bundle?) {
        if (deepLinkString.isNullOrEmpty()) return
        DeeplinkRouter.handleDeepLink(Uri.parse(deepLinkString), this)
    }

    override fun setBadgeCount(count: Int) {
        badgeCount = count
    }

    override fun setSearchInput(searchInput: EditText?) {
        this.searchInput = searchInput
    }

    override fun setCallback(latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener) {
        this.latestPopupCallback = latestPopupCallback
    }

    override fun getViewModel2(): DashboardTipsPopup? = tipsPopup

    override fun getHostActivity(): AppCompatActivity = this

    override fun setCurrentExam(exam: String) {
        currentExam = exam
    }

    override fun getTooltipHelper(): TooltipHelper = tooltipHelper

    companion object {

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * After sign-in the dashboard becomes the root of a new task, so Back does not return to
         * the login screens.
         */
        fun startForOtp(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
