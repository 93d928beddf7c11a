/*
 * Hosts the quizzes screen. Companion launchers encode a category id, a category name, a filter
 * flag and an optional filter position as intent extras, and the launchers that take no category
 * write the placeholder strings N_C_ID and N_C_NAME instead. onCreate reads the name first because
 * setupToolbar uses it in the title. It then places a QuizzesFragment built from all extras and
 * logs a custom screen-visit event.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.image.UiUtils
import app.util3.IntentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.CustomScreenVisitEvent
import analytics.attributes.KeyValue
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import quizzes.QuizzesFragment

class QuizzesActivity : BaseActivity() {

    /**
     * Stays an empty string when the extra is missing and becomes null if getStringExtra returns
     * null for a present key.
     */
    private var categoryName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quizzes_activity)

        loadCategoryName()

        setupToolbar()

        initFragment()

        trackScreenView()
    }

    private fun loadCategoryName() {
        if (IntentUtils.containsExtra(intent, PARAM_CATEGORY_NAME))
            categoryName = intent.getStringExtra(PARAM_CATEGORY_NAME)
    }

    private fun setupToolbar() {
        val toolBar = findViewById(R.id.toolbar_actionbar) as Toolbar
        var toolbarText = getString(com.dornerio.tbapp.resource_module.R.string.quizzes)
        // For example, startWithCategory with "Maths" gives "Maths " followed by the quizzes
        // string. start and startWithFilter pass N_C_NAME and keep the plain quizzes string.
        if (categoryName != null && categoryName != N_C_NAME) {
            toolbarText = "$categoryName ${toolbarText}"
        }
        UiUtils.setupBackToolbar(
            toolBar,
            toolbarText,
            ""
        ).setOnClickListener(::onToolbarBackClick)
        setSupportActionBar(toolBar)
    }

    private fun onToolbarBackClick(view: View) = onBackPressed()

    private fun trackScreenView() {
        // Key and value are both the fixed label QuizGlobal, so every visit logs the same pair
        // whatever category was opened.
        val keyValue = KeyValue()
        keyValue.key = "QuizGlobal"
        keyValue.value = "QuizGlobal"
        Analytics.trackEvent(CustomScreenVisitEvent(keyValue), baseContext)
    }

    private fun initFragment() {
        val extras = intent?.extras

        if (extras != null) {
            // replace rather than add, so after recreation the restored fragment is swapped for a
            // fresh one instead of a second being stacked. Nothing is placed when the intent has
            // no extras.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container_fl,
                    QuizzesFragment.newInstance(extras)
                )
                .commit()
        }

    }

    companion object {
        private const val PARAM_CATEGORY_ID = "category_id"
        private const val PARAM_CATEGORY_NAME = "category_name"
        private const val PARAM_SHOULD_SHOW_FILTER = "should_show_filter"
        private const val PARAM_FILTER_POS = "filter_pos"
        private const val N_C_ID = "null_c_id"
        private const val N_C_NAME = "null_c_name"

        fun start(context: Context) {
            val intent = Intent(context, QuizzesActivity::class.java)
            intent.putExtra(PARAM_CATEGORY_ID, N_C_ID)
            intent.putExtra(PARAM_CATEGORY_NAME, N_C_NAME)
            intent.putExtra(PARAM_SHOULD_SHOW_FILTER, false)

            context.startActivity(intent)
        }

        /**
         * Only this launcher sets should_show_filter to true and adds filter_pos.
         */
        fun startWithFilter(context: Context, filterPos: String) {
            val intent = Intent(context, QuizzesActivity::class.java)
            intent.putExtra(PARAM_CATEGORY_ID, N_C_ID)
            intent.putExtra(PARAM_CATEGORY_NAME, N_C_NAME)
            intent.putExtra(PARAM_SHOULD_SHOW_FILTER, true)
            intent.putExtra(PARAM_FILTER_POS, filterPos)

            context.startActivity(intent)
        }

        /**
         * The caller's name reaches the toolbar unless it is null or equals N_C_NAME.
         */
        fun startWithCategory(context: Context, categoryId: String, categoryName: String) {
            val intent = Intent(context, QuizzesActivity::class.java)
            intent.putExtra(PARAM_CATEGORY_ID, categoryId)
            intent.putExtra(PARAM_CATEGORY_NAME, categoryName)
            intent.putExtra(PARAM_SHOULD_SHOW_FILTER, false)
            context.startActivity(intent)
        }
    }
}
