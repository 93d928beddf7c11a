/*
 * Declares what a home screen host must supply to the code that drives it: tab switching,
 * navigation by destination id or deep link, user-facing text, blog posts, a badge count, and
 * access to its fragment, activity, tooltip helper and status map. The interface fixes no
 * behaviour; each implementer decides how a call is carried out.
 */
package com.dornerio.tbapp.android

import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import app.home.list.DashboardTipsPopup

import com.dornerio.tbapp.android.home.dashboard.DashboardAdapter
import com.dornerio.tbapp.models.misc.BlogPost

interface HomeScreenView {

    fun showTab(position: Int)

    fun navigateTo(destId: Int, bundle: Bundle?)

    fun showMessage(message: String)

    fun showTitle(title: String)

    fun setTabPosition(position: Int)

    fun refresh()

    fun getCurrentFragment(): Fragment

    fun getBlogPosts(): ArrayList<BlogPost>

    fun showBlogPosts(blogPosts: ArrayList<BlogPost>?)

    fun openDeepLink(deepLinkString: String?, bundle: Bundle?)

    fun setBadgeCount(count: Int)

    fun setSearchInput(searchInput: EditText?)

    fun setCallback(latestPopupCallback: DashboardAdapter.OnFragmentInteractionListener)

    fun getViewModel2(): DashboardTipsPopup?

    fun getHostActivity(): AppCompatActivity

    /** Called by the dashboard when the user picks another exam in the toolbar spinner. */
    fun setCurrentExam(exam: String)

    fun getTooltipHelper(): TooltipHelper

    /**
     * Nullable and writable, so readers must handle a missing map, and any caller may replace it.
     */
    var statusMap: HashMap<String, Boolean>?
}
