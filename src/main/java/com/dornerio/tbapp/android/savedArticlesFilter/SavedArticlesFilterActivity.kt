/*
 * Hosts the saved-articles filter screen. onCreate inflates the container and calls setupToolbar,
 * which sets the filter title and routes back to onBackPressed. setupToolbar then calls
 * initFragment, which reuses or adds the filter fragment and binds a SavedArticlesPresenterImpl
 * backed by BlogCategoryRepository.
 */
package com.dornerio.tbapp.android.savedArticlesFilter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.toast.FragmentUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepository
import savedarticles.filter.SavedArticlesFilterFragment
import savedarticles.filter.SavedArticlesPresenterImpl

class SavedArticlesFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        setupToolbar()
    }

    /**
     * This is public and also runs fragment setup, so each extra call builds another presenter for
     * the same fragment.
     */
    fun setupToolbar() {
        val tag = getString(com.dornerio.tbapp.resource_module.R.string.filter)
        FragmentUtils.setupActionBar(this, tag, "") { onBackPressed() }
        initFragment()
    }

    private fun initFragment() {
        // Looks up the frame first, so a restored fragment is reused instead of being added twice.
        var filterFragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
                as SavedArticlesFilterFragment?
        if (filterFragment == null) {
            filterFragment = SavedArticlesFilterFragment.newInstance()
            FragmentUtils.addFragment(this, R.id.frameLayout, filterFragment)
        }
        SavedArticlesPresenterImpl(this, BlogCategoryRepository.obtain(), filterFragment)
    }

    companion object {
        val REQUEST_CODE = 1000
    }
}
