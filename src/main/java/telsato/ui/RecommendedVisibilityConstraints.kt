package telsato.ui

import a2.g_2
import app.compose.d_2
import app.compose.e_2
import app.compose.h_2
import app.compose.u_2
import app.compose.z_2
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import a2.h
import app.compose.e
import app.compose.f
import app.compose.g
import app.compose.h

// constrainAs block that anchors to one of two references depending on the plan
internal class RecommendedVisibilityConstraints(
    val details: PlanDetails,
    val recommendedRef: h_2.c_2,
    val recommendedBox: e_2,
    val otherRef: h_2.c_2,
    val otherBox: e_2,
) : Function1<d_2, Unit> {
    override fun invoke(constrainAs: d_2) {
        with(constrainAs) {
            // Both branches apply the same -9 start and 10 top margins, so only the chosen anchor
            // depends on the plan flag.
            if (details.showRecommendedOnSuper) {
                z_2.a_2.a(f(), recommendedRef, g_2.h(-9), 0.0f, 4, null)
                u_2.a_2.a(g(), recommendedBox.e(), g_2.h(10), 0.0f, 4, null)
            } else {
                // Anchors to the other reference when the plan does not show recommended on super.
                z_2.a_2.a(f(), otherRef, g_2.h(-9), 0.0f, 4, null)
                u_2.a_2.a(g(), otherBox.e(), g_2.h(10), 0.0f, 4, null)
            }
        }
    }
}
