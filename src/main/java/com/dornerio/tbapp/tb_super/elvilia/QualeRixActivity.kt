/*
 * Hosts a QualeRixFragment in the search-goal layout and is started without extras. The fragment
 * is added only on first creation.
 */
package com.dornerio.tbapp.tb_super.elvilia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import fragmentutils.addFragmentWithAnimation
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import qualerix.QualeRixFragment

class QualeRixActivity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, QualeRixActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun loadGoalId() {}

    private fun init() {
        loadGoalId()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goal)

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            addFragmentWithAnimation(
                this,
                R.id.container,
                QualeRixFragment.newInstance(),
                QualeRixFragment.getTag()
            )
        }

        init()
    }
}
