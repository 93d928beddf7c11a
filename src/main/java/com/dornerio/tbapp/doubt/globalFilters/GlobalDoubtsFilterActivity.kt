/*
 * Hosts a doubt filter screen: on creation it inflates its layout and then runs init, which adds a
 * filter fragment into the container view. onNewIntent runs the same init path again. start is the
 * launch entry point from any Context, and back presses swap in a fade transition.
 */
package com.dornerio.tbapp.doubt.globalFilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.doubt.filter.DoubtFilterFragment2
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.R.id as ViewIds
import doubt.ui.DoubtFragment

class GlobalDoubtsFilterActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.global_doubt_filter_activity
        )
        init()
    }

    /**
     * Runs when an existing instance receives a new intent; setIntent is not called, so intent
     * still returns the original one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        init()
    }

    private fun init() {
        addFilterFragment()
        initViewModel()
    }

    private fun addFilterFragment() {
        // The tag comes from DoubtFragment rather than from the filter fragment being added.
        FragmentUtils.addFragment(
            this,
            ViewIds.container,
            DoubtFilterFragment2.newInstance(),
            DoubtFragment.getTag()
        )
    }

    private fun initViewModel() {

    }
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, GlobalDoubtsFilterActivity::class.java)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the fade pair replaces the default transition for the finishing
        // screen.
        overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
    }

}
