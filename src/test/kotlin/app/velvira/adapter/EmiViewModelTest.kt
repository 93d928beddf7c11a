/*
 * Opens the EMI options page for course c1 with plan e2 chosen, and checks the page built from the
 * product reply. The mock server answers the student's EMIs with an empty list and the product
 * with two plans. getFirstEmi posts the page to result, which the test waits for. The page lists
 * the course, the chosen plan's total and its instalments. It also carries the amount to pay, the
 * instalment count, and the product with the chosen plan marked.
 */
package app.velvira.adapter

import app.checkout.models.TotalAmountModel
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import emi.data.EmiRepositoryImpl
import emi.usecase.EmiUseCase
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.idleUntil
import testjobs.startLocalServer

/**
 * The EMI options page of a course opened for one plan: the course, the plan's total, then the
 * plan's instalments (the first to pay now), with the first instalment as the amount to pay.
 */
@RunWith(RobolectricTestRunner::class)
class EmiViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theChosenPlanIsShownWithItsTotalAndInstalments() {
        // Builds a plan's JSON with one payment structure per amount, each 30 days after the
        // previous: offsets 0, 30, 60.
        fun emi(id: String, total: Int, amounts: List<Int>) = """{"emiId":"$id","emiPlanId":"$id","totalAmount":$total,"frequency":30,
            "emiPaymentStructures":[${amounts.mapIndexed { i, a -> """{"amount":$a,"daysOffSet":${i * 30}}""" }.joinToString(",")}]}"""
        val app = startLocalServer(server, mapOf(
            "/api/v1/student/emis" to """{"success":true,"data":[]}""",
            "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"product":{"_id":"c1","titles":"Course one",
                "cost":12000,"type":"course","quantity":-1,
                "classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2026-07-01T00:00:00Z"}},"emis":[${emi("e1", 12600, listOf(6300, 6300))},${emi("e2", 13200, listOf(5200, 4000, 4000))}]}}}"""))
        val viewModel = EmiViewModel(EmiUseCase(EmiRepositoryImpl(app.resources)))

        // The second argument picks e2, the second of the product's two plans.
        viewModel.getFirstEmi("c1", "e2", "")
        idleUntil { viewModel.result.value != null }

        val page = (viewModel.result.value as RequestResult.Success).data
        assertEquals("Course one", (page.list[0] as VelviRaInfo).title)
        // 13200 is e2's total, which its instalments also add up to: 5200 + 4000 + 4000.
        assertEquals(13200, (page.list[1] as TotalAmountModel).amount)
        val instalments = (page.list[2] as GenericModel<*>).mutableList!!.map { it as EMIPaymentStructure }
        assertEquals(listOf(5200.0, 4000.0, 4000.0), instalments.map { it.amount })
        assertEquals(app.getString(R.string.pay_now), instalments[0].status)
        assertTrue(instalments.last().isLast)
        // The amount to pay now is the first instalment, 5200, out of 3 instalments.
        assertEquals(5200.0 to 3, page.emiToPay to page.instalmentCount)
        assertEquals(listOf(false, true), page.courseResponse!!.data.product.emis!!.map { it.selected })
        // The first request the server receives is for the student's EMIs, with c1 as pid.
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/v1/student/emis" to "c1", url.encodedPath() to url.queryParameter("pid"))
    }
}
