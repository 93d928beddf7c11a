/*
 * Shows one doubt in a QuickSolvedDoubtFragment beneath a back toolbar titled with the
 * similar_doubt string. The DoubtBundle travels under "doubt_bundle". When a new intent arrives,
 * it replaces the stored one and init runs again, which resets the toolbar and opens the fragment
 * again, registered under DoubtFragment's tag.
 */
package com.dornerio.tbapp.doubt.doubt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.toast.FragmentUtils
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import doubt.ui.DoubtFragment
import doubt.ui.QuickSolvedDoubtFragment
import app.image.UiUtils

class QuickSolvedDoubtActivity : BaseActivity() {

    companion object {
        fun start(context: Context, doubtBundle: DoubtBundle) {
            val intent = Intent(context, QuickSolvedDoubtActivity::class.java)
            intent.putExtra("doubt_bundle", doubtBundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quick_solved_doubt_activity)
        init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    private fun init() {
        setupToolbar(com.dornerio.tbapp.resource_module.R.string.similar_doubt)
        initData()
        initViewModel()
    }

    override fun onBackPressed() {

        // While fragments remain on the back stack, the press pops one instead of finishing the
        // activity. The title is restored first, so the screen returned to shows similar_doubt.
        if (supportFragmentManager.backStackEntryCount > 0) setupToolbar(com.dornerio.tbapp.resource_module.R.string.similar_doubt)

        super.onBackPressed()

        // The fade is requested on every back press, including presses that only pop a fragment.
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.fade_in, com.dornerio.tbapp.resource_module.R.anim.fade_out)
    }

    private fun initData() {
        intent.getParcelableExtra<DoubtBundle>("doubt_bundle")?.let {
            FragmentUtils.openFragment(this,
                    R.id.container,
                    QuickSolvedDoubtFragment.newInstance(it),
                DoubtFragment.getTag())
        }
    }

    private fun initViewModel() {

    }

    fun setupToolbar(titleRes: Int) {
        val toolBar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // The toolbar returned by setupBackToolbar sends its clicks to onBackPressed, so the
        // back-stack title reset runs for toolbar navigation as well. setSupportActionBar is
        // called afterwards so that the configured toolbar becomes the action bar.
        UiUtils.setupBackToolbar(toolBar, getString(titleRes), "").setOnClickListener {
            onBackPressed()
        }
        setSupportActionBar(toolBar)
    }
}
