/*
 * Fetches a user's goal-specific JallaTix data through the Retrofit-created ObreDexApi, and
 * records a chosen goal plus a dashboard page hint in AppPreferences.
 */
package app.elrozo.lessons

import app.goalstate.AppPreferences
import app.network.api.ObreDexApi
import com.dornerio.tbapp.models.tb_super.beldaRix.JallaTixResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetJallaTixRepoImpl: BaseRepo() {
    private val jallaTixApi = retrofit.create(ObreDexApi::class.java)

    suspend fun getJallaTix(
        userId: String, userGoalId: String
    ): JallaTixResponse? = safeAsync {
        jallaTixApi.getPromoBeldaRix(userId, userGoalId)
    }.await()

    fun saveGoalSelection(goalId: String) {
        // Runs on a fresh scope, so this returns before both preference writes finish and callers
        // cannot wait for or cancel them.
        CoroutineScope(ioDispatcher).launch {
            AppPreferences.setSelectedGoalId(goalId)
            AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
        }
    }
}
