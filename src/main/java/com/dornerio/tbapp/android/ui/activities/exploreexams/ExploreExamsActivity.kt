/*
 * Opens a screen whose only content is ExploreExamsFragment; start launches it without extras, and
 * onCreate sets the layout and puts a new fragment in the container.
 */
package com.dornerio.tbapp.android.ui.activities.exploreexams

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import explore.ExploreExamsFragment

class ExploreExamsActivity : BaseActivity() {

    companion object {
        fun start(context: Context){
            val intent = Intent(context, ExploreExamsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // replace clears the container first, so after each onCreate, including one after
        // recreation, it holds just this new fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ExploreExamsFragment.newInstance())
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.explore_exams_activity)
        init()
    }
}
