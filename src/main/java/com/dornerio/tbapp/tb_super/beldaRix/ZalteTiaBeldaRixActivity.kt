/*
 * Hosts a GoalFragment for the goal named by the goal_id extra and passes the activity's whole
 * extras bundle to it. onCreate binds the layout, then takes one of two paths. On first creation
 * it reads the id and adds the fragment. On recreation it only reads the id, because the fragment
 * manager restores the fragment that was already added.
 */
package com.dornerio.tbapp.tb_super.beldaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding3.ZalteTiaBeldaRixBinding
import app.goaldetail.GoalFragment
import fragmentutils.addFragmentWithAnimation
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ui.R

class ZalteTiaBeldaRixActivity : BaseActivity() {

    companion object {
        fun launch(goalId: String, context: Context) {
            val intent = Intent(context, ZalteTiaBeldaRixActivity::class.java)
            // loadGoalId and the fragment read this key, so launch is the expected way to start
            // this screen.
            intent.putExtra("goal_id", goalId)
            context.startActivity(intent)
        }
    }

    fun setGoalId(goalId: String) { }

    private fun loadGoalId() {
        if (this.intent != null) {
            val bundle = this.intent?.extras
            if (bundle != null && bundle.containsKey("goal_id")) {
                // If the key is present but holds null, the !! throws and the activity crashes
                // during creation.
                setGoalId(bundle.getString("goal_id")!!)
            }
        }
    }

    private fun init() {
        loadGoalId()
        initFragment()
    }

    private fun initFragment() {
        val extras = intent.extras

        // Without extras no fragment is added, and the free_lessons_fragment container stays
        // empty.
        extras?.let {
            addFragmentWithAnimation(
                    this,
                    R.id.free_lessons_fragment,
                    GoalFragment.newInstance(it),
                    "ZalteTiaBeldaRixFragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ZalteTiaBeldaRixBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_super_coaching_free_lessons)
        // Running init again after recreation would add a second GoalFragment on top of the
        // restored one.
        if (savedInstanceState == null) init() else loadGoalId()
    }
}
