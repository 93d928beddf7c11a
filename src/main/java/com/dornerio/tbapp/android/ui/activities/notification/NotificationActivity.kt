/*
 * Shows the notification list under a back toolbar titled with the notification string. onCreate
 * sets the layout, then the toolbar, then puts a NotificationFragment into container_fl through
 * FragmentUtils. The launch in start happens only for a non-null context.
 */
package com.dornerio.tbapp.android.ui.activities.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.notification.NotificationFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.image.UiUtils

class NotificationActivity : BaseActivity() {

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, NotificationActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The view that setupBackToolbar returns gets the click listener, and a tap goes back like
        // the system back button.
        UiUtils.setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.notification), "")
            .setOnClickListener { onBackPressed() }
        this.setSupportActionBar(toolbar)
    }

    private fun initFragment() {
        // A new fragment is built on each onCreate, including when the activity is recreated.
        val destFragment = NotificationFragment()
        FragmentUtils.replaceFragment(this, R.id.container_fl, destFragment)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_activity)
        setupToolbar()
        initFragment()
    }

}
