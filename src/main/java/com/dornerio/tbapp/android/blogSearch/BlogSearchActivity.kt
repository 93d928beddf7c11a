/*
 * Shows blog search under a custom toolbar whose navigation icon is set to a back arrow that runs
 * onBackPressed. onCreate sets the layout, then finds or adds a BlogSearchFragment built from the
 * intent extras. It then binds that fragment to a BlogCommonPresenter, imported here as
 * BlogPresenter2, over a BlogRepository.
 */
package com.dornerio.tbapp.android.blogSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import app.blog2.BlogCommonPresenter as BlogPresenter2
import app.blog.search.BlogSearchFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.repo.repositories.BlogRepository
import com.dornerio.tbapp.ui.R
import app.toast.FragmentUtils

class BlogSearchActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, BlogSearchActivity::class.java))
        }
    }

    private fun setupViews() {
        setupBackNavigation()
        initFragment()
    }

    private fun setupBackNavigation() {
        findViewById<ImageView>(R.id.toolbar_navigation_iv)
            .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener { onBackPressed() }
    }

    private fun initFragment() {
        // The lookup and the add use the same frameLayout id, so a restored fragment is reused and
        // not added twice.
        var feedFragment =
            supportFragmentManager.findFragmentById(com.dornerio.tbapp.doubt.R.id.frameLayout) as BlogSearchFragment?
        if (feedFragment == null) {
            feedFragment = BlogSearchFragment.newInstance(intent.extras)
            FragmentUtils.addFragment(this, com.dornerio.tbapp.doubt.R.id.frameLayout, feedFragment)
        }

        // The presenter is created on every onCreate, including when the fragment was restored,
        // and is not stored.
        BlogPresenter2(this, BlogRepository(), feedFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_search)
        setupViews()
    }
}
