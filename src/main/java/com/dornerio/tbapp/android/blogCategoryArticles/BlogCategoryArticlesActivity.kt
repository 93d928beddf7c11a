/*
 * Shows the articles of a single blog category. The two launch helpers fill the same set of
 * extras, which onCreate passes whole to a BlogArticlesFragment that is then paired with a
 * BlogArticlesPresenterImpl over a BlogPostsRepository. A screen-change event is sent, named after
 * the category title when one is present. When the screen was opened from a URL, back navigation
 * starts the dashboard through LegacyModule instead of returning to the previous screen.
 */
package com.dornerio.tbapp.android.blogCategoryArticles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import blog.category2.BlogCategoryFragment as BlogArticlesFragment
import blog.category2.BlogArticlesPresenterImpl
import app.blog2.BlogCommonFragment
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.EventParam
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.repo.repositories.BlogPostsRepository
import app.toast.FragmentUtils

class BlogCategoryArticlesActivity : BaseActivity() {

    companion object {
        /**
         * The context may be null; in that case the safe call skips startActivity and nothing is
         * launched.
         */
        fun launchWithDetails(context: Context?, name: String, ttid: String, isFollowing: Boolean, fromUrl: Boolean) {
            val intent = Intent(context, BlogCategoryArticlesActivity::class.java)
            intent.putExtra(BlogArticlesFragment.getKeyTitle(), name)
            intent.putExtra(BlogArticlesFragment.getKeyTtid(), ttid)
            intent.putExtra(BlogArticlesFragment.getKeyFollowing(), isFollowing)
            intent.putExtra(BlogArticlesFragment.getKeyFromUrl(), fromUrl)
            context?.startActivity(intent)
        }
        /**
         * All five keys are written, with an empty title and ttid and both flags false, so the
         * fragment always finds every key and only the target id carries real data.
         */
        fun launch(context: Context, targetId: String) {
            val intent = Intent(context, BlogCategoryArticlesActivity::class.java)
            intent.putExtra(BlogArticlesFragment.getKeyTitle(), "")
            intent.putExtra(BlogArticlesFragment.getKeyTtid(), "")
            intent.putExtra(BlogArticlesFragment.getKeyFollowing(), false)
            intent.putExtra(BlogArticlesFragment.getKeyFromUrl(), false)
            intent.putExtra(BlogArticlesFragment.getKeyTargetId(), targetId)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // Defaults to false when the extra is absent, so a screen started through launch always
        // takes the normal back path.
        if (intent.getBooleanExtra(BlogArticlesFragment.getKeyFromUrl(), false)) {
            // Emits a triple of this activity, an empty string and START_DASHBOARD_ACTIVITY, then
            // finishes, so back leads to the dashboard rather than to whatever opened the URL.
            LegacyModule.emitAction(
                Triple(
                    this,
                    "",
                    LegacyModule.ACTIONS
                        .START_DASHBOARD_ACTIVITY
                )
            )
            finish()
        } else super.onBackPressed()
    }

    private fun initFragment() {

        var feedFragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as BlogArticlesFragment?
        if (feedFragment == null) {
            // The fragment receives the entire intent extras bundle, so every key the launch
            // helpers wrote reaches it unchanged.
            feedFragment = BlogArticlesFragment.newInstance(intent.extras)
            FragmentUtils.addFragment(this, R.id.frameLayout, feedFragment)
        }
        // The presenter is built on every onCreate, restored fragment or not, and gets this
        // activity, a new repository and the fragment.
        BlogArticlesPresenterImpl(this, BlogPostsRepository(), feedFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_blog_category_articles)
        initFragment()
        // The event name becomes "Blog Specific Category - " plus the title only when the extra
        // under BlogCommonFragment's title key is non-null. Otherwise only the plain name is sent.
        if (intent.getStringExtra(BlogCommonFragment.getTitleKey()) != null) {
            Analytics.trackScreenChange(
                EventParam(
                    "Blog Specific Category - " + intent.getStringExtra(
                        BlogCommonFragment
                            .getTitleKey()
                    )
                ),
                this
            )
        } else {
            Analytics.trackScreenChange(
                EventParam(
                    "Blog Specific Category"
                ),
                this
            )
        }
    }
}
