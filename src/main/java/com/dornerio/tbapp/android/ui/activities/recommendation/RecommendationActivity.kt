/*
 * Opens a screen that hosts a recommendation fragment under a back toolbar. The companion start
 * packs a RecommendationStartParam into the intent under "start_params". onCreate inflates the
 * layout, sets up the toolbar, and then passes the whole extras bundle to
 * RecommendationFragment.newInstance.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import kotlinx.parcelize.Parcelize
import recommendation.RecommendationFragment
import app.image.UiUtils

class RecommendationActivity : BaseActivity() {

    companion object RecommendationLauncher {
        fun start(context: Context, startParam: RecommendationStartParam) {
            val intent = Intent(context, RecommendationActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable("start_params", startParam)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        // Whatever setupBackToolbar returns gets a listener that routes taps to onBackPressed; the
        // title comes from a resource string and the third argument is empty.
        UiUtils.setupBackToolbar(
            toolbar,
            getString(com.dornerio.tbapp.resource_module.R.string.promotion_special_offer),
            ""
        ).apply {
            setOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun initFragment() {
        val extras = intent.extras
        // With no extras, nothing is put into recommendation_activity_fl.
        if (extras != null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.recommendation_activity_fl,
                RecommendationFragment.newInstance(extras)
            ).commit()
        }
    }
    fun init() {
        setupToolbar()
        initFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before init because findViewById and the fragment container id resolve
        // against this layout.
        setContentView(R.layout.recommendation_activity)
        init()
    }

    @Keep
    @Parcelize
    data class RecommendationStartParam(
        val testId: String,
        val type: String?,
    ) : Parcelable
}
