/*
 * Shows a DownloadsFragment inside fragment_container_fl, and the companion start method opens the
 * activity with no extras.
 */
package com.dornerio.tbapp.android.downloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import download.DownloadsFragment

class DownloadCourseActivity : BaseActivity() {

    private fun init() {
        initFragment()
    }

    private fun initFragment() {

        // The lookup uses fragment_container_fl, the container the fragment is added to.
        // The new fragment is added only when this lookup returns null.
        val downloads = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as DownloadsFragment?

        downloads ?: run {
            val downloadFragment = DownloadsFragment.newInstance()
            FragmentUtils.addFragment(
                this,
                com.dornerio.tbapp.R.id.fragment_container_fl, downloadFragment
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init so that the container view exists when the fragment
        // is added.
        setContentView(com.dornerio.tbapp.R.layout.downloads_activity)
        init()
    }

    companion object {

        fun start(
            context: Context,
        ) {
            val intent = Intent(context, DownloadCourseActivity::class.java)
            context.startActivity(intent)
        }
    }
}
