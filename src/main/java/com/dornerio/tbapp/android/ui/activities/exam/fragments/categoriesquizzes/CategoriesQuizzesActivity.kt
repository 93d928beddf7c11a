/*
 * Opens the quizzes of one exam category. start packs the exam and category ids and names into
 * extras. onCreate inflates the layout, then places a CategoriesQuizzesFragment built from those
 * extras in its container. The fragment is created only when extras exist and the container is
 * empty, so on recreation the restored instance is kept.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import belsanix.CategoriesQuizzesFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.toast.FragmentUtils

class CategoriesQuizzesActivity : BaseActivity() {

    private fun initFragment() {
        val bundle = intent.extras
        // With no extras nothing is added, leaving an empty container.
        if (bundle != null) {
            // The null check is against the CategoriesQuizzesFragment in the container it is
            // added to, so a restored one is kept.
            val fragment = supportFragmentManager.findFragmentById(R.id.categories_fragment_container_fl) as CategoriesQuizzesFragment?
            if (fragment == null) {
                // The whole intent bundle is passed to the fragment as is.
                val categoriesFragment = CategoriesQuizzesFragment.newInstance(bundle)
                FragmentUtils.replaceFragment(this, R.id.categories_fragment_container_fl, categoriesFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_categories_quizzes_activity)
        initFragment()
    }

    companion object {

        /**
         * All four values are stored as string extras under camelCase keys ("examId",
         * "categoryId", "categoryName", "examName"), unlike the snake_case keys of the other exam
         * screens here. The fragment that reads the bundle must use this spelling.
         */
        fun start(context: Context, examId: String, examName: String, categoryId: String, categoryName: String) {
            val intent = Intent(context, CategoriesQuizzesActivity::class.java)
            val bundle = Bundle()
            bundle.putString("examId", examId)
            bundle.putString("categoryId", categoryId)
            bundle.putString("categoryName", categoryName)
            bundle.putString("examName", examName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
