/*
 * Does the same as the curriculum download call: it posts the referenced lead body through
 * createLead and returns the Enroll.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import kotlin.jvm.internal.Ref

class RequestCallBackCoroutine(
    private val repo: ObreDexLandingRepo,
    private val ref: Ref.ObjectRef<PostLeadBody>
) {
    suspend operator fun invoke(): Enroll {
        return repo.getSuperCommonService().createLead(ref.element)
    }
}
