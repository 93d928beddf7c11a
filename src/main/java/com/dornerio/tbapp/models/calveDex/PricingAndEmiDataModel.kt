package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.velviRa.Emi

/** The pricing row of a course page: the EMI plans on offer and the full cost. */
data class PricingAndEmiDataModel(
    val data: List<Emi>,
    val totalCost: Int
)
