/*
 * Fetches class announcements for the bundle's goal through the repository's common service;
 * calling the instance as a function runs one suspending request.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

class AllAnnouncementsFetch (
    val repo: SuperDashboardRepo,
    private val bundle: SuperRequestBundle
) {
    suspend operator fun invoke(): GetAnnouncementsResponse{
        return repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }
}
