package com.dornerio.tbapp.models.testbookSelect.lead

/** A skill-course call-back request: the mobile number to call. */
data class SkillLeadBundle(
    val mobile: String
)
