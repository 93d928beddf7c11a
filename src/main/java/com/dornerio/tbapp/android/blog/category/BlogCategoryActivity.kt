/*
 * Shows the list of blog categories and can hand a chosen category name back to the screen that
 * started it. onCreate sets the container layout, builds a back toolbar, then finds or adds a
 * BlogCategoryFragment and pairs it with a BlogCategoryPresenterImpl over a
 * BlogCategoryRepository2. onStart reports a "BlogCategories" screen change, and onStop stops the
 * WebEngage analytics session before the superclass stops. setResultAndFinish ends the screen with
 * an OK result carrying the name.
 */
package com.dornerio.tbapp.android.blog.category

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import blog.category.BlogCategoryFragment
import blog.category.BlogCategoryPresenterImpl
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepository2
import app.toast.FragmentUtils
import app.image.UiUtils

class BlogCategoryActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            ContextCompat.startActivity(context, Intent(context, BlogCategoryActivity::class.java), null)
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if an instance of this activity is already in the
         * task, the activities above it are cleared rather than another copy being stacked on top.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BlogCategoryActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    private fun setupToolbar() {
        val mActionBarToolbar = findViewById(R.id.toolbar_actionbar) as Toolbar
        UiUtils.setupBackToolbar(
            mActionBarToolbar,
            getString(
                com.dornerio.tbapp.resource_module.R.string.categories_title
            ),
            ""
        ).setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(mActionBarToolbar)
    }

    private fun initFragment() {
        // The lookup and the add use the same frameLayout id, so a fragment restored into that
        // container is reused rather than duplicated.
        var feedFragment =
            supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as BlogCategoryFragment?
        if (feedFragment == null) {
            feedFragment = BlogCategoryFragment.create()
            FragmentUtils.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, feedFragment)
        }
        // A presenter is built on every onCreate, including when the fragment was restored, so a
        // recreated fragment always gets a fresh presenter. The presenter is not kept in any field
        // here.
        BlogCategoryPresenterImpl(BlogCategoryRepository2(), feedFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
        initFragment()
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreenChange(
            EventParam(
                "BlogCategories",
                "BlogCategories",
                true
            ),
            this
        )
    }

    override fun onStop() {
        Analytics.stopSession(com.dornerio.tbapp.analytics.Analytics.ServicesName.WEB_ENGAGE, this)
        super.onStop()
    }

    /**
     * The name travels under the key "tabname" with RESULT_OK, and finish follows at once, so the
     * caller reads it from the result intent.
     */
    fun setResultAndFinish(name: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("tabname", name)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
