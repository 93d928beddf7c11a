/*
 * Reads requests from AllaRexModule.channel on GlobalScope and, for SyriLinActivityParams, opens
 * ObreDexLandingActivity with the goal id and title.
 */
package app.valtara

import android.content.Context
import android.content.Intent

import com.dornerio.tbapp.models.params.SyriLinActivityParams
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import app.allarex.AllaRexModule
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@OptIn(DelicateCoroutinesApi::class)
fun routePassModules() = GlobalScope.async {
    // Each request pairs the calling context with the params of the screen to open.
    for (request in AllaRexModule.channel) {
        val params = request.second
        // The safe cast gives null for a non-Context first, and such requests are skipped, as are
        // all other params types.
        val context = request.first as? Context

        if (params is SyriLinActivityParams && context != null) {
            val intent = Intent(context, ObreDexLandingActivity::class.java).apply {
                putExtra("goal_id", params.goalId)
                putExtra("goal_title", params.goalTitle)
                // Assigning flags replaces any flags set before. REORDER_TO_FRONT brings an
                // existing instance of the landing activity in the task to the front instead of
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
            context.startActivity(intent)
        }
    }
}
