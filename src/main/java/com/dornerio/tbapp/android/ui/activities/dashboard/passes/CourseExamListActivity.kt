/*
 * Shows a list of course exams under a toolbar whose title comes from the launching intent. The
 * exam list itself lives in CourseExamListFragment, which receives every intent extra unchanged.
 * The companion start() is the entry point: it packs "Title" and "TargetId" into the intent and
 * starts the screen for a result using ExamScreenActivity.requestCode. onCreate must set the
 * layout first, then build the toolbar, then add the fragment, because the later steps look up
 * views in that layout.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import app.toast.FragmentUtils
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.search.SearchActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import passes.CourseExamListFragment

class CourseExamListActivity : BaseActivity() {


    /**
     * Returns null when the intent has no "Title" extra, so the toolbar title is then left blank.
     */
    private fun readTitle(): String? = intent.getStringExtra("Title")

    private fun openSearch() {
        SearchActivity.startWithScreenType(this, "global_page")
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar).apply {
            inflateMenu(com.dornerio.tbapp.ui.R.menu.video_list)
            // The listener returns true for every item, so all menu clicks count as handled, not
            // only search.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    com.dornerio.tbapp.ui.R.id.action_search -> {
                        openSearch()
                    }
                }
                true
            }
        }
        // Makes the toolbar's text block visible so the title set below is shown.
        this.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_texts).visibility = View.VISIBLE
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = readTitle()
        findViewById<AppCompatImageView>(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setImageResource(R.drawable.ic_menu_back)
        findViewById<AppCompatImageView>(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener { onBackPressed() }
    }

    private fun initFragment() {
        // On the start() path, extras always hold Title and TargetId, and the fragment gets the
        // whole bundle.
        FragmentUtils.showFragmentWithTag(
            this,
            com.dornerio.tbapp.R.id.course_exam_list_container,
            CourseExamListFragment.newInstance(intent.extras!!),
            "CourseExamListFragment",
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.item_course_exam_list_rv_activity)
        setupToolbar()
        initFragment()
    }

    companion object {
        /**
         * The context must be an AppCompatActivity, because it is cast to start for a result; the
         * caller gets the result back under ExamScreenActivity.requestCode.
         */
        fun start(context: Context, targetId: String, title: String) {
            val intent = Intent(context, CourseExamListActivity::class.java).apply {
                putExtra("Title", title)
                putExtra("TargetId", targetId)
            }
            (context as AppCompatActivity).startActivityForResult(intent, ExamScreenActivity.requestCode)
        }
    }

}
