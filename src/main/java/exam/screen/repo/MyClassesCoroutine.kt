/*
 * Loads my-classes data through testBookSelectPreferences().getMyClassesWithDefaults, sending a
 * SuperRequestBundle whose needReferralDetails flag is true.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal suspend fun DashboardRepository.myClassesCoroutine(): MyClassesResponse {
    val preferences = testBookSelectPreferences()
    // Other bundle fields keep their constructor defaults.
    val data = SuperRequestBundle(needReferralDetails = true)
    return preferences.getMyClassesWithDefaults(data)
}
