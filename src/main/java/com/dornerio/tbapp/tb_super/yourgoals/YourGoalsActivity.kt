/*
 * Shows a single goals fragment, passing all of the launching intent's extras to it unchanged, and
 * offers a helper to start the screen for a goal id.
 */
package com.dornerio.tbapp.tb_super.yourgoals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import extensions.addFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import goal.ui.YourGoalsFragment

class YourGoalsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_goals)

        // After recreation the fragment manager restores the existing fragment, so it is only
        // added on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.container, YourGoalsFragment.newInstance(intent.extras), TAG)
        }
    }

    companion object {

        private const val TAG = "your_goals_fragment"
        fun start(context: Context?, goalId: String) {
            // The launch is skipped only when the context is an activity that is already
            // finishing. A null context builds the intent but starts nothing.
            val activity = context as? AppCompatActivity
            if (activity != null && activity.isFinishing) return
            val intent = Intent(context, YourGoalsActivity::class.java)
                .apply {
                    putExtra("goal_id", goalId)
                }
            context?.startActivity(intent)
        }
    }
}
