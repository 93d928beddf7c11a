/*
 * Opens the enrollment screen for one goal. start packs the goal id, title and navigation flag
 * into the intent, and onCreate reads them back. onCreate then resets the coupon and purchase
 * caches and hosts the enrollment fragment built from those values.
 */
package com.dornerio.tbapp.payment_module.postgoalscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.goalstate.CouponCache
import app.goalstate.PurchaseStateCache
import app.lanlarix.enrollment.LanlaRixEnrollmentFragment

import com.dornerio.tbapp.payment.R

class LanlaRixEnrollmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post_goal_enrollment)

        // A missing id or title throws here, so the activity fails to open instead of showing an
        // enrollment with no goal.
        val goalId = intent.getStringExtra("goal_id")
            ?: throw IllegalArgumentException("Goal Id Missing")

        val goalTitle = intent.getStringExtra("goal_title")
            ?: throw IllegalArgumentException("Goal Title Missing")

        val shouldNavigateToGoal = intent.getBooleanExtra("should_navigate_to_goal", true)

        // Both caches are cleared on every onCreate, including a recreation after a configuration
        // change, not only on first launch.
        CouponCache.clear()
        PurchaseStateCache.clear()

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // put the enrollment fragment into the container
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    LanlaRixEnrollmentFragment.newInstance(goalId, goalTitle, shouldNavigateToGoal)
                )
                .commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads, and the navigation flag
         * defaults to true on both sides.
         */
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            shouldNavigateToGoal: Boolean = true
        ) {
            val intent = Intent(context, LanlaRixEnrollmentActivity::class.java)
            intent.putExtra("goal_id", goalId)
            intent.putExtra("goal_title", goalTitle)
            intent.putExtra("should_navigate_to_goal", shouldNavigateToGoal)
            context.startActivity(intent)
        }
    }
}
