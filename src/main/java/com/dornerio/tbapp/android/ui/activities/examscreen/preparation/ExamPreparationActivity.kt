/*
 * Hosts a PreparationExamFragment for one exam inside a data-bound layout and shows that exam's
 * name in the toolbar. Callers use start, which puts the exam id and name into the launching
 * intent's extras. onCreate first inflates the layout and keeps the binding, then hands the same
 * extras to the fragment, and last fills the toolbar from the name extra. setupToolbar reads the
 * binding, so it must run after setContentView.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.preparation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding5.FragmentHostBaseBinding
import app.exam.ui.PreparationExamFragment
import app.toast.FragmentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.image.UiUtils

class ExamPreparationActivity : BaseActivity() {

    /**
     * Set in onCreate; until then it is null and the safe calls in setupToolbar skip the bound
     * toolbar.
     */
    private var binding: FragmentHostBaseBinding? = null

    companion object {
        /**
         * setupToolbar reads "exam_name" directly, while initFragment forwards both keys to the
         * fragment as one bundle.
         */
        fun start(context: Context, examId: String, examName: String) {
            val intent = Intent(context, ExamPreparationActivity::class.java)
            val intentExtras = Bundle().apply {
                putString("exam_id", examId)
                putString("exam_name", examName)

            }
            intent.putExtras(intentExtras)
            context.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        findViewById<View>(R.id.toolbar_texts).visibility = View.VISIBLE
        val examName = intent
            ?.getStringExtra("exam_name")
        // Shows "NA" when the activity was started without an exam_name extra.
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = examName ?: "NA"
        binding
            ?.fragmentHost
            ?.toolbar
            ?.apply {
                visibility = View.VISIBLE
                // The returned view gets the back icon only if it is an ImageView; any view gets
                // the click listener that goes back.
                val backToolbarIcon = UiUtils.setupBackToolbar(this,
                    getString(com.dornerio.tbapp.resource_module.R.string.prep_strategy), examName).apply {
                    (this as? android.widget.ImageView)?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
                    setOnClickListener { onBackPressed() }
                }
            }
    }

    private fun initFragment() {
        // Without extras no fragment is added and the container stays empty.
        val exploreBundle = intent.extras ?: return
        // Checking for an existing fragment first stops a second copy being added when the
        // fragment manager has restored the earlier one after recreation.
        val frag = supportFragmentManager.findFragmentById(R.id.exam_activity_fl) as PreparationExamFragment?
        if (frag == null) {
            val newFrag = PreparationExamFragment.newInstance(exploreBundle)
            FragmentUtils.addFragmentWithAnimation(this, R.id.exam_activity_fl,
                    newFrag, "Doubts fragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.exam_preparation_activity)
        initFragment()
        setupToolbar()
    }
}
