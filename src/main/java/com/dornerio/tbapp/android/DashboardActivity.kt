package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding5.DashboardBinding
import app.home.list.DashboardTipsPopup
import app.settings.SettingsFragment
import app.valtara.DeepLinkUris
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.android.home.dashboard.DashboardAdapter
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment
import com.dornerio.tbapp.models.misc.BlogPost
import deeplink.DeeplinkRouter
import transactions.TransactionsFragment

/**
 * The home screen: hosts the dashboard fragment (or, for a settings or transactions app link, that
 * page's fragment), which gets the starting intent's extras (deep link, goal, bottom-navigation target) as
 * its arguments, under the home's toolbar (the action bar, which the pages title and put their menus on).
 */
class DashboardActivity : BaseActivity(), HomeScreenView {

    override var statusMap: HashMap<String, Boolean>? = null

    private var blogPosts = ArrayList<BlogPost>()
    private var tabPosition = 0
    private var badgeCount = 0
    private var currentExam: String? = null
    private var searchInput: EditText? = null
    private var latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener? = null
    private var tipsPopup: DashboardTipsPopup? = null
    private val tooltipHelper = TooltipHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<DashboardBinding>(this, com.dornerio.tbapp.R.layout.activity_new_dashboard)
        // The home's toolbar is the action bar: the pages set its texts (BaseActivity.setToolBarTitle) and their
        // menus (the dashboard's notifications, the settings' Rate us and Logout) show on it.
        setSupportActionBar(findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar))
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

    /** Shows a page of the home screen in place of the current one. */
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
