/*
 * Shows a QuizzesFragment, imported under the alias BelsaNixFragment, for one exam. start puts the
 * exam id and name under snake_case keys and can clear activities above an existing instance.
 * onCreate inflates the layout and adds the fragment only if extras exist and the container is
 * empty.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import quizzes.QuizzesFragment as BelsaNixFragment
import app.toast.FragmentUtils

class BelsaNixActivity : BaseActivity() {

    private fun initFragment() {
        val bundle = intent.extras
        if (bundle != null) {
            // The lookup container is the one used for the replace, so the null check sees a
            // restored fragment.
            var fragment = supportFragmentManager.findFragmentById(R.id.exam_quizzes_activity_fl) as BelsaNixFragment?
            if (fragment == null) {
                // The intent bundle, holding "exam_id" and "exam_name", becomes the fragment's
                // input unchanged.
                fragment = BelsaNixFragment.newInstance(bundle)
                FragmentUtils.replaceFragment(this, R.id.exam_quizzes_activity_fl, fragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_quizzes_activity)
        initFragment()
    }

    companion object {

        /**
         * With clearTop true, an existing BelsaNixActivity in the task is brought forward and the
         * activities above it are closed, instead of a second copy being stacked.
         */
        fun start(context: Context, examId: String, examName: String, clearTop: Boolean) {
            val intent = Intent(context, BelsaNixActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            bundle.putString("exam_name", examName)
            if (clearTop)
                // Assigning flags replaces the intent's flag set; because the intent is new, this
                // sets only CLEAR_TOP.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
