package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.android.home.dashboard.DashboardFragment

/**
 * The home screen: hosts the dashboard fragment, which gets the starting intent's extras (deep
 * link, goal, bottom-navigation target) as its arguments.
 */
class DashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val fragment = DashboardFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {

        fun start(context: Context, bundle: Bundle?) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * After sign-in the dashboard becomes the root of a new task, so Back does not return to
         * the login screens.
         */
        fun startForOtp(context: Context) {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
