/*
 * Wraps two Retrofit services for pass data and adds pass pricing helpers and a combined notice
 * query. The pricing helpers scale each pass's cost to a 30-day month using its validity in days.
 * fetchPassesWithCurrentPass runs the pass list and the user's pass details in parallel, then
 * feeds both into collectExpiringNotices to build a list of at most one notice.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.pageScreen.PassesPageRespose
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsData
import com.dornerio.tbapp.models.tbpass.TBPassResponse
import com.dornerio.tbapp.network.BaseRepo
import app.pass.notice.PassNoticeHelper
import java.util.Date
import app.download4.PassOfferTimers.PassOfferHelper
import app.network.api.PassPageApi
import app.network.api.TbPassApi as TbPassService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TbPassRepo(resources: Resources) : BaseRepo() {

    /**
     * Both services are created once per repo instance from the retrofit that BaseRepo provides.
     */
    private val goalApi: PassPageApi = retrofit.create(
        PassPageApi::class.java
    )


    private val tbPassService: TbPassService = retrofit.create(
        TbPassService::class.java
    )

    // With an existing pass, adds its expiry notice when fewer than 14 days are left;
    // otherwise adds the notice built from the available passes.
    private fun collectExpiringNotices(
        passes: EventGsonTBPasses,
        data: UserPassDetailsData?
    ): MutableList<Any> {
        val expiringSoonPasses = mutableListOf<Any>()
        // A null data also takes the else branch, so resolveReferralStart can receive null.
        if (data != null && data.exists()) {
            val passExpiryNotice =
                PassOfferHelper.buildPassNotice(data)
            if (passExpiryNotice != null) {
                if (passExpiryNotice.daysLeftToExpire < 14) {
                    expiringSoonPasses.add(passExpiryNotice)
                }
            }
        } else {
            val expiringSoonNoticePass =
                PassNoticeHelper
                    .resolveReferralStart(passes, data)
            if (expiringSoonNoticePass != null) {
                expiringSoonPasses.add(expiringSoonNoticePass)
            }
        }

        return expiringSoonPasses
    }

    fun observeTbPass(): Single<EventGsonTBPass> {
        return tbPassService.getTbPassEvent()
    }

    suspend fun getGoalAndTbPassDetails(
        goalId: String,
        passId: String,
    ): SuperAndTbPassPlanDetailsData {
        // The third argument is fixed, and only the response's data is returned to the caller.
        return goalApi.getPlanDetails(
            goalId,
            passId,
            "testSeries"
        ).data
    }

    /**
     * The lightning deal is checked first. The normal deal is checked only if the lightning deal
     * is inactive, and each check takes its own current Date.
     */
    fun hasActiveOffer(tbPass: TBPass) =
        if (tbPass.offers.lightningDeal.isOfferActive(Date()))
            true
        else
            tbPass.offers.normalDeal.isOfferActive(Date())

    fun minGlobalPassMonthlyCost(passes: ArrayList<TBPass>): Int {
        // 99999 is returned unchanged when no pass has type "globalPass".
        var lowestCost = 99999
        for (tbPass in passes) {
            if (tbPass.type == "globalPass") {
                val validity = DateFormatting.validityInDays(tbPass.validity)
                // Integer division truncates, so cost 1000 with 90 days of validity gives 30000 /
                // 90 = 333.
                val currentCost = (tbPass.cost * 30) / validity
                if (currentCost < lowestCost) lowestCost = currentCost
            }
        }
        return lowestCost
    }

    fun minGlobalPassOldMonthlyCost(passes: ArrayList<TBPass>): Int {
        var lowestCost = 99999
        for (tbPass in passes) {
            if (tbPass.type == "globalPass") {
                val validity = DateFormatting.validityInDays(tbPass.validity)
                // Same scan as minGlobalPassMonthlyCost but on oldCost, giving the pre-discount
                // figure to compare against.
                val currentCost = (tbPass.oldCost * 30) / validity
                if (currentCost < lowestCost) lowestCost = currentCost
            }
        }
        return lowestCost
    }

    fun getPassesPage() : Single<PassesPageRespose> = tbPassService.getPassPageResponse()

    fun getMonthlyCost(tbPass: TBPass): Int {
        val validity = DateFormatting.validityInDays(tbPass.validity)
        // Applies to any pass type, unlike the min helpers, which only look at globalPass.
        return tbPass.cost * 30 / validity
    }

    fun  fetchTbPasses(): Single<TBPassResponse> {
        return tbPassService.getTbPass()
    }
    fun fetchEventPasses(): Single<EventGsonTBPasses> {
        return tbPassService.getTbPasses()
    }

      fun fetchPassesWithCurrentPass(): Single<List<Any>> {
        // A fresh StudentRepository is built on every call.
        val studentAuthService = StudentRepository()
        // Both sources are scheduled with the same Schedulers.io() before being combined below.
        val tbPasses = tbPassService.getTbPasses().subscribeOn(Schedulers.io())
        val curPass = studentAuthService.userPassDetails.subscribeOn(Schedulers.io())

        // zip emits only after both sources succeed, and an error from either one fails the
        // combined Single.
        return Single.zip(tbPasses, curPass) { _passes, _info ->
            collectExpiringNotices(_passes, _info)
        }
    }
}
