/*
 * Repository that fetches exam page data through ExamPageApi on ioDispatcher, sending a JSON
 * string of field names with each request. getUpdatesAndInfo runs the info request and the recent
 * child pages request concurrently, then mergeUpdates writes the latest updates and formatted
 * stage date ranges into the info data. isParentValid wraps a single info request and turns any
 * exception into null, while getImportantLinksDescription fetches one child page.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.ExamPageApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.examPages.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.examPages.recentUpdates.LatestExamUpdatesResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ExamInfoAndUpdatesRepo : BaseRepo() {

    /**
     * API proxy built from the inherited retrofit instance; every request in this class goes
     * through it.
     */
    val api = retrofit.create(ExamPageApi::class.java)
    /**
     * withContext waits for its child coroutines, so the request has already finished when the
     * Deferred is returned and awaiting it returns at once.
     */
    suspend fun isParentValid(parentId: String): Deferred<ExamUpdateAndInfoResponse?> {
        return withContext(ioDispatcher) {
            async {
                try {
                    api.getExamPageInfo(parentId, targetQuery())
                } catch (e: Exception) {
                    return@async null
                }
            }
        }
    }

    /**
     * An exception from either request is not caught here; it leaves withContext, cancels the
     * other request and reaches the caller.
     */
    suspend fun getUpdatesAndInfo(examId: String): ExamUpdateAndInfoData? {

        var data: ExamUpdateAndInfoData?
        withContext(ioDispatcher) {
            val examUpdateAndInfoResponseDeferred = async { api.getExamPageInfo(examId, targetQuery()) }
            val latestExamUpdatesResponseDeferred = async { api.getRecentChildPages(examId, latestUpdatesQuery()) }

            val examUpdateAndInfoResponse = examUpdateAndInfoResponseDeferred.await()
            val  latestExamUpdatesResponse = latestExamUpdatesResponseDeferred.await()

           // Runs only after both awaits, so the merge sees both complete responses.
           data =mergeUpdates(examUpdateAndInfoResponse,latestExamUpdatesResponse)
        }

        return data
    }

    // Attaches the latest updates and sets each stage's display date range from its first event's first date.
    private fun mergeUpdates(info: ExamUpdateAndInfoResponse, latestUpdates: LatestExamUpdatesResponse): ExamUpdateAndInfoData {
        // Writes into info.data and returns that same object, so the response is changed in place.
        info.data.latestExamUpdates = latestUpdates.data.childPages
        info.data.targetInfo.stages?.let {
            for (stage in it) {
                // Only the first date of the first event is read; a stage missing either end keeps
                // its previous dateToShow.
                val dateFrom = stage.events?.firstOrNull()?.dates?.firstOrNull()?.from
                val dateTo = stage.events?.firstOrNull()?.dates?.firstOrNull()?.to

                if (dateFrom != null && dateTo != null) {
                    val from = AppUtils.parseServerTime(dateFrom)
                    val to = AppUtils.parseServerTime(dateTo)
                    // The start shows day and month only, and the end adds the year, giving a
                    // range in the form "dd MMM - dd MMM, yyyy".
                    stage.dateToShow = "${AppUtils.formatLocalDate(from, "dd MMM")} - ${AppUtils.formatLocalDate(to, "dd MMM, yyyy")}"
                }
            }
        }
        return info.data
    }

    /**
     * Failures of the request are not caught and reach the caller.
     */
    suspend fun getImportantLinksDescription(slug: String, parentUrl: String): ChildPage? {
        val chilPageVal: ChildPage?
        withContext(ioDispatcher) {
            val response = api.getImportantLinks(slug, parentUrl, importantLinksQuery())
            chilPageVal = response.data.childPage
        }
        return chilPageVal
    }

    /**
     * Lists the child page fields sent with the important-links request: heading, parent page URL,
     * subheading and description value.
     */
    private fun importantLinksQuery() =
            "{\n" +
                    "  \"childPage\":{\n" +
                    "    \"heading\":1,\n" +
                    "    \"parentPageUrl\":1,\n" +
                    "    \"subHeading\":1,\n" +
                    "    \"description\":{\n" +
                    "      \"value\":1\n" +
                    "    }\n" +
                    "  }\n" +
                    "}"

    /**
     * Shared by isParentValid and getUpdatesAndInfo, so a change here affects both info requests.
     */
    private fun targetQuery() =
            "{\n" +
                    "  \"target\": {\n" +
                    "    \"slug\":1,\n" +
                    "    \"properties\": {\n" +
                    "      \"title\": 1\n" +
                    "    },\n" +
                    "    \"pageProperties\": {\n" +
                    "      \"infoChildPageMapping\": 1\n" +
                    "    }\n" +
                    "  },\n" +
                    "  \"targetInfo\": 1,\n" +
                    "  \"childPages\": 1\n" +
                    "}"

    /**
     * Sent with getRecentChildPages and limits each child page to its url, updatedOn and meta
     * fields.
     */
    private fun latestUpdatesQuery() =
            "{\n" +
                    "  \"childPages\":{\n" +
                    "    \"url\":1,\n" +
                    "    \"updatedOn\":1,\n" +
                    "    \"meta\":1\n" +
                    "  }\n" +
                    "}"
}
