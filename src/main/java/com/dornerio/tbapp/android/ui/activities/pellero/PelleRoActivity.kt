/*
 * Hosts a PelleRoFragment for one exam and course type. start packs the two values as extras.
 * onCreate inflates the layout, and init calls initFragment, which commits a replace of the
 * container with a new fragment built from the extras.
 */
package com.dornerio.tbapp.android.ui.activities.pellero

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.pellero.PelleRoFragment

class PelleRoActivity : BaseActivity() {

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        // When extras are missing, nothing is committed. Unlike the other exam activities here,
        // there is no lookup for an existing fragment, so each call puts in a new instance.
        intent.extras?.let {
            // commit() schedules the transaction, so the fragment is attached after this call
            // returns, not during it.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.exam_courses_activity_fl, PelleRoFragment.newInstance(it))
                    .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_courses_activity)
        init()
    }

    companion object {

        fun start(context: Context, examId: String, courseType: String) {
            val intent = Intent(context, PelleRoActivity::class.java)
            val bundle = Bundle()
            // Keys are snake_case ("exam_id", "course_type"), which PelleRoFragment must read
            // with the same spelling.
            bundle.putString("exam_id", examId)
            bundle.putString("course_type", courseType)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
