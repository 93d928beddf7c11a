/*
 * Fetches skill landing data; yields null when apiService is null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.response.SkillLandingResponse

suspend fun TestBookSelectRepo.skillLandingFetch(): SkillLandingResponse? {
    return apiService?.getSkillLanding()
}
