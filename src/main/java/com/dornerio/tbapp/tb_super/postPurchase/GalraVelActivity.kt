/*
 * Hosts GalraVelFragment for a goal. start() puts the goal id, the title and an optional tab into
 * the intent, and onCreate copies them into a new argument bundle for the fragment under the same
 * three keys.
 */
package com.dornerio.tbapp.tb_super.postPurchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import app.toast.FragmentUtils
import app.network.api.ApiMarker
import garrirex.GalraVelFragment

/**
 * Hosts GalraVelFragment, passing on the goal id, goal title and optional selected tab given
 * to start().
 */
class GalraVelActivity : BaseActivity(), ApiMarker {

    companion object {
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            selectedTab: String? = null
        ) {
            context.startActivity(
                Intent(context, GalraVelActivity::class.java).apply {
                    putExtra("goal_id", goalId)
                    putExtra("goal_title", goalTitle)
                    // A null selectedTab is still stored under selected_tab, so readExtra returns
                    // null and the fragment gets a null tab argument.
                    putExtra("selected_tab",selectedTab)
                }
            )
        }
    }

    // region Intent Handling

    private fun readExtra(key: String): String? = intent.getStringExtra(key)

    /**
     * Throws when the intent has no goal_id, for example when it was not built by start(), so
     * onCreate fails before any fragment is added.
     */
    private fun getGoalId(): String =
        intent.getStringExtra("goal_id")
            ?: throw IllegalArgumentException("Goal ID is required")

    /**
     * A missing title becomes an empty string instead of failing.
     */
    private fun getGoalTitle(): String =
        intent.getStringExtra("goal_title").orEmpty()

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_purchase)
        // Runs after setContentView because the fragment goes into fragmentContainer from that
        // layout.
        initFragment()

    }

    private fun initFragment() {

        val args = Bundle().apply {
            putString("goal_id", getGoalId())
            putString("goal_title", getGoalTitle())
            putString("selected_tab",readExtra(
                "selected_tab"
                ))
        }

        FragmentUtils.addFragment(
            this,
            R.id.fragmentContainer,
            GalraVelFragment.newInstance(args),
            "GalraVelFragment"
        )
    }

    // endregion
}
