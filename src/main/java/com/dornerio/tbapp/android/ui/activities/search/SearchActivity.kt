/*
 * Opens a search screen that is configured entirely by intent extras. Each of the three launchers
 * writes a different subset of the keys "search_screen_type", "target_id", "search_term" and
 * "tab_name". onCreate inflates the layout, builds a SearchFragment from those values and adds it
 * to R.id.container, tagged with the fragment's name. Back presses go to the fragment once it
 * exists, and the activity is registered on the default EventBus only between onStart and onStop.
 */
package com.dornerio.tbapp.android.ui.activities.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.payment.BasePaymentActivity
import app.toast.FragmentUtils
import app.search.SearchFragment
import de.greenrobot.event.EventBus

class SearchActivity : BasePaymentActivity() {

    private lateinit var fragment: SearchFragment

    companion object SearchLauncher {
        fun startWithScreenType(context: Context, searchScreen: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_screen_type", searchScreen)
            context.startActivity(intent)
        }

        fun startWithTargetId(context: Context, targetId: String) {
            val intent = Intent(context, SearchActivity::class.java)
            // Target searches always use the "global_page" screen type, so callers pass only the
            // id.
            intent.putExtra("search_screen_type", "global_page")
            intent.putExtra("target_id", targetId)
            context.startActivity(intent)
        }

        fun startWithSearch(context: Context, searchTerm: String, tabName: String, searchScreen: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("search_term", searchTerm)
            intent.putExtra("tab_name", tabName)
            intent.putExtra("search_screen_type", searchScreen)
            context.startActivity(intent)
        }
    }

    /**
     * This computed getter rereads the intent on each access; setupFragment reaches the !! only
     * after checking that the extra is non-empty.
     */
    private val searchScreenType: String
        get() = intent.getStringExtra("search_screen_type")!!

    /**
     * A missing extra becomes "", so startWithScreenType hands the fragment "" for the term, tab
     * and target id.
     */
    private val searchTerm: String
        get() = intent.getStringExtra("search_term") ?: ""

    private val tabName: String
        get() = intent.getStringExtra("tab_name") ?: ""

    private val targetId: String
        get() = intent.getStringExtra("target_id") ?: ""

    private fun init() {
        setupFragment()
        initViewModel()
    }

    private fun setupFragment() {
        if (!TextUtils.isEmpty(intent.getStringExtra("search_screen_type"))) {
            fragment = SearchFragment.newInstance(
                searchScreenType,
                targetId,
                searchTerm,
                tabName
            )
        }
        FragmentUtils.addFragmentWithTag(
            this,
            R.id.container,
            fragment,
            SearchFragment.getFragmentName()
        )
    }

    private fun initViewModel() {
    }

    override fun onBackPressed() {
        // Once the fragment is assigned, it decides whether to step back or finish; before that,
        // default back handling runs.
        if (this::fragment.isInitialized) {
            fragment.navigateBackOrFinish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        init()
    }

    // As the other payment screens: a search result's "Unlock" posts the pass sheet's event.
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
    }
}
