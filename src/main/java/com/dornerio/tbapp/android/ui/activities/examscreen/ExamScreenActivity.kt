/*
 * Entry screen for one exam, hosting an ExamScreenFragment. start packs the exam id and an
 * optional tab name. When the context is a BaseActivity, it launches for a result with
 * requestCode, so that caller's onActivityResult can match it; any other context starts the screen
 * plainly. onCreate inflates through data binding and then adds the fragment once.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.databinding5.FramePlainBinding
import app.examscreen.ExamScreenFragment
import app.toast.FragmentUtils

class ExamScreenActivity : BaseActivity() {

    private fun initFragment() {
        val bundle = intent.extras
        if (bundle != null) {
            // The lookup id is the container used for the replace, so a restored fragment in that
            // container is detected.
            var fragment = supportFragmentManager.findFragmentById(R.id.exam_activity_fl) as ExamScreenFragment?
            if (fragment == null) {
                fragment = ExamScreenFragment.newInstance(bundle)
                FragmentUtils.replaceFragment(this, R.id.exam_activity_fl, fragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding sets the content view here, so the fragment container exists before
        // initFragment runs.
        val binding = DataBindingUtil.setContentView<FramePlainBinding>(this, R.layout.exam_screen_activity)
        initFragment()
    }

    companion object {

        /**
         * Callers that started this screen for a result get results tagged with this value.
         */
        val requestCode = 10

        fun start(context: Context, examId: String, tabName: String? = null) {
            val intent = Intent(context, ExamScreenActivity::class.java)
            val bundle = Bundle()
            bundle.putString("exam_id", examId)
            // tabName may be null; putString still stores the "tab_name" key, with a null value.
            bundle.putString("tab_name", tabName)
            intent.putExtras(bundle)
            // The smart cast to BaseActivity is what makes startActivityForResult available on
            // this branch.
            if (context is BaseActivity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }


}
