/*
 * Shows the daily live class list for a goal. start() puts the goal id, title, both pitch images
 * and the selected filter key into the intent. onCreate sets up a back toolbar and passes the
 * whole extras bundle unchanged to GoalCaltaZaFragment. The fragment therefore reads these values
 * under exactly the keys start() writes.
 */
package com.dornerio.tbapp.tb_super.postPurchase.caltaza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.tb_super.R
import app.toast.FragmentUtils
import app.ixbevex.GoalCaltaZaFragment
import app.image.UiUtils

/**
 * Lists the goal's live series in GoalCaltaZaFragment, with the goal title as the toolbar
 * subtitle.
 */
class AllPostCaltaZaActivity : BaseActivity() {

    companion object {

        /**
         * Launch method for All PostCaltaZa Activity
         *
         * @param context Context to launch
         * @param goalId Goal Id used for the goal to extract details
         * @param goalTitle Goal Title to display
         * */

        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCaltaZaFilterKey: String,
        ) {

            val intent = Intent(context, AllPostCaltaZaActivity::class.java)
            intent.apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("pitch_light_image", pitchLightImage)
                // The activity never reads selected_filter_key or the pitch images itself; they
                // reach the fragment only through the forwarded extras.
                putExtra("selected_filter_key", selectedCaltaZaFilterKey)
            }

            context.startActivity(intent)

        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        val toolbarTitle = getString(com.dornerio.tbapp.resource_module.R.string.daily_live_class)
        // The live class string is the title, and the goal title is the third argument, empty when
        // the extra is missing. The click listener is set on the view that setupBackToolbar
        // returns.
        UiUtils.setupBackToolbar(toolbar, toolbarTitle, intent?.getStringExtra("goal_title") ?: "")
            .setOnClickListener {
                onToolbarBackClick(this)
            }
    }

    /**
     * Sends the toolbar back click to the activity's normal back handling.
     */
    private fun onToolbarBackClick(activity: AllPostCaltaZaActivity) {
        activity.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_post_live_series)
        setupToolbar();
        // Passes intent?.extras, so a launch with no extras gives the fragment null arguments.
        FragmentUtils.addFragment(
            this,
            R.id.live_series_old,
            GoalCaltaZaFragment.newInstance(intent?.extras),
            "GoalCaltaZaListFragment"
        )
    }

}
