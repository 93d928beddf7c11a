/*
 * Opens a single doubt. start stores a DoubtBundle under "doubt_bundle", and initData reads it
 * back to place a DoubtFragment in R.id.container. When the activity receives a new intent, it
 * runs the same init path against that intent.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import doubt.ui.DoubtFragment
import app.toast.FragmentUtils

class DoubtActivity : BaseActivity() {

    companion object {
        fun start(context: Context?, doubtBundle: DoubtBundle) {
            // A null context makes start do nothing, so no activity is launched and no error is
            // raised.
            if (context == null) return
            val intent = Intent(context, DoubtActivity::class.java)
            intent.putExtra("doubt_bundle", doubtBundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doubt_activity)
        init()
    }

    /**
     * The new intent replaces the stored one, so init() here opens the doubt the new launch asks
     * for.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    private fun init() {
        initData()
        initViewModel()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Replaces the default closing animation with a fade in and fade out once the back press
        // has been handled.
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
    }

    private fun initData() {
        // If the extra is missing, no fragment is opened and the container stays empty.
        intent.getParcelableExtra<DoubtBundle>("doubt_bundle")?.let {
            FragmentUtils.openFragment(this,
                R.id.container,
                DoubtFragment.newInstance(it),
                DoubtFragment.getTag())
        }
    }

    private fun initViewModel() {

    }

}
