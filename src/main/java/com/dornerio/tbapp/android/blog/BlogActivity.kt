/*
 * Hosts the blog tabs screen and can be started with a tab name through launch. onCreate sets
 * blog_activity as the content view, then sets up the toolbar and the tab fragment. The toolbar
 * gets the blog menu and a back-style title whose click runs onBackPressed, and is then made the
 * support action bar. A BlogTabsFragment is added to the fragment container only when the
 * container is still empty.
 */
package com.dornerio.tbapp.android.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.blog.BlogTabsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.toast.FragmentUtils
import app.image.UiUtils

class BlogActivity : BaseActivity() {

    companion object {
        /**
         * The tab name goes into the intent extras under the key "currentTab", and
         * ContextCompat.startActivity is called with null options, so the activity starts with
         * default options.
         */
        fun launch(context: Context, currentTab: String) {
            val i = Intent(context, BlogActivity::class.java)
            val bundle = Bundle()
            bundle.putString("currentTab", currentTab)
            i.putExtras(bundle)
            ContextCompat.startActivity(context, i, null)
        }
    }

    private fun setupToolbar() {
        val mActionBarToolbar:
            Toolbar =
            findViewById(R.id.toolbar_actionbar) as Toolbar
        // The menu is inflated straight onto the toolbar view before the toolbar becomes the
        // support action bar, so these items do not come from onCreateOptionsMenu.
        mActionBarToolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.blog)
        UiUtils.setupBackToolbar(
            mActionBarToolbar,
            getString(
                com.dornerio.tbapp.resource_module.R
                    .string.blog_title
            ),
            ""
        ).setOnClickListener {
            onBackPressed()
        }
        // This runs last, after the menu and the back-click listener are already set on the
        // toolbar.
        setSupportActionBar(mActionBarToolbar)
    }

    private fun init() {
        // This is called only after setContentView in onCreate, because both steps look up views
        // and the container in blog_activity.
        this.setupToolbar()
        this.initFragment()
    }

    private fun initFragment() {
        // The lookup uses the same container id as the add below, so the null check
        // prevents a second fragment when one was already restored in this layout.
        val feedFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container_fl) as BlogTabsFragment?
        if (feedFragment == null) {
            val newfeedFragment = BlogTabsFragment()
            FragmentUtils.addFragment(this, R.id.fragment_container_fl, newfeedFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blog_activity)
        init()
    }
}
