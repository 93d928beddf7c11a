/*
 * Carries the goal ID, goal title and optional curriculum item together.
 */
package app.lorsarix

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

data class SuperReCallBackSuccessParams(
    val goalId: String,
    val goalTitle: String,
    val curriculumItem: SuperCurriculumItem?
)
