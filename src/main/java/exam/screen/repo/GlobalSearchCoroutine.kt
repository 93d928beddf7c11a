/*
 * Runs the repo's global search for one query, using the repo's default tabs and individual search
 * fields.
 */
package exam.screen.repo

suspend fun globalSearchCoroutine(
    repo: SearchRepo,
    query: String,
    requestType: String
) = repo.searchApi
    .getGlobalSearchCoroutine(
        tabs = repo.getDefaultSearchTabs(),
        query = query,
        requestType = requestType,
        individualFields = repo.getIndividualSearchFields()
    )
