/*
 * Shows announcements for a goal. start() puts the goal id and title into the intent. onCreate
 * binds the layout, sets a back toolbar titled with the announcements string, and adds
 * AnnouncementsFragment with a new bundle holding those two values. The binding must be set before
 * initFragment, because the fragment container id is read from it.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import announcements.AnnouncementsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import app.databinding.FragmentHostBinding
import app.toast.FragmentUtils
import app.network.api.ApiMarker
import app.image.UiUtils

class BelvoDorActivity : BaseActivity(),ApiMarker {
   /**
    * Assigned in onCreate by DataBindingUtil, so reading it before then throws
    * UninitializedPropertyAccessException.
    */
   lateinit var binding: FragmentHostBinding

    companion object {
        fun start(context: Context,goalId:String,goalTitle:String) {
            val intent = Intent(context, BelvoDorActivity::class.java)
            intent.putExtra("goal_id",goalId)
            intent.putExtra("goal_title",goalTitle)
            context.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)

        // The third argument is empty, so this toolbar never shows the goal title.
        UiUtils.setupBackToolbar(toolbar, getString(R.string.announcements), "").setOnClickListener {
            onToolbarBackClick(this)
        }
    }

    private fun onToolbarBackClick(activity: BelvoDorActivity) {
        activity.onBackPressed()
    }

    /**
     * Throws when goal_id is missing, which stops onCreate before the fragment is added.
     */
    private fun getGoalId(): String {
        return intent.getStringExtra("goal_id")
            ?: throw IllegalArgumentException("Goal ID is required")
    }

    /**
     * A missing title becomes an empty string.
     */
    private fun getGoalTitle() = intent.getStringExtra("goal_title") ?: ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_announcement)

        setupToolbar()

        initFragment()

    }

    private fun initFragment() {

        val bundle = Bundle().apply {
            putString("goal_id", getGoalId())
            putString("goal_title", getGoalTitle())
        }

        // The container id comes from the bound layout, so the fragment lands in the view the
        // binding inflated.
        FragmentUtils.addFragment(
            this,
            binding.fragmentContainer.id,
            AnnouncementsFragment.newInstance(bundle),
            "GartaNexFragment"
        )
    }
}
