/*
 * Fetches a scholarship test with a version label picked from context, or null when no API service
 * exists.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest

suspend  fun scholarshipTestFetcher(repo: TestBookSelectRepo,source:String,isGoal:Boolean,testId: String,versionCode:String,id:String)
        :ScholarshipTest? {

    // The first match wins, so dashboard beats isGoal unless isEnabled is set.
    val version = when {
                    repo.isEnabled() -> "skill"
                    source=="dashboard" -> ""
                    isGoal -> "goalSubs"
                    else -> "select"
                }

    return repo.getApiService()?.getScholarshipTest(testId, versionCode, version, id)
}
