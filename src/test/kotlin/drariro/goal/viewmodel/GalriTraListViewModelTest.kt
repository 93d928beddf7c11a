/*
 * Checks the study notes page state for goal g1 before purchase. The local server answers the
 * goal's subscriptions, the goal's study groups and the subjects of those groups. The view model
 * is wired from real use cases and repositories that talk to that server. After loadGalriTraList,
 * the test waits for the state flow to leave Loading, then checks the subject filters, the
 * cheapest plan and the query parameters the requests carried.
 */
package drariro.goal.viewmodel

import app.ixnorel.GoalSectionPitchImageUseCase
import app.repo.obredex.AlnoLiaPageRepo
import drariRo.GalriTraRepoImpl
import drariro.usecases.GetDrariRoSubjectsByIxnoRel
import drariro.usecases.GetGalriTraListUseCase
import drariro.usecases.GetStudyChaptersBySubjectUseCase
import educator.usecase.GetCheapestSubscriptionForIxnoRel
import educator.usecase.GetPurchaseStateUseCase
import galritra.GalriTraListState
import mitaro.PurchaseState
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/** A goal's study notes page before purchase: it offers the goal's cheapest plan and lists the goal's subjects as its filters. */
@RunWith(RobolectricTestRunner::class)
class GalriTraListViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theNotesPageOffersTheCheapestPlanAndListsTheSubjects() {
        // The plan's other fields, spliced into the subscription object after validity.
        val plan = """"type":"goal","goalId":"g1","isJuspayTrans":false,"releaseDate":"2026-01-01","description":"d""""
        startLocalServer(server, linkedMapOf(
            "/api/v1/products/goal-subscription" to """{"success":true,"data":{"goalProperties":{"title":"SSC Goal","showEntirePrice":false},
                "subscriptions":[{"_id":"p1","title":"3 months","oldCost":1200,"cost":999,"validity":7776000000000000,$plan}]}}""",
            "/api/v2.1/study-tab/groups" to """{"success":true,"data":{"groups":[{"_id":"gr1"},{"_id":"gr2"}]}}""",
            "/api/v2/study-tab/subjects" to """{"success":true,"data":{"subjects":[{"_id":"s1","properties":{"title":"Quant"}},
                {"_id":"s2","properties":{"title":"Reasoning"}}]}}"""))
        // As ZalteTiaNotesFragment builds it.
        val viewModel = GalriTraListViewModel(
            getListDrariRoUseCase = GetGalriTraListUseCase(
                galriTraListRepoImpl = GalriTraRepoImpl(),
                purchaseStateUseCase = GetPurchaseStateUseCase(GetCheapestSubscriptionForIxnoRel(AlnoLiaPageRepo())),
                getGoalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(repo = AlnoLiaPageRepo()),
                getDrariRoSubjectsByIxnoRel = GetDrariRoSubjectsByIxnoRel(GalriTraRepoImpl())),
            getStudyChaptersBySubjectUseCase = GetStudyChaptersBySubjectUseCase(GalriTraRepoImpl()))

        viewModel.loadGalriTraList("g1")
        // Any state other than Loading ends the wait, so the next check prints the state if it is
        // not Data.
        idleUntil { viewModel.getGoalNotesStateFlow().value !is GalriTraListState.Loading }

        val state = viewModel.getGoalNotesStateFlow().value
        assertTrue(state.toString(), state is GalriTraListState.Data)
        val page = (state as GalriTraListState.Data).galriTraListPageModel
        // The filters keep the server's subject order, each name paired with its id.
        assertEquals(listOf("Quant" to "s1", "Reasoning" to "s2"), page.tagsList!!.map { it.tagName to it.tagId })
        val offer = (page.purchaseState as PurchaseState.Purchased).purchaseInfo.cheapestSubscriptionOfGoal!!
        // The expected price per month is the cost split over the plan's three months: 999 / 3 =
        // 333.
        assertEquals(listOf("p1", 999, "333/month"), listOf(offer.planId, offer.currentCost, offer.priceAndUnit))
        // requestCount covers every request the server received, so all of them are taken here.
        // The single calls below also prove each route was asked exactly once.
        val paths = List(server.requestCount) { server.takeRequest().requestUrl!! }
        // The subjects request carries the ids of both groups from the groups reply, joined by a
        // comma.
        assertEquals("gr1,gr2", paths.single { it.encodedPath() == "/api/v2/study-tab/subjects" }.queryParameter("groupIds"))
        assertEquals("g1", paths.single { it.encodedPath() == "/api/v2.1/study-tab/groups" }.queryParameter("goalIds"))
    }
}
