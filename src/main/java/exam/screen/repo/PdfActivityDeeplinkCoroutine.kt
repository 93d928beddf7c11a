/*
 * Requests the PDF promo deeplink response for a PDF id and entity type via studentApi().
 */
package exam.screen.repo

import com.dornerio.tbapp.models.pyppdf.PypPdfEntityDeeplinkResponse

internal suspend fun DashboardRepository.pdfActivityDeeplinkCoroutine(
    pdfId: String,
    pdfEntityType: String
): PypPdfEntityDeeplinkResponse {
    return studentApi().getPdfPromo(pdfId, pdfEntityType)
}
