/*
 * Loads a goal's details, keeps its pitch list in Compose state for the enrollment screen, and
 * separately stores the student's goal subscriptions in AppPreferences. getGoalPitches fills
 * goalTitle and then the pitch state, and getPitches reads that state back. The state stays null
 * until a load succeeds, and becomes null after an unsuccessful response or any exception.
 */
package app.lanlarix.enrollment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goalstate.AppPreferences
import app.repo.obredex.AlnoLiaPageRepo
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import kotlinx.coroutines.launch

class LanlaRixEnrollmentViewModel(
    val goalId: String
) : ViewModel() {

    init {
        // Construction fails with IllegalArgumentException for an empty id, because every goal
        // detail request uses it.
        require(goalId.isNotEmpty()) { "Goal Id can't be empty" }
    }

    private val goalRepository = AlnoLiaPageRepo()

    private val pitchesState = mutableStateOf<List<ProductPitchesNumber?>?>(
        null
    )

    var goalTitle = ""

    fun getGoalPitches() {
        viewModelScope.launch {
            var pitches: List<ProductPitchesNumber?>? = try {
                val response = goalRepository.getGoalDetails(goalId)
                if (response.success == true) {
                    // The title is set before setPitches, so a recomposition triggered by the new
                    // pitches already reads it; a missing title becomes an empty string.
                    goalTitle = response.data.goal.goalProperties?.title.orEmpty()
                    response.data.goal.goalProperties?.pitchNumbers
                } else
                    null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            setPitches(
                pitches
            )
        }
    }

    fun getGoalSubs() {
        viewModelScope.launch {
            try {
                val response = goalRepository.getStudentGoalSubs()
                AppPreferences.setGoalSubs(response.data.goalSubsData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setPitches(pitches: List<ProductPitchesNumber?>?) {
        pitchesState.value = pitches
    }

    fun getPitches(): List<ProductPitchesNumber?>? {
        return pitchesState.value
    }

    companion object
}
