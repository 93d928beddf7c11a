/*
 * Sends the chosen language for one test to the API through the repository's service and returns
 * the response body.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody

class PostSelectedLangData(private val repo: TestAttemptRepo, private val testId: String, private val lang: String) {

    suspend fun invoke(): PostResponseBody = repo.apiService.updateTestLang(testId, lang)
}
