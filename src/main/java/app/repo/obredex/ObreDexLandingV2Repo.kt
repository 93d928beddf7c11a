/*
 * Fetches the goal landing page's component sequence on the IO dispatcher and turns it into a
 * GoalLandingVersionWiseUIComponentsList. getMenuComponentSequence calls the service, then
 * buildGoalLandingComponents reads only the first parent component, uses it only when its type is
 * goalLandingPage, and saves the built lists in AppPreferences as JSON before returning them.
 */
package app.repo.obredex

import app.network.api.ObreDexApi
import com.google.gson.Gson
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.misc.GoalLandingVersionWiseUIComponentsList
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.network.BaseRepo
import app.goalstate.AppPreferences
import kotlinx.coroutines.withContext

class ObreDexLandingV2Repo : BaseRepo() {

    private val superCommonService =
        retrofit.create(ObreDexApi::class.java)

    // Builds the visible, weight-sorted v1 and v2 component lists and caches them in the preferences.
    private fun buildGoalLandingComponents(response: ComponentSequenceResponse): GoalLandingVersionWiseUIComponentsList {

        // A null or empty parentComponents list leaves both lists empty.
        val parentComponent = response.data.parentComponents?.firstOrNull()

        val v1UIComponents = if (parentComponent != null &&
            parentComponent.type == "goalLandingPage"
        ) {
            // sortedWith is stable, so components with equal weights keep their order from the
            // response.
            parentComponent.componentSequences.filter {
                !it.isHidden
            }.sortedWith(V1SequenceWeightComparator<UIComponent>())
        } else emptyList()

        // This null check is what lets the !! below succeed.
        val v2UIComponents = if (parentComponent?.sequencesV2 != null && parentComponent.type == "goalLandingPage"
        ) {
            parentComponent.sequencesV2!!.filter {
                !it.isHidden
            }.sortedWith(V2SequenceWeightComparator<UIComponent>())
        } else emptyList()

        // A missing parent component or a null goalId becomes an empty string.
        val goalId = response.data.parentComponents?.firstOrNull()?.goalId.orEmpty()

        val v2Menu = response.data.v2Menu

        val goalLandingVersionWiseUIComponentsList =
            GoalLandingVersionWiseUIComponentsList(
                v1UIComponents,
                v2UIComponents,
                goalId,
                v2Menu
            )

        // These writes run on every build, even when both lists are empty.
        AppPreferences.setGoalLandingComponentsV1(Gson().toJson(goalLandingVersionWiseUIComponentsList.v1Sequence))
        AppPreferences.setGoalLandingComponentsV2(Gson().toJson(goalLandingVersionWiseUIComponentsList.v2Sequence))
        AppPreferences.setGoalLandingGoalId(goalLandingVersionWiseUIComponentsList.goalId)
        AppPreferences.setGoalLandingMenu(Gson().toJson(goalLandingVersionWiseUIComponentsList.v2MenuList))

        return goalLandingVersionWiseUIComponentsList
    }

    suspend fun getMenuComponentSequence(goalId: String?): GoalLandingVersionWiseUIComponentsList {
        return withContext(ioDispatcher) {
            // A null goalId is sent as an empty string, and a null response makes the !! below
            // throw.
            val response = superCommonService.getPageComponentSequenceWithGoalId(
                type = "goalLandingPage",
                goalId = goalId.orEmpty()
            )
            buildGoalLandingComponents(response!!)
        }
    }
}
