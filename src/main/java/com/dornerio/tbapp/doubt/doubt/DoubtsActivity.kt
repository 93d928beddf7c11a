/*
 * Hosts a DoubtsFragment, with an optional toolbar and a goal subtitle. start writes five extras.
 * Every later read queries the activity's intent again and keeps no copy in a field. init sets up
 * the toolbar from "enable_toolbar" and then loads the fragment, passing "is_super" as goal along
 * with the goal bundle. onDestroy clears the goal bundle held in AppPreferences, so that shared
 * value does not outlive this screen.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.doubts.DoubtsFragment
import app.goalstate.AppPreferences
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.ui.R.id as Id
import kotlinx.android.synthetic.main.activity_doubts.*

class  DoubtsActivity : BaseActivity() {
    companion object {
        /**
         * With the defaults, the toolbar is hidden, the screen is not super and no goal bundle is
         * set. A null doubtGoalBundle is still written as an extra, so getGoalBundle returns null.
         */
        fun start(context: Context, doubtsBundle: DoubtsBundle, item: DoubtsOnAnalysisResultInformation, enableToolbar: Boolean = false, doubtGoalBundle: DoubtGoalBundle? = null, isSuper: Boolean = false) {
            val intent = Intent(context, DoubtsActivity::class.java)
            intent.putExtra("doubts_bundle", doubtsBundle)
            intent.putExtra("DoubtSubjectItem", item)
            intent.putExtra("enable_toolbar", enableToolbar)
            intent.putExtra("doubt_goal_bundle", doubtGoalBundle)
            intent.putExtra("is_super", isSuper)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubts)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the goal bundle stored in AppPreferences to null each time this activity is
        // destroyed.
        AppPreferences.setDoubtGoalBundle(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs toolbar setup and fragment loading again. Both read this.intent, which this
        // override does not replace with the new intent.
        init()
    }

    private fun init() {
        configureToolbar()
        loadDoubtsFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fade transition is used only when the toolbar is hidden. When the toolbar is shown,
        // the default animation plays.
        if (!isToolbarEnabled()) {
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
        }
    }

    private fun configureToolbar() {
        // Views are filled in before the toolbar is made visible. When the toolbar is disabled,
        // GONE removes it from the layout entirely.
        if (isToolbarEnabled()) {
            setupToolbarViews()
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }
    }

    private fun setupToolbarViews() {
        findViewById<View>(Id.toolbar_texts).visibility = View.VISIBLE
        findViewById<TextView>(Id.toolbar_title_tv).text = getString(R.string.doubts_title)
        findViewById<ImageView>(Id.toolbar_navigation_iv).setImageResource(R.drawable.ic_menu_back)
        // Routes the navigation icon through onBackPressed, so the toolbar-dependent transition
        // rule applies there too.
        findViewById<ImageView>(Id.toolbar_navigation_iv).setOnClickListener {
            onBackPressed()
        }

        // The subtitle appears only in super mode. A missing bundle or a null goalTitle shows an
        // empty string.
        if (isSuper()) {
            val goalTitle: String = getGoalBundle()?.goalTitle ?: ""
            findViewById<TextView>(Id.toolbar_sub_title).visibility = View.VISIBLE
            findViewById<TextView>(Id.toolbar_sub_title).text = goalTitle
        }
    }

    private fun isToolbarEnabled() = this.intent.getBooleanExtra("enable_toolbar", false)

    private fun isSuper() = this.intent.getBooleanExtra("is_super", false)

    private fun getGoalBundle(): DoubtGoalBundle? {
        return this.intent.getParcelableExtra("doubt_goal_bundle")
    }

    private fun loadDoubtsFragment() {
        // If "doubts_bundle" is absent, nothing is loaded. The subject item may be null, and it is
        // passed to the fragment as it is.
        intent.getParcelableExtra<DoubtsBundle>("doubts_bundle")?.let {
            val doubtItem = intent.getParcelableExtra<DoubtsOnAnalysisResultInformation>("DoubtSubjectItem")
            FragmentUtils.openFragment(this,
                R.id.container,
                DoubtsFragment.createFragment(it, false, doubtItem, goal = isSuper(), doubtGoalBundle = getGoalBundle()),
                DoubtsFragment.getFragmentTag())
        }
    }

}
