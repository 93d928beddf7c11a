/*
 * Shows one test category. The toolbar carries the category name, a back button and a search
 * action, and the body is a category fragment built from the category id. start writes the two
 * extras that readCategoryId and readCategoryName read back, so the keys must stay in step. Search
 * opens the search screen with a fade transition.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import category.CategoryFragment
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity

class TestsCategoryActivity : BaseActivity() {

    /**
     * Nullable: if CATEGORY_ID is absent, onCreate adds no fragment.
     */
    private fun readCategoryId() = intent.getStringExtra("CATEGORY_ID")
    private fun readCategoryName() = intent.getStringExtra("CATEGORY_NAME")

    private fun openSearch() {
        SearchActivity.startWithScreenType(this, "test_page")
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        toolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.video_list)
        // Every menu click is reported as handled by returning true, even for items other than
        // search.
        findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar).setOnMenuItemClickListener {
            if (it.itemId == com.dornerio.tbapp.ui.R.id.action_search) {
                openSearch()
            }
            true
        }

        findViewById<View>(com.dornerio.tbapp.R.id.toolbar_texts).visibility = View.VISIBLE
        // A missing CATEGORY_NAME extra gives null here, which the TextView shows as empty text.
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = readCategoryName()
        findViewById<AppCompatImageView>(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        findViewById<AppCompatImageView>(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener {
            navigateBack(this, it)
        }
        // The subtitle is hidden so only the category name appears.
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_sub_title).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.activity_test_catetegories)
        setupToolbar()
        // The fragment is added only when both the id extra and the result of
        // CategoryFragment.newInstance are non-null; otherwise the container stays empty.
        readCategoryId()?.let {
            CategoryFragment.newInstance(it)?.let {
                supportFragmentManager
                    .beginTransaction()
                    .replace(com.dornerio.tbapp.R.id.fragment_container_fl, it).commit()
            }
        }
    }

    companion object {

        fun start(context: Context, categoryID: String, categoryName: String) {
            val intent = Intent(context, TestsCategoryActivity::class.java)
            intent.putExtra("CATEGORY_ID", categoryID)
            intent.putExtra("CATEGORY_NAME", categoryName)
            context.startActivity(intent)
        }

        private fun navigateBack(activity: TestsCategoryActivity, it: View) {
            activity.onBackPressed()
        }
    }
}
