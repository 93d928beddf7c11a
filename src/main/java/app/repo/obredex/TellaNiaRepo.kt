/*
 * Fetches goal categories and goal search results through two Retrofit services and flattens them
 * into mixed lists of heading objects, goals, categories and wrappers for a screen to render.
 * getGoals is the shared fetch: the bottom-sheet, pre-landing and recommended builders each await
 * it and reshape the same response differently. buildRecommendedSection stores the fetched
 * categories in cachedGoals, and buildSearchResults falls back to that cache when a search finds
 * no goals, so the recommended section is expected to load before a search. Most network calls are
 * wrapped in safeAsync from BaseRepo and awaited here.
 */
package app.repo.obredex

import app.network.api.GoalService
import app.network.api.SearchApi
import com.dornerio.tbapp.network.NetworkConfig as RepoModule
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PostSelectedGoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.models.tb_super.search.StringConstant
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TellaNiaRepo : BaseRepo() {
    private val tellaNiaService by lazy { retrofit.create(GoalService::class.java) }
    private val searchService by lazy { retrofit.create(SearchApi::class.java) }
    /**
     * Written only by buildRecommendedSection and read by buildSearchResults; it starts as an
     * empty list, not null.
     */
    private var cachedGoals: MutableList<Any>? = arrayListOf()

    /**
     * Awaits the unenroll call, so the caller gets the response itself, typed as nullable.
     */
    suspend fun removeSelectedGoal(goalId: String): PostSelectedGoalResponse? = safeAsync {
        tellaNiaService.unenrollGoals(goalId)
    }.await()

    suspend fun postSelectedGoal(goalId: String)  {
        return withContext(ioDispatcher) {
            // withContext does not return until its launched child finishes, so the post still
            // completes before this function returns.
            launch {
                tellaNiaService.postSelectedGoal(goalId)
            }
        }
    }

    /**
     * Hands back the Deferred unawaited so each caller awaits it itself; empty strings are passed
     * through as the category and title.
     */
    suspend fun getGoals(categoryId: String = "", title: String = "") = safeAsync {
        tellaNiaService.getGoals(
            categoryId, goalsQuery = goalsQuery(),
            searchTitle = title
        )
    }

    /**
     * Called directly without safeAsync, so any exception from the service reaches the caller.
     */
    suspend fun getSimilarGoals() = tellaNiaService.getSimilarGoals().data.goals

    suspend fun getGoalsForBottomSheet() =
        getGoals().await()?.let { buildSubscribedGoals(it) }

    suspend fun getPreLandingGoalsData(
        categoryId: String,
        title: String
    ): List<Any> {
        return buildSectionsByRecommendation(getGoals(categoryId, title).await())
    }

    suspend fun getRecommendedGoalsWithHeading() =
        buildRecommendedSection(getGoals().await())

    private fun buildSubscribedGoals(response: GoalsResponse?): ArrayList<Any>? {
        response ?: return null

        val finalList = ArrayList<Any>()
        // Categories whose goal list is null or empty are dropped before anything is built.
        val goalsByCategories = response.data.categoryGoals?.filter { it.goals?.isNotEmpty() == true }

        // With no non-empty category, the result is an empty list rather than null.
        if (!goalsByCategories.isNullOrEmpty()) {
            val enrolledGoals = goalsByCategories.flatMap { it.goals.orEmpty() }
            // Subscribed goals come first, then enrolled but unsubscribed ones, and distinctBy
            // keeps the first occurrence of each goalId: A subscribed, B enrolled and A again in
            // another category give [A, B].
            val subscribedGoals = ArrayList<Goal>(enrolledGoals.filter { it.isSubscribed })
                .apply {  addAll(enrolledGoals.filter { !it.isSubscribed && it.isEnrolled }) }
                .distinctBy { it.goalId }
            addEnrolledGoals(finalList, subscribedGoals)
            finalList.addAll(buildSectionsByRecommendation(response))
        }

        return finalList
    }

    private fun addEnrolledGoals(finalList: ArrayList<Any>, subscribedGoals: List<Goal>?) {
        if (!subscribedGoals.isNullOrEmpty()) {
            val heading = RepoModule.application.getString(R.string.enrolled_goals)
            finalList.add(SyriLinScreenHeading(heading))
            finalList.addAll(subscribedGoals)
        }
    }

    private fun buildSectionsByRecommendation(response: GoalsResponse?): List<Any> {
        return mutableListOf<Any>().also {
            val goalCategories = response?.data?.categoryGoals?.filter { cg -> cg.goals?.isNotEmpty() == true }
            // Splits categories by isRecommended; from the recommended group only the first
            // category is wrapped, while every non-recommended category is added as-is under the
            // explore heading.
            goalCategories?.groupBy { it.isRecommended }?.let { map ->
                val recommendedCategories = map[true]

                if (recommendedCategories.isNullOrEmpty().not()) {
                    it += SyriLinScreenHeading(R.string.recommended_goals)
                    it += GoalsCategoryWrapper(recommendedCategories?.first()!!)
                }

                val categories = map[false]

                if (categories.isNullOrEmpty().not()) {
                    it += SyriLinScreenHeading(R.string.explore_all_goals)
                    it.addAll(categories.orEmpty())
                }
            }
        }
    }


    /**
     * Returns null only when the response is null; otherwise a list that may be empty.
     */
    private fun buildRecommendedSection(response: GoalsResponse?): ArrayList<Any>? {
        response ?: return null
        return ArrayList<Any>().also {
            val recommendedGoals = findRecommendedGoals(response)
            // The cache is replaced with every category from this response, but only when the
            // recommended category has goals; otherwise the previous cache is kept.
            if (recommendedGoals.isNullOrEmpty().not()) {
                cachedGoals?.clear()
                cachedGoals = response.data.categoryGoals?.toMutableList()
                addRecommendedHeading(it)
            }
            it.addAll(recommendedGoals ?: mutableListOf())
        }
    }


    private fun addRecommendedHeading(finalList: ArrayList<Any>) {
        val stringResourceHeading =
            RepoModule.application.resources.getString(R.string.recommended_goals)
        finalList.add(SyriLinScreenHeading(stringResourceHeading))
    }

    private fun findRecommendedGoals(response: GoalsResponse?): List<Goal>? {
        // Takes the first recommended category and returns its goals; null when there is none.
        val recommendedCategory = response?.data?.categoryGoals?.firstOrNull {
            it.isRecommended
        } ?: return null
        return recommendedCategory.goals
    }

    suspend fun qualeRixByQuery(query: String): List<Any> {
        val searchResponse =
            safeAsync { searchService.globalSearch("goal", query, "", searchQuery()) }.await()
        return buildSearchResults(query, searchResponse)
    }

    private fun buildSearchResults(query: String, response: GlobalSearchResponse?): List<Any> {
        val resultGoals = response?.data?.results?.goal
        return mutableListOf<Any>().also {
            if (!resultGoals.isNullOrEmpty()) {
                val searchText = RepoModule.application.getString(R.string.search_results_x)
                var searchHeading = searchText.replace("{query}", "\"$query\"")
                // With exactly one result the heading is that goal's title; with three results for
                // pie, the template gets "pie" in quotes in place of {query}.
                if (resultGoals.size <= 1) {
                    searchHeading = resultGoals.getOrNull(0)?.goalProperties?.title ?: ""
                }
                it += SyriLinScreenHeading(searchHeading)
                it.addAll(resultGoals)
            } else {
                // With no results the list is the error model, then the cached categories with the
                // explore heading when the cache is non-empty, and CantFindGoal last.
                it += ElviLiaErrorModel(
                    StringConstant.TITLE,
                    StringConstant.SUBTITLE,
                    query
                )
                if (!cachedGoals.isNullOrEmpty()) {
                    it += SyriLinScreenHeading(R.string.explore_all_goals)
                }
                it.addAll(cachedGoals!!)
                it += CantFindGoal()
            }
        }
    }

    // Field projection for the search request
    private fun searchQuery(): String {
        return "{\"results\":{\"goal\":1}}"
    }

    // Field projection for the goals request
    private fun goalsQuery(): String {
        return """{"count":1,"categoryGoals":{"isRecommended":1,"category":1,"goals":{"_id":1,"properties":{"title":1,"primaryTitle":1,"icon":1},"isEnrolled":1,"isSubscribed":1,"isEnrolledTarget":1}}}"""
    }
}
