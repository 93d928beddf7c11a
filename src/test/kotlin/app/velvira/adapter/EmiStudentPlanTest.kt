/*
 * Builds a student's EMI page through EmiViewModel for two instalment plans and checks each
 * instalment's status, the short list and the amount to pay. Each call to plan starts its own mock
 * server with two routes, the student's EMIs and the course product. It then requests the student
 * EMI for course c1, waits until a result is posted, returns the page model, and shuts the server
 * down in finally. Due dates are written relative to the current time, so the statuses do not
 * depend on when the test runs.
 */
package app.velvira.adapter

import app.checkout.models.EMIPageModel
import app.checkout.models.HideShowListModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.Instalment.StatusType
import com.dornerio.tbapp.network.RequestResult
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A student's own EMI plan of a course: each instalment shows as paid, overdue, due within days or
 * due later from its date; the amount to pay now is the sum of the overdue ones, and the short list
 * shows only those. With no instalment overdue, the ones due within days make the amount.
 */
@RunWith(RobolectricTestRunner::class)
class EmiStudentPlanTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theAmountToPayIsTheOverdueInstalmentsElseTheDueOnes() {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Each date lies a whole number of days plus one hour from now, in UTC; due(3), for
        // example, is 3 days and 1 hour ahead.
        fun due(days: Int) = format.format(Date(System.currentTimeMillis() + days * 86_400_000L + 3_600_000L))
        // The number n also forms the instalment id, so instalment 2 is "i2".
        fun instalment(n: Int, days: Int, status: String, amount: Int) =
            """{"instalmentId":"i$n","installmentNumber":$n,"dueOn":"${due(days)}","status":"$status","amountToPay":$amount}"""
        fun plan(vararg rows: String): EMIPageModel {
            val server = MockWebServer()
            try {
                // startLocalServer returns the application, whose resources feed the repository.
                val app = startLocalServer(server, mapOf(
                    "/api/v1/student/emis" to """{"success":true,"data":[{"_id":"e1","productId":"c1","emiPlanId":"e1","status":"active",
                        "totalAmountToPay":10000,"instalmentPayments":[${rows.joinToString(",")}]}]}""",
                    "/api/v2_1/products/c1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"product":{"_id":"c1","titles":"Course one",
                        "cost":9000,"type":"course","quantity":-1,"classProperties":{"classType":{"type":"Live","classFrom":"2026-01-01T00:00:00Z","classTill":"2027-07-01T00:00:00Z"}}}}}"""))
                val viewModel = EmiViewModel(EmiUseCase(EmiRepositoryImpl(app.resources)))
                viewModel.getStudentEmi("c1")
                idleUntil { viewModel.result.value != null }
                val result = viewModel.result.value
                // The result is put in the failure message, so an error result is shown if the
                // load fails.
                assertTrue(result.toString(), result is RequestResult.Success)
                return (result as RequestResult.Success).data
            } finally {
                server.shutdown()
            }
        }

        // Offsets: -60 days paid, -20 and -3 days pending, and +25 days pending. The two pending
        // instalments in the past are overdue.
        val owing = plan(instalment(1, -60, "paid", 2500), instalment(2, -20, "pending", 2500),
            instalment(3, -3, "pending", 2000), instalment(4, 25, "pending", 3000))
        val rows = owing.list.filterIsInstance<HideShowListModel>().single()
        assertEquals(listOf(StatusType.Paid, StatusType.Overdue, StatusType.Overdue, StatusType.DueOn),
            rows.fullList.map { (it as Instalment).statusType })
        assertEquals(listOf("i2", "i3"), rows.shortList.map { (it as Instalment).instalmentId })
        // Only the overdue amounts count: 2500 + 2000 = 4500. The paid and later instalments are
        // left out.
        assertEquals(4500.0, owing.emiToPay, 0.0)

        val dueSoon = plan(instalment(1, -30, "paid", 2500), instalment(2, 3, "pending", 2500),
            instalment(3, 33, "pending", 2000))
        val soonRows = dueSoon.list.filterIsInstance<HideShowListModel>().single().fullList.map { it as Instalment }
        assertEquals(listOf(StatusType.Paid, StatusType.Due, StatusType.DueOn), soonRows.map { it.statusType })
        assertEquals("3 days left", soonRows[1].alertMsg)
        // No instalment is overdue, so the one due in 3 days sets the amount, 2500. The one 33
        // days ahead shows as DueOn.
        assertEquals(2500.0, dueSoon.emiToPay, 0.0)
    }
}
