/*
 * Hosts a DalbeNexFragment under a back toolbar, either for all live content or for one category.
 * All three start variants set "category_id", writing "null_c_id" when no category is picked, and
 * may add "category_name" or "fromQuiz". init runs in a fixed order: readIntentExtras fills
 * categoryName, setupToolbar titles the toolbar from it, then initFragment passes every extra to
 * the fragment.
 */
package com.dornerio.tbapp.android.ui.activities.livePanel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.util3.IntentUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import dalbenex.DalbeNexFragment
import app.image.UiUtils

class LivePanelActivity : BaseActivity() {

    /**
     * Starts empty and changes only when the intent carries "category_name"; while null or empty,
     * the toolbar uses the live_panel string.
     */
    private var categoryName: String? = ""

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LivePanelActivity::class.java)
            // startFromQuiz writes the same literal, so the fragment gets a category_id key from
            // every start variant.
            intent.putExtra("category_id", "null_c_id")
            // With null options this launches just as context.startActivity would.
            ContextCompat.startActivity(context, intent, null)
        }

        fun startWithCategory(context: Context, categoryId: String, categoryName: String) {
            val intent = Intent(context, LivePanelActivity::class.java)
            intent.putExtra("category_id", categoryId)
            intent.putExtra("category_name", categoryName)
            ContextCompat.startActivity(context, intent, null)
        }

        fun startFromQuiz(context: Context, pageQuizTest: Boolean) {
            val intent = Intent(context, LivePanelActivity::class.java)
            intent.putExtra("category_id", "null_c_id")
            intent.putExtra("fromQuiz", pageQuizTest)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun readIntentExtras() {
        if (IntentUtils.containsExtra(intent, "category_name")) {
            categoryName = intent.getStringExtra("category_name")
        }
        if (IntentUtils.containsExtra(intent, "fromQuiz")) {
            intent.getBooleanExtra("fromQuiz", false)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // Example: startWithCategory(ctx, "12", "Banking") gives the title "Banking", while start
        // and startFromQuiz leave categoryName as "" and the live_panel string is shown.
        if (categoryName.isNullOrEmpty() || categoryName == "") {
            UiUtils
                .setupBackToolbar(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.live_panel), "")
                .setOnClickListener { onBackPressed() }
        } else {
            UiUtils
                .setupBackToolbar(toolbar, categoryName, "")
                .setOnClickListener { onBackPressed() }
        }
        setSupportActionBar(toolbar)
    }

    /**
     * readIntentExtras must come first, because setupToolbar chooses the title from the
     * categoryName it sets.
     */
    private fun init() {
        readIntentExtras()
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        val extrasBundle = intent.extras
        // Every start variant adds at least category_id, so extras are normally present; if they
        // are null, no fragment is shown.
        if (extrasBundle != null) {
            val newFragment = DalbeNexFragment.newInstance(extrasBundle)
            // If newInstance returns null, no transaction is made and the container stays empty.
            newFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fragment_container_fl,
                        it
                    )
                    .commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_live_test)
        init()
    }
}
